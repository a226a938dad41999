/*
 * Runs DbHelper's document and cropped-image calls against the app's database: inserts,
 * favourites, time and name updates, type filters and deletes, each checked through the query
 * calls. After inserting, the tests look documents up by name to learn their generated ids, which
 * the update and delete calls then take.
 */
package com.galdelor.alldocumentreader.docviewer.dbutils

import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.galdelor.alldocumentreader.docviewer.AppTest

/** DbHelper over the database MyApplication opens at start. */
class DbHelperTest : AppTest() {

    /**
     * Builds a document whose path is /sdcard/ followed by its name, so removal by path can reach
     * it knowing only the name.
     */
    private fun doc(name: String, type: String, time: Long) = DocumentsEntity().apply {
        documentName = name
        documentPath = "/sdcard/$name"
        filetype = type
        this.time = time
    }

    @Test
    fun documentsAreStoredFavouritedRenamedListedAndDeleted() = runBlocking {
        DbHelper.insertDocs(doc("a.pdf", "pdf", 1000L))
        DbHelper.insertDocs(doc("b.pdf", "pdf", 2000L))
        DbHelper.insertDocs(doc("c.txt", "txt", 3000L))

        val a = DbHelper.getDoc("a.pdf")!!
        assertEquals("/sdcard/a.pdf", a.documentPath)
        DbHelper.updateFavouriteDoc(true, a.id)
        val b = DbHelper.getDoc("b.pdf")!!
        DbHelper.updateFavouriteDoc(true, b.id)
        // Setting a's time to 5000 puts it after b's 2000, which is why a comes first in the
        // newest-first path list below.
        DbHelper.updateTime(5000L, a.id)
        // The names are sorted because the order of getDocFavList is not asserted.
        assertEquals(listOf("a.pdf", "b.pdf"), DbHelper.getDocFavList()!!.map { it.documentName }.sorted())
        // newest first
        assertEquals(listOf("/sdcard/a.pdf", "/sdcard/b.pdf"), DbHelper.getStringFavDocList())
        // The pdf favourite list is filtered to b's id, so the test asserts only that b is
        // present, whatever else the list holds.
        assertEquals(listOf("b.pdf"), DbHelper.getSpecificDocFavList("pdf")!!.filter { it.id == b.id }.map { it.documentName })

        DbHelper.updateDocName("renamed.pdf", a.id)
        // After the rename, the old name finds nothing and the new name finds the same row id.
        assertNull(DbHelper.getDoc("a.pdf"))
        assertEquals(a.id, DbHelper.getDoc("renamed.pdf")!!.id)

        assertEquals(listOf("c.txt"), DbHelper.getSpecificList("txt")!!.map { it.documentName })
        // All three documents count here because nothing has been deleted yet.
        assertEquals(3, DbHelper.getStringSpecificList()!!.size)

        // c is removed by path and b by id, leaving only the renamed a.
        DbHelper.removeDocsByPath("/sdcard/c.txt")
        DbHelper.removeDocs(b.id)
        assertEquals(listOf("renamed.pdf"), DbHelper.getAllDocs()!!.map { it.documentName })
    }

    @Test
    fun croppedImagesAreStoredRenamedFoundAndDeleted() = runBlocking {
        // insertCroppedDocs returns the new row id as a nullable number; it is converted to the
        // Int that the update and delete calls take.
        val id = DbHelper.insertCroppedDocs(CropEntity().apply {
            title = "New Image"; imagePath = "/sdcard/DocumentReader/x.jpg"; timeStamp = 1L
        })!!.toInt()
        DbHelper.updateName("Holiday", id)
        // Renaming changes the title, so a lookup by the old title is empty and a lookup by the
        // new one returns the single row with its image path.
        assertTrue(DbHelper.getFoldersByName("New Image")!!.isEmpty())
        assertEquals("/sdcard/DocumentReader/x.jpg", DbHelper.getFoldersByName("Holiday")!!.single().imagePath)
        DbHelper.deleteSingleCroppedDoc(id)
        assertTrue(DbHelper.getAllCroppedDocs()!!.isEmpty())
    }
}
