/*
 * Exercises the two storage scans, PresenterDocs and AllDocuments, over a small tree with two
 * folders both named Docs that hold a.pdf, b.pdf and c.txt. Each scan is started with a file type,
 * and then its LiveData is awaited. The tests check how folders are grouped on repeated scans, and
 * that two instances scanning different types at once each keep their own documents. Folders are
 * compared as sets of name, path and count, so the order in which they are published does not
 * matter.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import androidx.lifecycle.LiveData
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** The storage walks behind the folders tab and the folder screen. */
class DocumentScansTest : AppTest() {
    /**
     * Waits through Host.until until the LiveData holds a value, then returns that value, which at
     * that point is never null.
     */
    private fun <T> LiveData<T>.await(): T {
        Host.until("the scan publishes") { value != null }
        return value!!
    }

    /**
     * Reduces each folder to its name, path and file count in a set, so comparisons ignore order
     * and duplicates.
     */
    private fun folders(list: List<ModelFolders>) = list.map { Triple(it.directoryName, it.directoryPath, it.noOfFiles) }.toSet()

    private fun storage() {
        Files.pdf(File(Host.storage, "A/Docs/a.pdf"), "a")
        Files.pdf(File(Host.storage, "B/Docs/b.pdf"), "b")
        Files.text(File(Host.storage, "B/Docs/c.txt"), "c")
    }

    /**
     * Both folders are named Docs and differ only by path, and each counts one pdf, so two entries
     * here show the grouping is by path, not name.
     */
    private val docsFolders get() = setOf(
        Triple("Docs", File(Host.storage, "A/Docs").path, 1), Triple("Docs", File(Host.storage, "B/Docs").path, 1))

    @Test
    fun presenterGroupsByFolderPathOnRescansAndKeepsEachInstancesResults() {
        storage()
        val pdfs = PresenterDocs()
        // a scan started again before the last one ended replaces it
        pdfs.executeMain("pdf", app)
        repeat(2) {
            pdfs.executeMain("pdf", app)
            // Besides the two Docs folders, the presenter's directory set holds a "My Collection"
            // entry with path "roor" and zero files, on the first rescan and on the second.
            assertEquals(docsFolders + Triple("My Collection", "roor", 0), folders(pdfs.getDirectoryDataSet().await()))
        }
        // two screens scanning at once each get their own type
        pdfs.executeMain("pdf", app)
        // The pdf LiveData is captured before the text scan starts, so the last assertion shows
        // that the second instance did not overwrite the first one's results.
        val pdfDocs = pdfs.getDocumentDataSet()
        val texts = PresenterDocs()
        texts.executeMain("txt", app)
        assertEquals(listOf("c.txt"), texts.getDocumentDataSet().await().map { it.documentName })
        assertEquals(setOf("a.pdf", "b.pdf"), pdfDocs.await().map { it.documentName }.toSet())
    }

    @Test
    fun allDocumentsRescansOnOneInstanceAndKeepsItsOwnResults() {
        storage()
        val pdfs = AllDocuments()
        repeat(2) {
            pdfs.documentUtils("pdf", app)
            // Unlike the presenter's set, AllDocuments publishes only the two Docs folders.
            assertEquals(docsFolders, folders(pdfs.getDirectoryDataSet().await()))
        }
        pdfs.documentUtils("pdf", app)
        val pdfDocs = pdfs.getDocSets()
        val texts = AllDocuments()
        texts.documentUtils("txt", app)
        assertEquals(listOf("c.txt"), texts.getDocSets().await().map { it.documentName })
        assertEquals(setOf("a.pdf", "b.pdf"), pdfDocs.await().map { it.documentName }.toSet())
    }
}
