/*
 * Follows the app's entry path. The splash leads to the permission screen or the premium offer,
 * and the permission screen handles denied and granted results. The home screen's tiles, storage
 * card, drawer items and exit dialog are checked, along with its handling of a file handed to it
 * by a view intent. Each step is checked through the next activity Robolectric records as started
 * and through whether the current activity is finishing. Host.grantStorage switches on the paths
 * that need storage access.
 */
package com.galdelor.alldocumentreader.docviewer.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Files
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import com.galdelor.alldocumentreader.docviewer.ui.main.ActivityDocsMain
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import com.galdelor.alldocumentreader.docviewer.ui.permission.ActivityPermissionScreen
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.ui.splash.SplashActivity
import com.galdelor.alldocumentreader.docviewer.ui.webview.ActivityWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class StartPathTest : AppTest() {

    @Test
    fun splashAsksForStorageThenOffersPremiumToAnUnpaidUser() {
        val first = Host.start(SplashActivity::class.java).get()
        // Thirty settle rounds let the splash's hand-off run before the started activity is read.
        Host.settle(30)
        // Without storage access, the splash goes to the permission screen and finishes.
        assertEquals(ActivityPermissionScreen::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        Host.grantStorage()
        val granted = Host.start(SplashActivity::class.java).get()
        Host.settle(30)
        val next = shadowOf(granted).nextStartedActivity
        assertEquals(ActivityProVersion::class.java.name, next.component!!.className)
        // The default of true makes this fail if the extra is absent, so the splash must pass
        // fromMain as false.
        assertFalse(next.getBooleanExtra("fromMain", true))
    }

    @Test
    fun permissionScreenGoesOnOnlyOnceStorageIsGranted() {
        val screen = Host.start(ActivityPermissionScreen::class.java).get()
        // Accepting starts a permission request, which Robolectric records both as the last
        // requested permission and as a started REQUEST_PERMISSIONS activity. The requested set
        // must include write external storage.
        Host.click(screen, R.id.btn_accept)
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).nextStartedActivity.action)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))

        // A denied result for every requested permission starts nothing and keeps the screen open.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)

        // Storage is granted before the granted results are delivered, so the current permission
        // state and the delivered results agree.
        Host.grantStorage()
        val grantedResults = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grantedResults)
        assertEquals(ActivityProVersion::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun homeTilesCardsAndBackDoWhatTheySay() {
        Host.grantStorage()
        val home = Host.start(ActivityHome::class.java).get()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)
        // The home grid has nine tiles. Tapping tile 1 opens ActivityDocsMain with type pdf.
        assertEquals(9, grid.adapter!!.itemCount)
        Host.tapRow(grid, 1)
        val tile = shadowOf(home).nextStartedActivity
        assertEquals(ActivityDocsMain::class.java.name, tile.component!!.className)
        assertEquals("pdf", tile.getStringExtra("type"))

        Host.click(home, R.id.internal)
        // The internal storage card opens the browser at Host.storage, and the storage view is
        // visible.
        assertEquals(Host.storage.path, shadowOf(home).nextStartedActivity.getStringExtra("file"))
        assertEquals(android.view.View.VISIBLE, home.findViewById<android.view.View>(R.id.storageView).visibility)

        home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
            .performIdentifierAction(R.id.action_privacy, 0)
        // The privacy drawer item opens ActivityWeb, which loads the bundled privacy policy asset.
        val web = Host.follow(home, ActivityWeb::class.java)
        assertEquals("file:///android_asset/privacy_policy.html",
            shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

        // a store link no app can open is reported, not a crash
        shadowOf(app).checkActivities(true)
        home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
            .performIdentifierAction(R.id.cp_pip, 0)
        assertEquals("Unable to open this link", ShadowToast.getTextOfLatestToast())
        shadowOf(app).checkActivities(false)

        // Back shows an exit dialog: the negative button keeps home open, while a second back and
        // the positive button finish it.
        home.onBackPressed()
        Host.settle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.btn_negative).performClick()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        Host.settle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_positive).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun homeOpensAFileHandedToItAndRejectsItsOwnPrivateFiles() {
        val pdf = Files.pdf(File(Host.storage, "Download/report.pdf"), "Page one")
        // A view intent for a pdf on shared storage makes home open ActivityPdfReader, with an
        // entity whose path is the file's path.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")
            .setClass(app, ActivityHome::class.java)
        val home = Host.start(ActivityHome::class.java, view).get()
        val reader = shadowOf(home).nextStartedActivity
        assertEquals(ActivityPdfReader::class.java.name, reader.component!!.className)
        assertEquals(pdf.path, (reader.getSerializableExtra("modelclasses") as DocumentsEntity).documentPath)

        // A file in the app's own files directory, handed in the same way, starts nothing and
        // shows the "File path not found" toast.
        val private = Files.text(File(app.filesDir, "secret.txt"), "private")
        val intoPrivate = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(private), "text/plain")
            .setClass(app, ActivityHome::class.java)
        val rejected = Host.start(ActivityHome::class.java, intoPrivate).get()
        assertNull(shadowOf(rejected).nextStartedActivity)
        assertEquals("File path not found", ShadowToast.getTextOfLatestToast())
    }
}
