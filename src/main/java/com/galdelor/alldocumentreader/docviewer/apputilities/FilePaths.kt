/*
 * Resolves a uri to a filesystem path. A file uri yields its own path. Document uris from the
 * storage, downloads and media providers are mapped from their document id. Other content uris are
 * asked for the DATA column through dataColumn. Any other scheme, unknown provider or unmatched id
 * gives null.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/** The real file path behind a uri handed to the app, or null when it has none. */
object FilePaths {
    @JvmStatic
    fun getFilePath(uri: Uri?, context: Context): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        if (!"content".equals(uri.scheme, ignoreCase = true)) return null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // limit = 2 keeps later colons in the path: "primary:Docs/a:b.pdf" splits into
            // "primary" and "Docs/a:b.pdf".
            val parts = docId.split(":", limit = 2)
            when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (parts.size == 2 && "primary".equals(parts[0], ignoreCase = true)) {
                        // Only the primary volume maps: "primary:Download/x.pdf" becomes the
                        // external storage root plus "/Download/x.pdf".
                        return Environment.getExternalStorageDirectory().path + "/" + parts[1]
                    }
                "com.android.providers.downloads.documents" -> {
                    // A "raw:" id carries the path itself. A purely numeric id such as "42" is
                    // looked up in public_downloads, and anything else ends at the null below.
                    if (parts.size == 2 && parts[0] == "raw") return parts[1]
                    docId.toLongOrNull()?.let { id ->
                        return dataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id), null, null)
                    }
                }
                "com.android.providers.media.documents" -> if (parts.size == 2) {
                    // The part before the colon picks the collection and the part after is matched
                    // as _id, so "image:31" queries the images collection for _id 31.
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    return dataColumn(context, contentUri, "_id=?", arrayOf(parts[1]))
                }
            }
            return null
        }
        return dataColumn(context, uri, null, null)
    }

    private fun dataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? =
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                }
        } catch (e: Exception) {
            // A missing DATA column, no rows, or any exception from the query all give null
            // instead of reaching the caller.
            null
        }
}
