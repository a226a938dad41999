/*
 * A value-compared pair of an optional type string and an optional position, both defaulting to
 * null.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.modelclass

data class PassingValues(
    var type:String?=null,
    var position:Int?=null)
