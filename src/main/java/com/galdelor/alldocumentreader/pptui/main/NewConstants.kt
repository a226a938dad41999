/*
 * Defines lowercase file-type keys, plus an "all" key, as compile-time string constants.
 */
package com.galdelor.alldocumentreader.pptui.main

object NewConstants {



    const val ALL = "all"
    const val RAR = "rar"
    const val DOC = "doc"
    const val XLSX = "xlsx"
    const val PPTX = "pptx"
    const val ZIP = "zip"
    const val PDF = "pdf"
    const val TXT = "txt"

}
