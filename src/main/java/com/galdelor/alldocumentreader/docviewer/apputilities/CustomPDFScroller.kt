/*
 * Wraps the scroll handle's inherited hide() as hHide, so the PDF screen can hide the handle
 * directly.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.Context
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

/** The PDF reader's scroll handle, which can also be hidden at once. */
class CustomPDFScroller(context: Context) : DefaultScrollHandle(context) {
    fun hHide() {
        hide()
    }
}
