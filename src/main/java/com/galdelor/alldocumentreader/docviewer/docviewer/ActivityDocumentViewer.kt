// The office viewer. The app's own office-rendering engine (package docviewer.docviewer) is a
// renderer and is not rebuilt here: this screen is a plain stand-in for it that shows the
// document's text, read with Apache POI, in a scrolling text view.
package com.galdelor.alldocumentreader.docviewer.docviewer

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.databinding.ActivityDocumentViewerBinding
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.hwpf.extractor.WordExtractor
import org.apache.poi.sl.usermodel.SlideShowFactory
import org.apache.poi.sl.usermodel.TextShape
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFTable
import java.io.File
import java.io.FileInputStream
import java.util.Locale

/**
 * Shows a document's text in a selectable scrolling view under a toolbar styled by the "type"
 * extra, then records the open in the database.
 */
class ActivityDocumentViewer : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only styling comes from type; how the file is read depends on its extension in readText.
        // A missing or unlisted type falls back to AppTheme and colorPrimary.
        val type = intent.getStringExtra("type")
        val style = STYLES[type]
        // setTheme runs before super.onCreate and inflation so that every view takes the chosen
        // theme.
        setTheme(style?.first ?: R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivityDocumentViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The caller must put the DocumentsEntity under "modelclasses"; without it this cast
        // throws.
        val document = intent.getSerializableExtra("modelclasses") as DocumentsEntity
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = document.documentName
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, style?.second ?: R.color.colorPrimary))
        MyApplication.hShowBanner(binding.adViewContainer, AdPriorityType.H_AD_MOB)
        MyApplication.hShowNativeBanner(binding.containersmall)

        // Padding is 32 pixels on each side, since setPadding takes pixels.
        val textView = TextView(this).apply { setPadding(32, 32, 32, 32); setTextIsSelectable(true) }
        binding.rootLayout.addView(ScrollView(this).apply { addView(textView) })
        // Tied to the activity: if it is destroyed during the read, the coroutine is cancelled and
        // neither the text nor the database is touched.
        lifecycleScope.launch {
            textView.text = withContext(Dispatchers.IO) {
                try {
                    readText(File(document.documentPath))
                } catch (e: Exception) {
                    // Every failure, including a missing file, a damaged document or an extension
                    // readText does not know, shows this one message instead of crashing.
                    getString(R.string.msg_unreadable_document)
                }
            }
            // Recorded as the PDF reader records its document, so the Recent tab lists it.
            val stored = DbHelper.getDocByPath(document.documentPath)
            // A known path only gets a new time; a new document is inserted with the current time.
            if (stored != null) {
                DbHelper.updateTime(System.currentTimeMillis(), stored.id)
            } else {
                document.time = System.currentTimeMillis()
                // The new row id is copied into document.id; a null result leaves the id as it was
                // passed in.
                DbHelper.insertDocs(document)?.let { document.id = it.toInt() }
            }
        }
    }

    /**
     * Up closes this screen and returns to whatever opened it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * readText lowercases the extension with Locale.ROOT, so "Report.DOCX" reads as docx. A docx
     * yields its paragraphs and table rows in body order, with cells split by tabs. Slides are
     * headed "Slide 1", "Slide 2" and so on.
     */
    companion object {
        /** Theme and toolbar colour by the type the lists pass. */
        private val STYLES = mapOf(
            "pdf" to (R.style.AppThemePdf to R.color.pdfcolor),
            "doc" to (R.style.AppThemeword to R.color.wordcolor),
            "xlsx" to (R.style.AppThemeexcel to R.color.excelcolor),
            "pptx" to (R.style.AppThemeppt to R.color.pptcolor),
            "txt" to (R.style.AppThemetext to R.color.textcolor),
        )

        /** The document's text, chosen by the file's extension. */
        fun readText(file: File): String = when (file.extension.lowercase(Locale.ROOT)) {
            "txt" -> file.readText()
            "docx" -> FileInputStream(file).use { input ->
                XWPFDocument(input).use { doc ->
                    doc.bodyElements.joinToString("\n") { element ->
                        when (element) {
                            is XWPFParagraph -> element.text
                            is XWPFTable -> element.rows.joinToString("\n") { row -> row.tableCells.joinToString("\t") { it.text } }
                            else -> ""
                        }
                    }
                }
            }
            "doc" -> FileInputStream(file).use { input -> WordExtractor(HWPFDocument(input)).use { it.text } }
            "xls", "xlsx" -> WorkbookFactory.create(file, null, true).use { workbook ->
                val formatter = DataFormatter()
                // The workbook is opened read-only with no password. Each sheet gives its name
                // line, then its rows with tab-separated cells as DataFormatter shows them. Sheets
                // are split by a blank line, so two sheets give "Sheet1", its rows, an empty line,
                // then "Sheet2".
                workbook.joinToString("\n\n") { sheet ->
                    sheet.sheetName + "\n" + sheet.joinToString("\n") { row -> row.joinToString("\t") { formatter.formatCellValue(it) } }
                }
            }
            "ppt", "pptx" -> SlideShowFactory.create(file, null, true).use { show ->
                show.slides.withIndex().joinToString("\n\n") { (index, slide) ->
                    "Slide ${index + 1}\n" + slide.shapes.filterIsInstance<TextShape<*, *>>().joinToString("\n") { it.text }
                }
            }
            else -> throw IllegalArgumentException("Not an office document: ${file.name}")
        }
    }
}
