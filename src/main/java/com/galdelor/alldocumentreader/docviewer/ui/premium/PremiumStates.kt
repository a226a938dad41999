/*
 * Declaration order matters: PremiumViewModel picks a state by its index, from 0 to 3, so H_NONE
 * is never chosen there.
 */
package com.galdelor.alldocumentreader.docviewer.ui.premium

/** Days since a subscription purchase was seen unacknowledged; stored by name in DocReaderPrefs. */
enum class PremiumStates {
    H_DAY1,
    H_DAY2,
    H_DAY3,
    H_DAY4,
    H_NONE,
}
