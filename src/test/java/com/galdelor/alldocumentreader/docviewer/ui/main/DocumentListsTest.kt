/*
 * Drives the document-list screen end to end under Robolectric. Each test writes real files under
 * Host.storage and starts ActivityDocsMain through lists() with a "type" extra. It then waits for
 * the RecyclerView to fill and works the menu items, row taps, ⋮ dialogs and confirmations,
 * checking the files on disk, the DbHelper records and the intents started. The helpers depend on
 * call order: files are created before lists(), which runs Host.indexMedia ahead of the start.
 * option() and confirm() act on whatever dialog opened last, so each must follow the call that
 * opened it. Storage is granted before the rows can appear.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.docviewer.ActivityDocumentViewer
import com.galdelor.alldocumentreader.docviewer.ui.folders.ActivityFolderList
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentDocuments
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentDocumentsFavorite
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentDocumentsRecent
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentFolders
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class DocumentListsTest : AppTest() {
    /**
     * A getter, so the folder is resolved from Host.storage each time it is read rather than once
     * at construction.
     */
    private val docs get() = File(Host.storage, "Documents")

    /**
     * The "type" values used here are "xlsx", "pdf" and "all"; for example "xlsx" yields the title
     * "All Excel Files".
     */
    private fun lists(type: String): ActivityDocsMain {
        Host.indexMedia()
        return Host.start(ActivityDocsMain::class.java, Intent(app, ActivityDocsMain::class.java).putExtra("type", type)).get()
    }

    /**
     * Defaults to the all-files list; the other tabs pass rvRecent, recycler_view or rvDirectory.
     */
    private fun rows(activity: ActivityDocsMain, id: Int = R.id.rvDocument) = activity.findViewById<RecyclerView>(id)

    /**
     * Reads the name of every adapter position from its laid-out view. findViewByPosition gives
     * null for a row that is not laid out, so the lists checked here stay at three rows or fewer.
     */
    private fun names(list: RecyclerView): List<String> {
        // Settling first lets pending layout run, so every adapter position has a view before it
        // is read.
        Host.settle(3)
        return (0 until list.adapter!!.itemCount).map {
            list.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(R.id.tvDocumentName).text.toString()
        }
    }

    /**
     * The fragment in contentLayout is the tab currently shown; the bottom navigation swaps it.
     */
    private fun fragment(activity: ActivityDocsMain) = activity.supportFragmentManager.findFragmentById(R.id.contentLayout)

    /** Taps ⋮ on a row and then an option of the dialog it opens. */
    private fun option(list: RecyclerView, position: Int, option: Int) {
        // The row at position must already be laid out, or the !! throws.
        list.layoutManager!!.findViewByPosition(position)!!.findViewById<View>(R.id.ivMore).performClick()
        Host.settle(2)
        // The option is a view id inside the ⋮ dialog, such as tvInfo, tvaddtofav, tvRename,
        // tvDelete or tvshortcut.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        Host.settle()
    }

    private fun confirm() {
        // Rename and delete confirmations may come as a framework or an AppCompat AlertDialog, so
        // both are handled. Any other dialog type fails the cast.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Settling lets the positive action finish before the caller asserts on files or rows.
        Host.settle()
    }

    @Test
    fun bottomNavigationSwapsTheFourTabsAndUpFinishes() {
        Host.grantStorage()
        val activity = lists("xlsx")
        assertEquals("All Excel Files", activity.supportActionBar!!.title)
        assertTrue(fragment(activity) is FragmentDocuments)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        // Each selection must replace the content fragment with that tab's class, in the order
        // favourite, recent, home.
        for ((item, tab) in listOf(R.id.favorite to FragmentDocumentsFavorite::class.java,
            R.id.recent to FragmentDocumentsRecent::class.java, R.id.home to FragmentFolders::class.java)) {
            navigation.selectedItemId = item
            Host.settle()
            assertEquals(tab, fragment(activity)!!.javaClass)
        }
        // Navigating up from the lists must finish the activity.
        activity.onSupportNavigateUp()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun allFilesTabListsSortsSearchesAndDeletesTheSelection() {
        // The .txt file is there so the "pdf" filter can be seen leaving it out: the list reaches
        // 3 rows, not 4.
        for (name in listOf("beta.pdf", "alpha.pdf", "gamma.pdf")) Files.pdf(File(docs, name), name)
        Files.text(File(docs, "notes.txt"), "not a pdf")
        val activity = lists("pdf")
        // storage is asked for first; the list comes once it is granted
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // a denial for good is not asked again at once
        fragment(activity)!!.onRequestPermissionsResult(112, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(-1))
        // After the permanent denial no permission request is started again.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        Host.grantStorage()
        // Request code 112 with grant result 0 (PERMISSION_GRANTED) is what loads the list; the -1
        // above is PERMISSION_DENIED.
        fragment(activity)!!.onRequestPermissionsResult(112, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(0))
        val list = rows(activity)
        // Rows arrive after the grant result, so the test polls instead of asserting at once.
        Host.until("the pdfs are listed") { list.adapter!!.itemCount == 3 }

        shadowOf(activity).clickMenuItem(R.id.sortname_dsc)
        assertEquals(listOf("gamma.pdf", "beta.pdf", "alpha.pdf"), names(list))
        // a selection shared after the sort carries the rows shown; tapping them again ends it
        Host.longPressRow(list, 0)
        Host.tapRow(list, 1)
        activity.findViewById<View>(R.id.action_share).performClick()
        Host.settle()
        // The share goes through a chooser, so the real send intent is its EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The order of the shared Uris is not asserted; only the set of file names is.
        assertEquals(setOf("gamma.pdf", "beta.pdf"),
            shared.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment }.toSet())
        // Tapping both selected rows again deselects them, which ends the selection before the
        // next sort.
        Host.tapRow(list, 0)
        Host.tapRow(list, 1)
        shadowOf(activity).clickMenuItem(R.id.sortname_asc)
        assertEquals(listOf("alpha.pdf", "beta.pdf", "gamma.pdf"), names(list))

        // The filter is a substring match: "et" occurs in "beta" but in neither "alpha" nor
        // "gamma", so one row remains.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("et", false)
        Host.settle()
        assertEquals(listOf("beta.pdf"), names(list))
        // An empty query restores all three rows for the steps that follow.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        Host.settle()

        activity.findViewById<View>(R.id.action_fvrt).performClick()
        // The favourite action here leads to ActivityProVersion rather than marking anything.
        assertEquals(ActivityProVersion::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // a long press starts the selection; delete confirms, then files and rows go
        Host.longPressRow(list, 0)
        activity.findViewById<View>(R.id.action_delete).performClick()
        Host.settle()
        confirm()
        // After the ascending sort, position 0 is alpha.pdf, so that is the file removed.
        assertFalse(File(docs, "alpha.pdf").exists())
        assertEquals(listOf("beta.pdf", "gamma.pdf"), names(list))
    }

    @Test
    fun aSearchedRowsOptionsActOnThatRow() {
        Host.grantStorage()
        for (name in listOf("alpha.pdf", "beta.pdf", "gamma.pdf")) Files.pdf(File(docs, name), name)
        val activity = lists("pdf")
        val list = rows(activity)
        Host.until("rows") { list.adapter!!.itemCount == 3 }
        shadowOf(activity).clickMenuItem(R.id.sortname_asc)
        // ⋮ on the one row a search leaves (the tap ends the search)
        fun searched(query: String, option: Int) {
            activity.findViewById<SearchView>(R.id.searchView).setQuery(query, false)
            Host.settle()
            // Each query must leave exactly one row, so position 0 is always the searched file.
            assertEquals(1, list.adapter!!.itemCount)
            option(list, 0, option)
        }

        searched("gam", R.id.tvInfo)
        assertEquals("gamma.pdf", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFileName).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        searched("gam", R.id.tvaddtofav)
        // Favourites are stored by full path, not by name.
        assertEquals(listOf(File(docs, "gamma.pdf").path), runBlocking { DbHelper.getStringFavDocList() })

        // a name another file in the folder has is refused; that file stays
        searched("gam", R.id.tvRename)
        // The name is entered without an extension. It clashes with alpha.pdf, which shows the
        // extension is added before the check.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etFileNewName).setText("alpha")
        confirm()
        assertEquals("File already exist with the same name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(File(docs, "gamma.pdf").exists())
        // After the refusal the same rename dialog stays open, so it takes the second name.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etFileNewName).setText("delta")
        confirm()
        // gamma.pdf becomes delta.pdf, keeping its extension.
        assertEquals(setOf("alpha.pdf", "beta.pdf", "delta.pdf"), docs.list()!!.toSet())

        searched("del", R.id.tvDelete)
        confirm()
        assertEquals(setOf("alpha.pdf", "beta.pdf"), docs.list()!!.toSet())
        // The remaining rows keep the ascending order set earlier.
        assertEquals(listOf("alpha.pdf", "beta.pdf"), names(list))
    }

    @Test
    fun aFileOverTwoGigabytesIsListedAndARefreshDropsWhatLeftTheStorage() {
        Host.grantStorage()
        // 3L shl 30 is 3,221,225,472 bytes, beyond Int.MAX_VALUE (2,147,483,647). setLength gives
        // the file that size without writing data.
        val huge = File(docs, "huge.pdf").apply { parentFile!!.mkdirs(); java.io.RandomAccessFile(this, "rw").use { it.setLength(3L shl 30) } }
        val activity = lists("pdf")
        val list = rows(activity)
        Host.until("the huge file is listed") { list.adapter?.itemCount == 1 }
        Host.settle(3)
        // 3,221,225,472 / 1024 / 1024 = 3072, shown with a grouping separator as "3,072 Mb".
        assertTrue(list.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(R.id.tvSizeTime).text.startsWith("3,072 Mb"))
        huge.delete()
        (fragment(activity) as FragmentDocuments).onRefresh()
        Host.until("the list is empty") { list.adapter?.itemCount == 0 }
    }

    @Test
    fun recentAndFavouriteTabsListWhatWasOpenedAndBookmarked() {
        Host.grantStorage()
        runBlocking {
            for ((name, favourite) in listOf("seen.pdf" to false, "kept.pdf" to true)) {
                // insertDocs returns the new row id, narrowed to Int for updateFavouriteDoc.
                val id = DbHelper.insertDocs(DocumentsEntity().apply {
                    documentName = name; documentPath = Files.pdf(File(docs, name), name).path; filetype = "pdf"
                })!!.toInt()
                if (favourite) DbHelper.updateFavouriteDoc(true, id)
            }
        }
        val activity = lists("all")
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.recent
        Host.settle()
        val recent = rows(activity, R.id.rvRecent)
        // Recent lists both stored documents, whether or not they are favourites.
        Host.until("recent rows") { recent.adapter?.itemCount == 2 }
        assertEquals(setOf("seen.pdf", "kept.pdf"), names(recent).toSet())

        navigation.selectedItemId = R.id.favorite
        Host.settle()
        // The favourite tab has its own RecyclerView id, and only the favourite row appears there.
        val favourite = rows(activity, R.id.recycler_view)
        Host.until("favourite rows") { favourite.adapter?.itemCount == 1 }
        assertEquals(listOf("kept.pdf"), names(favourite))
        // the rebuilt grid adapter still opens a row
        shadowOf(activity).clickMenuItem(R.id.action_grid)
        Host.settle()
        // The list is looked up again after the grid switch instead of reusing the earlier
        // reference.
        Host.tapRow(rows(activity, R.id.recycler_view), 0)
        assertEquals(ActivityPdfReader::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun foldersTabGroupsTheDocumentsByFolder() {
        Host.grantStorage()
        Files.pdf(File(docs, "a.pdf"), "a")
        // A second folder directly under storage gives the Folders tab two directories to group.
        Files.pdf(File(Host.storage, "Work/b.pdf"), "b")
        val activity = lists("pdf")
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home
        Host.settle()
        val folders = rows(activity, R.id.rvDirectory)
        // Three rows means "My Collection" first and then one row per folder, with the folder
        // order left open.
        Host.until("folders listed") { folders.adapter?.itemCount == 3 }
        Host.settle(3)
        val shown = (0 until 3).map { folders.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(R.id.tvFolderName).text.toString() }
        assertEquals("My Collection", shown[0])
        assertEquals(setOf("Documents", "Work"), shown.drop(1).toSet())

        Host.tapRow(folders, shown.indexOf("Work"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityFolderList::class.java.name, next.component!!.className)
        // The tapped folder travels to ActivityFolderList as a Serializable ModelFolders under
        // "directory".
        assertEquals("Work", (next.getSerializableExtra("directory") as ModelFolders).directoryName)
        // another tab in its place lets go of the folder lists
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.recent
        Host.settle()
        // PresenterDocs is scoped to the activity, so this is the instance the Folders tab
        // observed.
        val scan = androidx.lifecycle.ViewModelProviders.of(activity).get(com.galdelor.alldocumentreader.docviewer.apputilities.PresenterDocs::class.java)
        assertFalse(scan.getDirectoryDataSet().hasObservers())
    }

    @Test
    fun rowsOpenByExtensionAndTheirOptionsAct() {
        Host.grantStorage()
        Files.pdf(File(docs, "report.pdf"), "report")
        // The two extensions take different routes: .txt opens ActivityDocumentViewer and .pdf
        // opens ActivityPdfReader.
        Files.text(File(docs, "readme.txt"), "hello")
        val activity = lists("all")
        val list = rows(activity)
        Host.until("rows") { list.adapter!!.itemCount == 2 }
        // Ascending by name puts "readme.txt" before "report.pdf", since 'a' < 'p' at the third
        // letter. Position 0 is therefore the text file.
        shadowOf(activity).clickMenuItem(R.id.sortname_asc)
        Host.tapRow(list, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDocumentViewer::class.java.name, next.component!!.className)
        // The viewer receives the whole DocumentsEntity as a Serializable extra "modelclasses".
        assertEquals("readme.txt", (next.getSerializableExtra("modelclasses") as DocumentsEntity).documentName)
        Host.tapRow(list, 1)
        assertEquals(ActivityPdfReader::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        option(list, 1, R.id.tvaddtofav)
        assertEquals(listOf(File(docs, "report.pdf").path), runBlocking { DbHelper.getStringFavDocList() })

        // a pinned shortcut opens the document through home
        option(list, 1, R.id.tvshortcut)
        // Exactly one pinned shortcut must exist, and starting ActivityHome with its intent
        // forwards to the pdf reader.
        val pinned = app.getSystemService(android.content.pm.ShortcutManager::class.java).pinnedShortcuts.single()
        val home = Host.start(com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome::class.java, pinned.intent).get()
        assertEquals(ActivityPdfReader::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        option(list, 1, R.id.tvInfo)
        assertEquals("report.pdf", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFileName).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        option(list, 1, R.id.tvRename)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etFileNewName).setText("summary")
        confirm()
        assertTrue(File(docs, "summary.pdf").exists())
        assertFalse(File(docs, "report.pdf").exists())
        // The stored record follows the rename: it is found under the new name with the new path,
        // and its favourite flag is kept.
        val stored = runBlocking { DbHelper.getDoc("summary.pdf") }!!
        assertEquals(File(docs, "summary.pdf").path, stored.documentPath)
        assertTrue(stored.isFavourite)

        option(list, 1, R.id.tvDelete)
        confirm()
        assertFalse(File(docs, "summary.pdf").exists())
        assertEquals(listOf("readme.txt"), names(list))
        // Deleting removes the stored record as well as the file and the row, leaving no stored
        // document.
        assertTrue(runBlocking { DbHelper.getAllDocs() }!!.isEmpty())
    }
}
