/*
 * Finds documents in the MediaStore files table whose MIME type falls in a requested category and
 * turns each match into a CustomFile. getFilesFromStorage maps the category to extensions, then to
 * MIME types, and scans every row newest first. It hands each matching row to makeFile, which
 * reads whatever row the cursor is on. No state is kept between calls.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.modelclass.CustomFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object DocFetcher {
    /**
     * Returns an empty list when the query gives no cursor.
     */
    fun getFilesFromStorage(context:Context,type:String):List<CustomFile>{

        val listOfFiles: ArrayList<CustomFile> = ArrayList()
        val neededExtensions: ArrayList<String> = ArrayList()
        val requiredMimeTypes: ArrayList<String> = ArrayList()

        val contentResolver = context.contentResolver
        val fileUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
        )


        // Any type not named here, such as "all", falls to the else branch and asks for all ten
        // extensions.
        when (type) {
            "pdf" -> neededExtensions.add("pdf")
            "doc" -> {
                neededExtensions.add("doc")
                neededExtensions.add("docx")
            }
            "txt" -> neededExtensions.add("txt")
            "xlsx" -> {
                neededExtensions.add("xls")
                neededExtensions.add("xlsx")
            }
            "pptx" -> {
                neededExtensions.add("pptx")
                neededExtensions.add("ppt")
            }
            "zip" -> neededExtensions.add("zip")
            "rar" -> neededExtensions.add("rar")
            else -> {
                neededExtensions.add("xls")
                neededExtensions.add("xlsx")
                neededExtensions.add("pptx")
                neededExtensions.add("ppt")
                neededExtensions.add("doc")
                neededExtensions.add("docx")
                neededExtensions.add("txt")
                neededExtensions.add("rar")
                neededExtensions.add("pdf")
                neededExtensions.add("zip")
            }
        }

        // Each extension must map to a MIME type, or the !! below throws before any query runs.
        for( extension in neededExtensions){
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            requiredMimeTypes.add(mimeType!!)
        }

        // No selection is passed, so every row on the external volume is read and filtered in
        // code. Ordering by DATE_ADDED descending keeps the result newest first.
        val cursor = contentResolver.query(
            fileUri,
            projection,
            null,
            null,
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        )

        if (cursor!=null) cursor.use {
            val mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
            listOfFiles.clear()

            while (cursor.moveToNext()){
                val mime = cursor.getString(mimeTypeColumn)

                // Matching is exact string equality, so a row whose MIME type is null or spelled
                // differently from the mapping's is skipped.
                if(requiredMimeTypes.contains(mime)){
                    listOfFiles.add(makeFile(cursor))
                }
            }
        }
        return listOfFiles
    }

    /**
     * Reads the cursor's current row and does not move it, so the caller must have it positioned
     * on a valid row.
     */
    private fun makeFile(cursor: Cursor):CustomFile{
        val mime = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        val path = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        val size = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val title = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)
        val displayName = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
        val id = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)

        val fileId = cursor.getInt(id)
        val fileSize = cursor.getString(size)
        // Integer division, so 1536 bytes gives 1. A row with no size counts as 0 bytes.
        val sizeInKb =  (fileSize?.toLongOrNull() ?: 0L)/1024
        // The unit is chosen from sizeInKb, but sizeInKb is not divided again. For example,
        // 2,097,152 bytes gives sizeInKb 2048 with unit "Mb".
        val unit = if(sizeInKb<1024) "Kb" else "Mb"
        val fileName = cursor.getString(displayName)
        val fileTitle = cursor.getString(title)
        val filePath = cursor.getString(path)
        val mimeType = cursor.getString(mime)

        // The extension comes from the MIME type rather than from the file name's suffix.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // dateCreated is the file's last-modified time on disk, not the DATE_ADDED column, and it
        // is formatted in UTC. A file that cannot be found reports 0, which shows as the epoch
        // start.
        val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val file = File(filePath)
        val date = sdf.format(Date(file.lastModified()))

        return CustomFile(fileId, fileSize, fileName, fileTitle, filePath, mimeType,extension,sizeInKb,unit,date)
    }

}
