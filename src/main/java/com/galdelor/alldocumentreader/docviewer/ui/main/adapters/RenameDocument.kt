/*
 * Renames a listed document's file within its own folder. Only when the file system rename
 * succeeds does it update the database record and the adapter's in-memory list entry, then redraw
 * the list. A name clash reopens the rename dialog, and a failed rename only shows a message; in
 * both cases the record and the list stay unchanged.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.adapters

import android.widget.EditText
import android.widget.Toast
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import java.io.File
import timber.log.Timber

 suspend fun AdapterDocuments.renameDocument(etFileName: EditText, position: Int, model: DocumentsEntity, fileName: String) {

    // A file of the new name already in the document's folder reopens the rename dialog instead
    // of being replaced.
    val checkFile = File(File(model.documentPath).parent, fileName)
     if (checkFile.exists()) {
         Toast.makeText(context, "File already exist with the same name", Toast.LENGTH_SHORT).show()
         renameDialog(position)
     } else{
     // Directory that holds the document, without the trailing slash
     val oldPath = model.documentPath.substring(0, model.documentPath.lastIndexOf("/"))
     val oldFile = File("$oldPath/", model.documentName)
     val newFile = File("$oldPath/", fileName)
     Timber.d(model.documentName)
     Timber.d(fileName)
     // renameTo reports failure by returning false rather than throwing, so the database and list
     // are touched only in this branch.
     if (oldFile.renameTo(newFile)) {
         DbHelper.updateDocName(fileName, model.id)
         list?.get(position)!!.documentName = fileName
         // The path is rebuilt from the parent folder, so /docs/a.pdf renamed to b.pdf becomes
         // /docs/b.pdf.
         list!![position].documentPath = oldPath + "/" + fileName
         notifyDataSetChanged()
         AppUtils.showToast(context, "File Renamed")
     } else {
         AppUtils.showToast(context, "File failed to rename")
     }
 }
}
