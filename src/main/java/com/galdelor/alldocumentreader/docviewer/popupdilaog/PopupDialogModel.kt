/*
 * Holds one option-menu row: its title and an icon drawable that may be null.
 */
package com.galdelor.alldocumentreader.docviewer.popupdilaog

import android.graphics.drawable.Drawable

class PopupDialogModel(val title: String, val icon: Drawable?)
