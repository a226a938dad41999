/*
 * Robolectric tests drive the archive screen and the device storage browser end to end, on real
 * files written under Host.storage. Each test starts an activity through Host and waits with
 * Host.until for the asynchronous extraction or listing. It then checks the files on disk, the
 * DbHelper records, the snackbar text and the intents the screen started. Started intents are read
 * with shadowOf(screen).nextStartedActivity, which takes one intent off the queue per call, so
 * every tap that opens something is followed by one read.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.docviewer.ActivityDocumentViewer
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import com.galdelor.alldocumentreader.docviewer.ui.storage.ActivityDeviceStorage
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityVideoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ArchivesAndStorageTest : AppTest() {

    /**
     * With record false the modelclasses extra is left out, so the screen gets only the path and
     * the type; otherwise the entity carries just the file's name and path, and the DbHelper
     * lookups below go by that name, such as docs.zip.
     */
    private fun archive(file: File, type: String, record: Boolean = true): Activity {
        Host.grantStorage()
        val entity = DocumentsEntity().apply { documentName = file.name; documentPath = file.path }
        val intent = Intent(app, ActivityZipAndRar::class.java).putExtra("file", file.path).putExtra("type", type)
        if (record) intent.putExtra("modelclasses", entity)
        return Host.start(ActivityZipAndRar::class.java, intent).get()
    }

    private fun names(list: RecyclerView): List<String> {
        // Settling first lets the adapter's rows be laid out; every row must be on screen, since
        // findViewByPosition gives null for one that is not and the !! then throws.
        Host.settle(3)
        return (0 until list.adapter!!.itemCount).map {
            list.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(R.id.file_item_name).text.toString()
        }
    }

    private fun tap(list: RecyclerView, name: String) {
        // A name that is not listed gives index -1, so findViewByPosition returns null and the !!
        // throws instead of clicking.
        val index = names(list).indexOf(name)
        list.layoutManager!!.findViewByPosition(index)!!.performClick()
        Host.settle()
    }

    private fun snackbar(activity: Activity): String? {
        // Depth-first search of the window's views for Material's snackbar text; the first match
        // wins, and null means no snackbar is shown yet, which the waits below read as a result
        // not yet reported.
        fun find(view: View): TextView? = when {
            view.id == com.google.android.material.R.id.snackbar_text -> view as TextView
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)?.text?.toString()
    }

    @Test
    fun aZipIsExtractedBesideItselfListedBrowsedAndFavourited() {
        // The parent folder's own name holds .zip, yet the extraction is expected beside the
        // archive as docs, so only the archive file's extension may be dropped.
        val zip = File(Host.storage, "old.zip.parts/docs.zip").apply { parentFile!!.mkdirs() }
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("inner/readme.txt")); out.write("hello".toByteArray()); out.closeEntry()
            // A nested archive entry, so the inner folder holds an archive for the tap further
            // down.
            out.putNextEntry(ZipEntry("inner/more.zip")); out.write(ByteArray(22).also { it[0] = 0x50; it[1] = 0x4b; it[2] = 5; it[3] = 6 }); out.closeEntry()
            out.putNextEntry(ZipEntry("report.pdf")); out.write(Files.pdf(File(app.cacheDir, "r.pdf"), "report").readBytes()); out.closeEntry()
        }
        val screen = archive(zip, "zip")
        val list = screen.findViewById<RecyclerView>(R.id.fragment_storage_list)
        // Both parts are needed: the snackbar marks the end of extraction, and the listing puts
        // the folder inner ahead of the file report.pdf.
        Host.until("the extracted folder is listed") { snackbar(screen) != null && names(list) == listOf("inner", "report.pdf") }
        val extracted = File(zip.parentFile, "docs")
        assertEquals("hello", File(extracted, "inner/readme.txt").readText())
        assertEquals(screen.getString(R.string.msg_ret_success), snackbar(screen))
        Host.until("the archive is stored") { runBlocking { DbHelper.getDoc("docs.zip") }?.documentPath == zip.path }

        tap(list, "inner")
        Host.until("the folder is listed") { names(list) == listOf("more.zip", "readme.txt") }
        // a nested archive opens on its own, and its stored record is touched
        runBlocking { DbHelper.insertDocs(DocumentsEntity().apply { documentName = "more.zip"; documentPath = File(zip.parentFile, "docs/inner/more.zip").path; time = 1 }) }
        tap(list, "more.zip")
        Host.until("the nested archive's record is touched") { runBlocking { DbHelper.getDoc("more.zip") }!!.time > 1 }
        // The nested archive opens as a new archive screen rather than being listed in this one.
        assertEquals(ActivityZipAndRar::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val path = screen.findViewById<RecyclerView>(R.id.fragment_storage_path)
        // The path bar's last item is the folder now shown; scrolling lays it out so
        // findViewByPosition can reach it.
        val last = path.adapter!!.itemCount - 1
        path.scrollToPosition(last)
        Host.settle(3)
        assertEquals("inner", path.layoutManager!!.findViewByPosition(last)!!.findViewById<TextView>(R.id.path_list_text).text.toString())
        tap(list, "readme.txt")
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityDocumentViewer::class.java.name, viewer.component!!.className)
        assertEquals("txt", viewer.getStringExtra("type"))
        // last - 1 is the crumb one level up, the extracted docs folder, so clicking it goes back
        // there.
        path.layoutManager!!.findViewByPosition(last - 1)!!.performClick()
        Host.until("back in the extracted folder") { names(list) == listOf("inner", "report.pdf") }
        tap(list, "report.pdf")
        assertEquals(ActivityPdfReader::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // The favourite list must hold exactly the archive's path, not the extracted folder's.
        shadowOf(screen).clickMenuItem(R.id.action_favourite)
        Host.until("the archive is a favourite") { runBlocking { DbHelper.getStringFavDocList() } == listOf(zip.path) }
    }

    @Test
    fun aRarIsExtractedAndListed() {
        val rar = File(Host.storage, "Download/sample.rar").apply { parentFile!!.mkdirs() }
        // The rar is copied from the test resources; the !! fails at once if the fixture is
        // missing.
        javaClass.getResourceAsStream("/fixtures/sample.rar")!!.use { input -> rar.outputStream().use { input.copyTo(it) } }
        val screen = archive(rar, "rar")
        val list = screen.findViewById<RecyclerView>(R.id.fragment_storage_list)
        Host.until("the extracted rar is listed") { snackbar(screen) != null && names(list) == listOf("notes", "hello.txt") }
        // The output folder takes the archive's name without .rar and sits beside it in Download.
        assertEquals("Buy milk\n", File(Host.storage, "Download/sample/notes/todo.txt").readText())
    }

    @Test
    fun aZipWithAQuoteInItsNameOpenedWithoutItsRecordIsExtracted() {
        // Apostrophes in both the archive's and the entry's names, with no stored record, must
        // still extract into Bob's notes.
        val zip = File(Host.storage, "Download/Bob's notes.zip").apply { parentFile!!.mkdirs() }
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("it's.txt")); out.write("quoted".toByteArray()); out.closeEntry()
        }
        val screen = archive(zip, "zip", record = false)
        val list = screen.findViewById<RecyclerView>(R.id.fragment_storage_list)
        Host.until("the extracted folder is listed") { snackbar(screen) != null && names(list) == listOf("it's.txt") }
        assertEquals(screen.getString(R.string.msg_ret_success), snackbar(screen))
        assertEquals("quoted", File(Host.storage, "Download/Bob's notes/it's.txt").readText())
    }

    @Test
    fun aBrokenZipReportsTheFault() {
        // Plain text under a .zip name, so extraction fails and the fault message is expected
        // instead of success.
        val bad = File(Host.storage, "Download/bad.zip").apply { parentFile!!.mkdirs(); writeText("this is not a zip") }
        val screen = archive(bad, "zip")
        Host.until("the result is shown") { snackbar(screen) != null }
        assertEquals(screen.getString(R.string.msg_ret_fault), snackbar(screen))
    }

    @Test
    fun storageBrowserWalksFoldersAndOpensFilesByType() {
        Host.grantStorage()
        Files.pdf(File(Host.storage, "Books/guide.pdf"), "guide")
        // Sixteen zero bytes are enough, since only the extension decides how each file is opened.
        for (name in listOf("clip.mkv", "clip.mp4", "song.mp3")) File(Host.storage, "Movies/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        Files.text(File(Host.storage, "Books/odd.xyz"), "?")
        Files.text(File(Host.storage, "Books/notes.txt"), "notes")
        // A text file under an .xlsx name; it is listed but never tapped.
        Files.text(File(Host.storage, "Books/sheet.xlsx"), "not opened here")
        val screen = Host.start(ActivityDeviceStorage::class.java, Intent(app, ActivityDeviceStorage::class.java)
            .putExtra("file", Host.storage.path)).get()
        val list = screen.findViewById<RecyclerView>(R.id.fragment_storage_list)
        // containsAll, as the root may hold other entries besides these two folders.
        Host.until("the storage root is listed") { names(list).containsAll(listOf("Books", "Movies")) }

        tap(list, "Movies")
        Host.until("Movies is listed") { names(list) == listOf("clip.mkv", "clip.mp4", "song.mp3") }
        tap(list, "clip.mp4")
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityVideoPlayer::class.java.name, player.component!!.className)
        // other players get the file through the app's provider, with read access
        for ((name, type) in listOf("clip.mkv" to "video/*", "song.mp3" to "audio/*")) {
            tap(list, name)
            val view = shadowOf(screen).nextStartedActivity
            assertEquals(type, view.type)
            assertEquals("content", view.data!!.scheme)
            assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        }

        val path = screen.findViewById<RecyclerView>(R.id.fragment_storage_path)
        // itemCount - 2 is the crumb above Movies, the storage root.
        path.layoutManager!!.findViewByPosition(path.adapter!!.itemCount - 2)!!.performClick()
        Host.until("back at the root") { names(list).contains("Books") }
        tap(list, "Books")
        Host.until("Books is listed") { names(list) == listOf("guide.pdf", "notes.txt", "odd.xyz", "sheet.xlsx") }
        tap(list, "notes.txt")
        assertEquals("txt", shadowOf(screen).nextStartedActivity.getStringExtra("type"))
        tap(list, "guide.pdf")
        assertEquals(ActivityPdfReader::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tap(list, "odd.xyz")
        // An unknown extension starts nothing, and a toast says so instead.
        assertTrue(shadowOf(screen).nextStartedActivity == null)
        assertEquals("Unable to open this file", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
