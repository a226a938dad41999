/*
 * Holds one matched document as DocFetcher.makeFile builds it, with every field nullable and
 * mutable, and sizeInKb paired with a sizeUnit label.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.modelclass

class CustomFile(
    var fileId:Int?=null,
    var fileSize :String?=null,
    var fileName:String?=null,
    var fileTitle:String?=null,
    var filePath:String?=null,
    var mimeType:String?=null,
    var fileExtension:String?=null,
    var sizeInKb:Long?=null,
    var sizeUnit:String?=null,
    var dateCreated:String?=null
)
