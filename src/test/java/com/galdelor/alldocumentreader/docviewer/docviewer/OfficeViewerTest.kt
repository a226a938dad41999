/*
 * Opens generated files in ActivityDocumentViewer the way the document lists do and compares the
 * text it shows. The files cover plain text, an unreadable docx, Word paragraphs and tables,
 * spreadsheets in both Excel formats, and slides in both PowerPoint formats. Fixtures are written
 * with Apache POI into a Documents folder under Host.storage. shown then starts the viewer with
 * the entity and a type extra, and waits for its TextView to fill. The expected strings fix the
 * layout: table cells and row values are joined by tabs, each sheet's name comes before its rows,
 * and slides get a numbered header with a blank line between them.
 */
package com.galdelor.alldocumentreader.docviewer.docviewer

import android.content.Intent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import org.apache.poi.hslf.usermodel.HSLFSlideShow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import kotlinx.coroutines.runBlocking
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class OfficeViewerTest : AppTest() {
    /**
     * The getter rebuilds the File and calls mkdirs on every access, so the folder exists before
     * any fixture is written into it.
     */
    private val dir get() = File(Host.storage, "Documents").apply { mkdirs() }

    /** The text the viewer shows for the file, opened as the lists open it. */
    private fun shown(file: File, type: String): String {
        // Only the name and path are set; the viewer receives the entity as the modelclasses
        // extra.
        val entity = DocumentsEntity().apply { documentName = file.name; documentPath = file.path }
        val viewer = Host.start(ActivityDocumentViewer::class.java, Intent(app, ActivityDocumentViewer::class.java)
            .putExtra("modelclasses", entity).putExtra("type", type)).get()
        // On every open, the action bar title must equal the file name.
        assertEquals(file.name, viewer.supportActionBar!!.title)
        // The text is read from a TextView inside a ScrollView that is the root layout's first
        // child; any other view structure makes these casts throw.
        val text = (viewer.findViewById<LinearLayout>(R.id.root_layout).getChildAt(0) as ScrollView).getChildAt(0) as TextView
        // The text is filled after the activity starts, so this waits until it is non-empty before
        // reading it.
        Host.until("the document's text is shown") { text.text.isNotEmpty() }
        return text.text.toString()
    }

    @Test
    fun textFilesShowTheirTextAndGarbageShowsTheMessage() {
        // A file with an upper-case .TXT extension, opened with type all, still shows its raw text
        // with the newline kept.
        assertEquals("Plain notes\nsecond line", shown(Files.text(File(dir, "notes.TXT"), "Plain notes\nsecond line"), "all"))
        val garbage = Files.text(File(dir, "broken.docx"), "not a zip at all")
        // A .docx that is not a zip shows the unreadable-document string instead of any content.
        assertEquals(app.getString(R.string.msg_unreadable_document), shown(garbage, "doc"))
    }

    @Test
    fun wordDocumentsShowParagraphsAndTables() {
        val docx = File(dir, "letter.docx")
        XWPFDocument().use { doc ->
            doc.createParagraph().createRun().setText("Dear reader")
            val table = doc.createTable(1, 2)
            table.getRow(0).getCell(0).text = "Name"
            table.getRow(0).getCell(1).text = "Value"
            doc.createParagraph().createRun().setText("Regards")
            docx.outputStream().use { doc.write(it) }
        }
        // The paragraph, the table row with its cells joined by a tab, and the closing paragraph
        // each appear on their own line.
        assertEquals("Dear reader\nName\tValue\nRegards", shown(docx, "doc"))
        // Opening the document also stores it under its name with its path; this is polled because
        // the write can land after the text is shown.
        Host.until("the opened document is stored") { runBlocking { DbHelper.getDoc("letter.docx") }?.documentPath == docx.path }
    }

    private fun workbook(book: Workbook, file: File): File {
        book.use {
            val sheet = it.createSheet("Budget")
            // The numeric cell 1200.0 is expected to show as "1200", with no decimal part.
            sheet.createRow(0).apply { createCell(0).setCellValue("Rent"); createCell(1).setCellValue(1200.0) }
            file.outputStream().use { out -> it.write(out) }
        }
        return file
    }

    @Test
    fun spreadsheetsShowEachSheetsRows() {
        // Both workbook formats are opened with type xlsx and give the same text.
        assertEquals("Budget\nRent\t1200", shown(workbook(XSSFWorkbook(), File(dir, "budget.xlsx")), "xlsx"))
        assertEquals("Budget\nRent\t1200", shown(workbook(HSSFWorkbook(), File(dir, "budget.xls")), "xlsx"))
    }

    @Test
    fun presentationsShowEachSlidesText() {
        val pptx = File(dir, "deck.pptx")
        XMLSlideShow().use { show ->
            show.createSlide().createTextBox().text = "Welcome"
            show.createSlide().createTextBox().text = "Thanks"
            pptx.outputStream().use { show.write(it) }
        }
        // Each slide starts with "Slide n", and a blank line separates consecutive slides.
        assertEquals("Slide 1\nWelcome\n\nSlide 2\nThanks", shown(pptx, "pptx"))

        val ppt = File(dir, "deck.ppt")
        HSLFSlideShow().use { show ->
            show.createSlide().createTextBox().text = "Old deck"
            ppt.outputStream().use { show.write(it) }
        }
        assertEquals("Slide 1\nOld deck", shown(ppt, "pptx"))
    }
}
