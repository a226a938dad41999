/*
 * Checks that FilePaths.getFilePath turns a uri into the file's path on storage, for both a file
 * uri and the media index row for the same file. A web uri and a null uri give null.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.net.Uri
import android.provider.MediaStore
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File

class FilePathsTest : AppTest() {
    @Test
    fun aUriGivesTheRealPathBehindIt() {
        val file = Files.text(File(Host.storage, "Download/a.txt"), "a")
        assertEquals(file.path, FilePaths.getFilePath(Uri.fromFile(file), app))

        // The lookup below uses first, which throws if no row's _data equals the file path, so the
        // file has to be in the media index before the query.
        Host.indexMedia()
        // the uri a file manager would hand on: the media index's row for the file
        val files = MediaStore.Files.getContentUri("external")
        // Reads _id and _data from every row of the external files collection and keeps the id
        // whose _data matches the file's path.
        val id = app.contentResolver.query(files, arrayOf("_id", "_data"), null, null, null)!!.use { rows ->
            generateSequence { if (rows.moveToNext()) rows.getString(1) to rows.getLong(0) else null }
                .first { it.first == file.path }.second
        }
        // Appending that id to the collection uri gives the uri of that single row.
        val media = android.content.ContentUris.withAppendedId(files, id)
        assertEquals(file.path, FilePaths.getFilePath(media, app))

        assertNull(FilePaths.getFilePath(Uri.parse("https://example.org/a.txt"), app))
        assertNull(FilePaths.getFilePath(null, app))
    }
}
