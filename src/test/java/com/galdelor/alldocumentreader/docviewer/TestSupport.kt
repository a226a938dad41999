/*
 * Support for the app's Robolectric tests. AppTest resets process-wide statics before each test
 * and fails the test if any thread crashed. Host drives time, storage, permissions, screens and
 * touches, and Files writes PDF and text inputs. start, follow, touchRow and click all end with
 * Host.settle, so the UI has caught up before a test checks anything.
 */
package com.galdelor.alldocumentreader.docviewer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.database.DocumentDb
import com.galdelor.alldocumentreader.docviewer.standins.MediaStoreStandIn
import com.galdelor.alldocumentreader.docviewer.ui.collections.adapters.AdapterCollections
import com.galdelor.alldocumentreader.docviewer.ui.main.adapters.AdapterDocuments
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Robolectric gives each test a new application, as a new process would, but keeps the classes'
 * statics: the app's one database, its list flags, the view-model factory singleton and the file
 * provider's roots (the storage dir is new too) are made anew with it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Synchronised, because the default handler is called on whichever thread threw.
     */
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun newProcess() {
        // an exception no one catches ends the app's process on a device
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // Cleared before DbHelper.initialize, so the database is built anew against this test's
        // application.
        DocumentDb::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        DbHelper.initialize(app)
        AdapterDocuments.isChecked = false
        AdapterCollections.isChecked = false
        // The factory singleton keeps the application it was made with; clearing it makes the next
        // lookup build one for the new application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun noCrash() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Only the first crash is rethrown, with its stack as the cause; any others are dropped.
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }
}

/** What the host does for the app in these tests: storage, permissions, the media index, time. */
object Host {
    /**
     * A getter, so each read sees the storage directory of the current test.
     */
    val storage: File get() = Environment.getExternalStorageDirectory()

    fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun indexMedia() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }

    /** Runs the main looper and the clock while background threads finish their work. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(15)
    }

    /** Settles until the condition holds (or fails after about ten seconds). */
    fun until(what: String, condition: () -> Boolean) {
        // The condition is tried before each round, so one that already holds returns without
        // moving the clock; each miss costs one 100 ms settle plus 50 ms of real sleep.
        repeat(200) {
            if (condition()) return
            settle(1)
            Thread.sleep(35)
        }
        throw AssertionError("never: $what")
    }

    /**
     * With no intent given, an explicit one for cls is made; setup runs the activity up to resumed
     * before it settles.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup()
            .also { settle() }

    /** The next screen the activity asked for, started as Android would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        // Fails when the started screen is another class; the started intent itself is then used,
        // so its extras reach the new activity.
        org.junit.Assert.assertEquals(cls.name, next.component?.className)
        return start(cls, next).get()
    }

    /** A finger's tap on the row at position, as the lists' touch listeners see it. */
    fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) = touchRow(list, position, 0)

    /** A finger held on the row past the long-press timeout. */
    fun longPressRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) = touchRow(list, position, 10)

    private fun touchRow(list: androidx.recyclerview.widget.RecyclerView, position: Int, holdRounds: Int) {
        settle(2)
        // Only rows already laid out are found; the settle just before gives the list a chance to
        // lay them out.
        val row = list.layoutManager!!.findViewByPosition(position) ?: throw AssertionError("no row $position")
        // Row edges are in the list's coordinates, the same space that dispatchTouchEvent on the
        // list expects, so the centre point lands on that row.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // With 0 rounds the finger lifts at once, which makes a tap; with 10 rounds the clock
        // moves 1 s while the finger is held, past the long-press timeout.
        settle(holdRounds)
        // The up event keeps the down event's time, so the two read as one gesture.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }
}

/** Input files the tests make themselves. */
object Files {
    fun pdf(file: File, vararg pages: String): File {
        // The file's path must include a parent directory, or the !! throws.
        file.parentFile!!.mkdirs()
        PDDocument().use { doc ->
            for (text in pages) {
                // One page per string, at PDFBox's default page size, with the text in 36 pt
                // Helvetica Bold, 72 pt from the left and 600 pt up from the bottom; no strings
                // gives a document with no pages.
                val page = PDPage()
                doc.addPage(page)
                PDPageContentStream(doc, page).use {
                    it.beginText()
                    it.setFont(PDType1Font.HELVETICA_BOLD, 36f)
                    it.newLineAtOffset(72f, 600f)
                    // The text must be encodable by the standard font, or showText throws.
                    it.showText(text)
                    it.endText()
                }
            }
            doc.save(file)
        }
        return file
    }

    fun text(file: File, content: String): File {
        file.parentFile!!.mkdirs()
        // Overwrites any existing file, writing UTF-8.
        file.writeText(content)
        return file
    }
}
