/*
 * Enumerates three states, with ordinals following declaration order: H_LOCK_APP, H_SHOW_DIALOG,
 * then H_NONE.
 */
package com.zi.wapp.delete.premium

enum class AppState {
    H_LOCK_APP,
    H_SHOW_DIALOG,
    H_NONE,

}
