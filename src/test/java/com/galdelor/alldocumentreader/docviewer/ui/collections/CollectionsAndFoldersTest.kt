/*
 * Drives the collection of saved cropped images and the two folder screens through their views.
 * Images are saved as small blue JPEGs in the app's private DocumentReader directory and inserted
 * with DbHelper, so ActivityCollections lists them from the database. Row actions go through each
 * row's power menu, whose items are picked by index, and deletes are confirmed through the latest
 * AlertDialog. ActivityFolderList scans one storage directory for one type, while
 * ActivityFolderDetails lists documents linked to a folder row by folderId. After each action the
 * tests check both the titles on screen and the rows in the database.
 */
package com.galdelor.alldocumentreader.docviewer.ui.collections

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.FoldersEntity
import com.galdelor.alldocumentreader.docviewer.ui.folders.ActivityFolderDetails
import com.galdelor.alldocumentreader.docviewer.ui.folders.ActivityFolderList
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityPreviewImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class CollectionsAndFoldersTest : AppTest() {

    /**
     * Writes a 40 by 30 image and stores its entity with the current time. The returned row id is
     * copied onto the entity, so callers hold the id the database assigned.
     */
    private fun saveImage(title: String): CropEntity {
        val file = File(app.getDir("DocumentReader", Context.MODE_PRIVATE), "$title.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val entity = CropEntity().apply { this.title = title; imagePath = file.path; timeStamp = System.currentTimeMillis() }
        entity.id = runBlocking { DbHelper.insertCroppedDocs(entity) }!!.toInt()
        return entity
    }

    private fun collections(): ActivityCollections =
        Host.start(ActivityCollections::class.java, Intent(app, ActivityCollections::class.java).putExtra("type", "all")).get()

    /**
     * Reads every row's title in adapter order. The settle comes first because findViewByPosition
     * returns null for a row that is not laid out, and the !! would then throw.
     */
    private fun titles(list: RecyclerView): List<String> {
        Host.settle(3)
        return (0 until list.adapter!!.itemCount).map {
            list.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(R.id.tv_playlist_name).text.toString()
        }
    }

    /** Taps the row's menu, then its item at index (0 rename, 1 share, 2 delete). */
    private fun rowMenu(list: RecyclerView, position: Int, index: Int) {
        list.layoutManager!!.findViewByPosition(position)!!.findViewById<View>(R.id.ivOption).performClick()
        Host.settle(2)
        // The power menu is the app's latest popup window, and its ListView is found by the menu
        // library's own id.
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(com.skydoves.powermenu.R.id.power_menu_listView)
        // Items are picked by position, so this depends on the menu order given in the comment
        // above.
        menu.performItemClick(null, index, index.toLong())
        Host.settle()
    }

    private fun confirmDelete() {
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle()
    }

    @Test
    fun folderListShowsThatFoldersDocumentsSorted() {
        Host.grantStorage()
        // The files are created in the order b, a, c. A pdf in a second folder checks that the
        // list stays inside Reports.
        for (name in listOf("b.pdf", "a.pdf", "c.pdf")) Files.pdf(File(Host.storage, "Reports/$name"), name)
        Files.pdf(File(Host.storage, "Other/z.pdf"), "z")
        val folder = ModelFolders().apply { directoryName = "Reports"; directoryPath = File(Host.storage, "Reports").path }
        val activity = Host.start(ActivityFolderList::class.java, Intent(app, ActivityFolderList::class.java)
            .putExtra("directory", folder).putExtra("type", "pdf")).get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for exactly three rows, so z.pdf from Other must not appear.
        Host.until("the folder's documents") { list.adapter!!.itemCount == 3 }
        assertEquals("Reports", activity.supportActionBar!!.title)
        // Sorting by name descending gives c, b, a.
        shadowOf(activity).clickMenuItem(R.id.sortname_dsc)
        Host.settle(3)
        assertEquals(listOf("c.pdf", "b.pdf", "a.pdf"), (0..2).map {
            list.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(R.id.tvDocumentName).text.toString()
        })
    }

    @Test
    fun folderDetailsListsTheDocumentsFiledThere() {
        val work = FoldersEntity().apply { playlistName = "Work" }
        // The folder and document rows are inserted on the IO dispatcher. The folder's generated
        // id is copied back so the document can point at it and the screen gets the same entity.
        runBlocking(Dispatchers.IO) {
            work.id = DbHelper.allDocReader.folderDao.hInsertFolder(work).toInt()
            DbHelper.insertDocs(DocumentsEntity().apply {
                documentName = "a.pdf"; documentPath = Files.pdf(File(Host.storage, "a.pdf"), "a").path; folderId = work.id
            })
        }
        val details = Host.start(ActivityFolderDetails::class.java, Intent(app, ActivityFolderDetails::class.java).putExtra("modelclasses", work)).get()
        val list = details.findViewById<RecyclerView>(R.id.rvFolderDetail)
        Host.until("the folder's document") { list.adapter?.itemCount == 1 }
        Host.settle(3)
        assertEquals("a.pdf", list.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(R.id.tvDocumentName).text.toString())
    }

    @Test
    fun emptyCollectionSaysSo() {
        val activity = collections()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutNotfound).visibility)
    }

    @Test
    fun savedImagesAreListedOpenedRenamedSharedAndDeleted() {
        saveImage("first")
        saveImage("second")
        val activity = collections()
        val list = activity.findViewById<RecyclerView>(R.id.rvCroped)
        Host.until("two images") { list.adapter!!.itemCount == 2 }
        // The titles come back in insert order: first, then second.
        assertEquals(listOf("first", "second"), titles(list))

        // Tapping a thumbnail opens the preview, with the image's title passed as imgname.
        list.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.video_thumb).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityPreviewImage::class.java.name, preview.component!!.className)
        assertEquals("first", preview.getStringExtra("imgname"))

        rowMenu(list, 0, 0)
        val name = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etCollectionUpdate)
        // A name of only spaces is refused with the toast shown below.
        name.setText("  ")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRename).performClick()
        assertEquals("Enter Collection Name", ShadowToast.getTextOfLatestToast())
        // a taken name, spaces after it or not, is refused, and a new dialog replaces this one
        val first = ShadowDialog.getLatestDialog()
        name.setText("second  ")
        first.findViewById<View>(R.id.tvRename).performClick()
        Host.settle()
        assertEquals("File already exist with the same name", ShadowToast.getTextOfLatestToast())
        assertFalse(first.isShowing)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etCollectionUpdate).setText("holiday")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRename).performClick()
        Host.settle()
        // The renamed image keeps its position, and the database holds exactly one row under the
        // new title.
        assertEquals(listOf("holiday", "second"), titles(list))
        assertEquals(1, runBlocking { DbHelper.getFoldersByName("holiday") }!!.size)

        rowMenu(list, 1, 1)
        // Sharing starts a chooser. The stream uri in the wrapped intent uses the authority formed
        // from the package name plus .provider.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.provider", uri.authority)

        // Deleting the second row and confirming leaves only holiday, both on screen and in the
        // database.
        rowMenu(list, 1, 2)
        confirmDelete()
        assertEquals(listOf("holiday"), titles(list))
        assertEquals(listOf("holiday"), runBlocking { DbHelper.getAllCroppedDocs() }!!.map { it.title })
    }

    @Test
    fun aLongPressSelectsSeveralImagesToDeleteTogether() {
        for (title in listOf("one", "two", "three")) saveImage(title)
        val activity = collections()
        val list = activity.findViewById<RecyclerView>(R.id.rvCroped)
        Host.until("three images") { list.adapter!!.itemCount == 3 }
        // A long press on row 0 starts selection and a tap on row 2 adds it, so deleting removes
        // one and three and leaves two.
        Host.longPressRow(list, 0)
        Host.tapRow(list, 2)
        activity.findViewById<View>(R.id.action_delete).performClick()
        // Settling before and after the confirm lets the dialog appear and then the list refresh.
        Host.settle()
        confirmDelete()
        Host.settle()
        assertEquals(listOf("two"), titles(list))
        assertEquals(listOf("two"), runBlocking { DbHelper.getAllCroppedDocs() }!!.map { it.title })
    }
}
