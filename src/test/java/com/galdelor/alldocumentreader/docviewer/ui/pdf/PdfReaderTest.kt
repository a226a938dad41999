/*
 * Opens ActivityPdfReader either with a DocumentsEntity extra or with a content Uri. Each test
 * waits until the PDFView reports its page count, then checks the drawn pixels, page number,
 * toolbar actions and DbHelper records. NATIVE graphics mode makes view.draw produce real pixels
 * for pageAndText to measure.
 */
package com.galdelor.alldocumentreader.docviewer.ui.pdf

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.editor.ActivityEditDocuments
import com.github.barteksc.pdfviewer.PDFView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfReaderTest : AppTest() {
    private val pdf get() = File(Host.storage, "Documents/guide.pdf")

    private fun reader(intent: Intent): ActivityPdfReader = Host.start(ActivityPdfReader::class.java, intent).get()

    /**
     * The reader reads the document from "modelclasses" and the kind from "type"; only name and
     * path are set on the entity.
     */
    private fun readerFor(file: File) = reader(Intent(app, ActivityPdfReader::class.java)
        .putExtra("modelclasses", DocumentsEntity().apply { documentName = file.name; documentPath = file.path })
        .putExtra("type", "pdf"))

    /** The share of white (page) and of dark (text) pixels the view draws. */
    private fun pageAndText(view: View): Pair<Double, Double> {
        // The bitmap matches the view's current size, so the view must be laid out with a non-zero
        // size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val white = pixels.count { it == Color.WHITE }
        // Dark means opaque (alpha > 200) with every channel below 60. Only exact Color.WHITE
        // counts as page, so anti-aliased edges fall in neither group.
        val dark = pixels.count { Color.red(it) < 60 && Color.green(it) < 60 && Color.blue(it) < 60 && Color.alpha(it) > 200 }
        // Both values are fractions of all pixels. For example, 6,000 white pixels out of 10,000
        // gives 0.6.
        return white.toDouble() / pixels.size to dark.toDouble() / pixels.size
    }

    /** The reader showing a three-page pdf it was opened with from a list. */
    private fun loadedReader(): ActivityPdfReader {
        Files.pdf(pdf, "One", "Two", "Three")
        val activity = readerFor(pdf)
        // The document loads asynchronously; a page count of 3 means it is ready.
        Host.until("the pdf is loaded") { activity.findViewById<PDFView>(R.id.pdfView).pageCount == 3 }
        return activity
    }

    @Test
    fun showsTheDocumentsPagesAndRecordsIt() {
        val activity = loadedReader()
        val view = activity.findViewById<PDFView>(R.id.pdfView)
        // a white page with its line of text on it
        Host.until("page one is drawn") { pageAndText(view).let { (page, text) -> page > 0.5 && text > 0.0002 && text < 0.2 } }
        assertEquals("guide.pdf", activity.supportActionBar!!.title)
        assertEquals("1", activity.findViewById<TextView>(R.id.tvPageNumber).text.toString())
        // jumpTo is zero-based, so index 2 is shown as page "3".
        view.jumpTo(2)
        Host.settle()
        assertEquals("3", activity.findViewById<TextView>(R.id.tvPageNumber).text.toString())
        // Opening the file records it, found by name with the opened path.
        assertEquals(pdf.path, runBlocking { DbHelper.getDoc("guide.pdf") }!!.documentPath)
    }

    @Test
    fun menuFavouritesSharesGoesFullScreenAndCropsToTheEditor() {
        // a stored namesake in another folder keeps its own record
        val namesake = Files.pdf(File(Host.storage, "Other/guide.pdf"), "Other")
        // The namesake shares the name guide.pdf in another folder. The favourite must land only
        // on the opened path.
        runBlocking { DbHelper.insertDocs(DocumentsEntity().apply { documentName = namesake.name; documentPath = namesake.path }) }
        val activity = loadedReader()

        shadowOf(activity).clickMenuItem(R.id.action_favourite)
        Host.settle()
        assertEquals(listOf(pdf.path), runBlocking { DbHelper.getStringFavDocList() })

        shadowOf(activity).clickMenuItem(R.id.action_share)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${app.packageName}.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        // The second-to-last path segment of the FileProvider Uri is the file's parent folder,
        // Documents.
        assertEquals("Documents", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.pathSegments.let { it[it.size - 2] })

        shadowOf(activity).clickMenuItem(R.id.fullScreen)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
        // Back first leaves full screen and brings the toolbar back without finishing the
        // activity.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbar).visibility)
        assertFalse(activity.isFinishing)

        shadowOf(activity).clickMenuItem(R.id.action_crop)
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityEditDocuments::class.java.name, editor.component!!.className)
        val shot = File(editor.getStringExtra("path")!!)
        // The crop snapshot is written under a directory named app_DocumentReader, the name
        // Context.getDir gives "DocumentReader", and it must not be empty.
        assertEquals("app_DocumentReader", shot.parentFile!!.name)
        assertTrue(shot.length() > 0)
    }

    @Test
    fun aContentUriHandedToTheReaderIsShown() {
        Files.pdf(pdf, "Shared")
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.provider", pdf)
        // An ACTION_VIEW intent with a content Uri, as another app would send, instead of the
        // entity extra.
        val activity = reader(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").setClass(app, ActivityPdfReader::class.java))
        val view = activity.findViewById<PDFView>(R.id.pdfView)
        Host.until("the shared pdf is loaded") { view.pageCount == 1 }
        // what was opened is recorded, so it can be a favourite
        shadowOf(activity).clickMenuItem(R.id.action_favourite)
        // Recording happens after the click, so the test polls. The stored path must then point at
        // a readable, non-empty file.
        Host.until("the opened pdf is a favourite") { runBlocking { DbHelper.getStringFavDocList() }!!.size == 1 }
        assertTrue(File(runBlocking { DbHelper.getStringFavDocList() }!!.single()).length() > 0)
    }

    @Test
    fun aBrokenPdfIsAnErrorNotACrash() {
        // The content starts with a PDF header but is not a valid document.
        val broken = Files.text(File(Host.storage, "Documents/broken.pdf"), "%PDF-1.4 this is not really a pdf")
        val activity = readerFor(broken)
        // Twenty settle rounds give loading time to fail; the reader stays open with zero pages.
        Host.settle(20)
        assertEquals(0, activity.findViewById<PDFView>(R.id.pdfView).pageCount)
        assertFalse(activity.isFinishing)
    }
}
