/*
 * Wraps the end date of a subscription, which may be null.
 */
package com.galdelor.alldocumentreader.docviewer.ui.premium

import java.util.Date

data class ExpirationTime(val hEndDate: Date?)
