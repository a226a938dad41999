/*
 * Hosts the home screen: a three-column grid of file-type tiles, a navigation drawer, a storage
 * usage graph and ad banners, each of which routes the user to a listing, viewer, storage or
 * store-link screen. onCreate sets up views in a fixed order: toolbar, grid, cards, any incoming
 * file intent, ads, drawer and then the storage graph. Grid taps and drawer items both send
 * file-type choices through mainIntent, which opens the listing screen with a short type key such
 * as "pdf" or "xlsx". A file handed in through a VIEW or MAIN intent is resolved to a path,
 * refused if it lies inside the app's own data directory, and dispatched by its extension to the
 * matching viewer. Back presses show a reusable exit dialog instead of closing the screen.
 */
package com.galdelor.alldocumentreader.docviewer.ui.home

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.navigation.NavigationView
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.tonyodev.storagegrapher.Storage
import com.tonyodev.storagegrapher.StorageGraphBar
import com.tonyodev.storagegrapher.widget.StorageGraphView
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.FilePaths
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.docviewer.ActivityDocumentViewer
import com.galdelor.alldocumentreader.docviewer.editorhelper.UtilRecyclerClickListener
import com.galdelor.alldocumentreader.docviewer.ui.collections.ActivityCollections
import com.galdelor.alldocumentreader.docviewer.ui.home.adapters.HomeMenuAdapter
import com.galdelor.alldocumentreader.docviewer.ui.home.models.ModelHomeMenu
import com.galdelor.alldocumentreader.docviewer.ui.main.ActivityDocsMain
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.ui.storage.ActivityDeviceStorage
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityPreviewImage
import com.galdelor.alldocumentreader.docviewer.ui.webview.ActivityWeb
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.ActivityZipAndRar

import java.io.File

/**
 * Implements View.OnClickListener so the collections card can register the activity itself as its
 * click handler; onClick tells views apart by id.
 */
class ActivityHome : AppCompatActivity(), View.OnClickListener {

    var textViewTitle: TextView? = null
    /**
     * Created in onCreate and again in initCards; mainIntent writes through it with !!, so it must
     * exist before any tile or drawer item is tapped.
     */
    var sharedPreferences: DocReaderPrefs? = null
    /**
     * Inflated once in initCards and reused by every exitDialog call, which is why exitDialog
     * first detaches it from any earlier parent.
     */
    var exitAlertView: View? = null
    /**
     * Starts null and becomes an empty list in initCards; openExternalIntent appends the entity it
     * builds with !!, so initCards must run first.
     */
    var listDocsEntity: MutableList<DocumentsEntity>? = null
    var recyclerView: RecyclerView? = null
    var toolbar: Toolbar? = null
    /**
     * Backs the grid adapter; loadData fills it with nine fixed tiles, and item clicks read it by
     * position.
     */
    var dataList: MutableList<ModelHomeMenu>? = null
    var adapter: HomeMenuAdapter? = null

    companion object {
        /**
         * Runs when the companion is first initialized and turns on vector drawables from
         * resources for compat views; onCreate repeats the same call.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
        /**
         * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
         * row; when the resolver returns no cursor, the URI's own path component is returned
         * instead.
         */
        @SuppressLint("Range")
        fun getPath(context: Context, uri: Uri): String? {
            val result: String?
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor == null) {
                result = uri.path
            } else {
                // Only the first row is read, and the cursor is closed right after its value is
                // taken.
                cursor.moveToFirst()
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                result = cursor.getString(idx)
                cursor.close()
            }
            return result
        }
    }

    /**
     * Card that opens the collections screen; its clicks are handled in onClick.
     */
    private var cvCollections:CardView?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so the layout inflated below can
        // already use vector resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        // Created before the layout is set; initCards later replaces it with a fresh instance.
        sharedPreferences=DocReaderPrefs(this)
        setContentView(R.layout.activity_home)

        // The toolbar must be set here before initDrawer, which receives it to attach the drawer
        // toggle.
        initToolbar()
        // The grid and initCards must both run before openExternalIntent, which adds to
        // listDocsEntity, created in initCards, and may start another activity at once.
        setupMenuRecycler()
        initCards()
        openExternalIntent()
        initAds()

        // The drawer toggle attaches to the toolbar installed by initToolbar; the storage graph is
        // set up last and looks up its own view.
        initDrawer(toolbar)
        showPhoneStorage()
    }

    private fun initToolbar() {
        toolbar=findViewById(R.id.toolbar)
        // Installing the toolbar as the action bar makes onCreateOptionsMenu inflate into it; the
        // empty title leaves only the toolbar's own views visible.
        setSupportActionBar(toolbar)
        title=""
    }

    private fun showPhoneStorage() {
        // The graph view must be assigned before showStorageDetails, which dereferences it with !!
        // in both of its branches.
        storageGraphView=findViewById(R.id.storageView)
        val internal:LinearLayout=findViewById(R.id.internal)

        showStorageDetails()
        storageGraphView?.setHorizontalScrollBarEnabled(true)
        // Tapping the internal-storage row opens the storage browser at the root of external
        // storage.
        internal.setOnClickListener {
            deviceStorageIntent() }

    }


    /**
     * Last file-type key chosen from the grid or drawer, holding the same strings passed to
     * mainIntent; openExternalIntent declares a local of the same name, which shadows this field
     * there.
     */
    private var type:String?=null

    private fun initDrawer(toolbar: Toolbar?) {
        val drawerLayout=findViewById<DrawerLayout>(R.id.drawer_layout)
        val navView=findViewById<NavigationView>(R.id.nav_view)
        // A null tint list keeps the menu icons in their own colors instead of the view's default
        // tint.
        navView.itemIconTintList = null
        textViewTitle=findViewById(R.id.tvTitle)

        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState()

        // Every branch falls through to closing the drawer, and the listener returns false, so the
        // tapped item is not shown as selected.
        navView.setNavigationItemSelectedListener { item ->


            if (item.itemId == R.id.action_saved) {
                val intent=Intent(this, ActivityCollections::class.java)
                // The "all" extra asks the collections screen for every saved item; the cropped
                // item below opens the same screen with no type extra.
                intent.putExtra("type","all")
                startActivity(intent)
            } else if (item.itemId == R.id.action_pdf) {
                // File-type items map to the short keys the listing screen expects, e.g. the Excel
                // item sends "xlsx" and the Word item sends "doc".
                type = "pdf"
                mainIntent("pdf")
            }
            else if (item.itemId == R.id.action_doc) {
                type = "doc"
                mainIntent("doc")

            }
            else if (item.itemId == R.id.action_pptx) {
                type = "pptx"
                mainIntent("pptx")
            }
            else if (item.itemId == R.id.action_txt) {
                type = "txt"
                mainIntent("txt")
            }
            else if (item.itemId == R.id.action_excel) {
                type = "xlsx"
                mainIntent("xlsx")
            }
            else if (item.itemId == R.id.action_zip) {
                type = "zip"
                mainIntent("zip")
            }
            else if (item.itemId == R.id.action_rar) {
                type = "rar"
                mainIntent("rar")
            }
            else if (item.itemId == R.id.action_all_files) {
                type = "all"
                mainIntent("all")

            }
            else if (item.itemId == R.id.action_family) {
                // This item opens the developer listing page in rateUs.
                rateUs()
            }
            else if (item.itemId == R.id.action_cropped) {
                startActivity(Intent(this, ActivityCollections::class.java))
            }
            else if (item.itemId == R.id.action_premium) {
                val intent=Intent(this, ActivityProVersion::class.java)
                intent.putExtra("fromMain",true)
                // Starts the premium screen for a result with request code 100 and the fromMain
                // flag; the toolbar action opens the same screen through a plain startActivity.
                startActivityForResult(intent, 100)

            } else if (item.itemId == R.id.action_share) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // The shared text ends with a store link built from this app's package name at
                // runtime.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Amazing Document Reader Application For your Smartphone\n\n https://play.google.com/store/apps/details?id=" + this.packageName)
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
            } else if (item.itemId == R.id.action_rate) {
                // The store link is likewise built from packageName at runtime.
                startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+packageName)))

            } else if (item.itemId == R.id.action_privacy) {
                startActivity(Intent(this, ActivityWeb::class.java))
            }



            else if (item.itemId == R.id.cp_recover) {
                // Each cross-promotion item passes a fixed store URL to openMoreApps, which
                // reports a missing viewer app with a toast.
                openMoreApps("https://play.google.com/store/apps/details?id=com.example.statussaver.whatsrecover")
            }

            else if (item.itemId == R.id.cp_ppt) {
                openMoreApps("https://play.google.com/store/apps/details?id=com.example.pptreader")
            }
            else if (item.itemId == R.id.cp_xlsx) {
                openMoreApps("https://play.google.com/store/apps/details?id=com.example.excelreader")
            }
            else if (item.itemId == R.id.cp_scanner) {
                openMoreApps("https://play.google.com/store/apps/details?id=com.example.ocr.translator.docscanner")
            }
            else if (item.itemId == R.id.cp_dox) {
                openMoreApps("https://play.google.com/store/apps/details?id=com.example.docreader")
            }
            else if (item.itemId == R.id.cp_pip) {
                openMoreApps("https://play.google.com/store/apps/details?id=com.example.editor.pipcamera")
            }

            drawerLayout.closeDrawer(GravityCompat.START)
            false
        }

    }


    /**
     * Opens any URL with an ACTION_VIEW intent; when no installed app can handle it,
     * ActivityNotFoundException is caught and a long toast is shown instead.
     */
    fun openMoreApps(url:String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Unable to open this link", Toast.LENGTH_LONG).show()
        }
    }


    // Opens a file handed to the app by an incoming VIEW or MAIN intent
    private fun openExternalIntent() {
        // The launching intent is checked once, from onCreate; only VIEW and MAIN actions with a
        // non-null MIME type are handled, and any other intent leaves the home screen as it is.
        if (intent != null) {
            val action = intent.action
            val type = intent.type
            // One entity is filled in by whichever branch runs and passed to the viewer as the
            // modelclasses extra.
            val model=DocumentsEntity()

            if (Intent.ACTION_VIEW == action && type != null){
                val uri = intent.data
                // FilePaths turns the incoming URI into a filesystem path; a null result or a path
                // under the app's data directory stops here with a toast.
                val filePath = FilePaths.getFilePath(uri, this)
                if (filePath == null || isInAppPrivateDir(filePath)) {
                    Toast.makeText(this, "File path not found", Toast.LENGTH_LONG).show()
                    return
                }
                // The name is everything after the last slash, e.g. /sdcard/Download/report.pdf
                // gives report.pdf; with no slash, lastIndexOf returns -1 and the whole path is
                // kept.
                val name = filePath.substring(filePath.lastIndexOf("/") + 1)
                model.documentPath = filePath
                model.documentName = name
                if (uri != null) {
                    // Size is taken in whole kilobytes by integer division, e.g. 2,600,000 bytes
                    // gives 2539; the unit is Kb below 1024 and MB otherwise, while fileSize keeps
                    // the kilobyte count in both cases.
                    val sizeInKb = (File(filePath).length() / 1024).toInt()
                    model.fileSize = sizeInKb
                    if (sizeInKb < 1024) {
                        model.sizeUnit = "Kb"
                    } else {
                        model.sizeUnit = "MB"
                    }
                }
                listDocsEntity!!.add(model)
                // Dispatch uses case-sensitive extension checks in this order; only the image
                // branch accepts upper-case JPG and PNG, so e.g. REPORT.PDF matches no branch and
                // nothing opens.
                if (name.endsWith(".pdf")) {
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityPdfReader::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "pdf")
                    startActivity(intent)
                } else if (name.endsWith(".txt")) {
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "txt")
                    startActivity(intent)
                } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "doc")
                    startActivity(intent)
                } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "pptx")
                    startActivity(intent)
                } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "xlsx")
                    startActivity(intent)
                } else if (name.endsWith(".rar")) {
                    // Archive viewers get the path twice: as the file extra and inside the entity.
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityZipAndRar::class.java)
                    intent.putExtra("file", model.documentPath)
                    intent.putExtra("type", "rar")
                    intent.putExtra("modelclasses", model)
                    startActivity(intent)
                } else if (name.endsWith(".zip")) {
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityZipAndRar::class.java)
                    intent.putExtra("file", model.documentPath)
                    intent.putExtra("type", "zip")
                    intent.putExtra("modelclasses", model)
                    startActivity(intent)
                } else if (name.endsWith(".jpg") || name.endsWith(".JPG") ||
                    name.endsWith(".PNG") || name.endsWith(".png") || name.endsWith(".jpeg")
                ) {
                    // Images go to the previewer with path and name extras instead of the entity,
                    // and with type "all".
                    val intent = Intent()
                    intent.setClass(this@ActivityHome, ActivityPreviewImage::class.java)
                    intent.putExtra("imagePath", model.documentPath)
                    intent.putExtra("imgname", model.documentName)
                    intent.putExtra("type", "all")
                    startActivity(intent)
                }
            }

            else if(Intent.ACTION_MAIN == action && type != null){
                // This branch reads the path straight from the URI's path component instead of
                // going through FilePaths, and it has no image branch, so images arriving this way
                // are not opened.
                val filePath = intent.data!!.path
                if (filePath != null && isInAppPrivateDir(filePath)) {
                    Toast.makeText(this, "File path not found", Toast.LENGTH_LONG).show()
                    return
                }
                val file = File(filePath)
                val name = file.name
                model.documentPath = filePath
                model.documentName = name
                // Same kilobyte count and unit rule as the VIEW branch.
                val sizeInKb = (file.length() / 1024).toInt()
                model.fileSize = sizeInKb
                Log.d("filesize",""+sizeInKb)
                if (sizeInKb < 1024) {
                    model.sizeUnit = "Kb"
                } else {
                    model.sizeUnit = "MB"
                }
                listDocsEntity!!.add(model)
                if (name.endsWith(".pdf")) {
                    val intent = Intent()
                    intent.setClass(this, ActivityPdfReader::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "pdf")
                    startActivity(intent)
                } else if (name.endsWith(".txt")) {
                    val intent = Intent()
                    intent.setClass(this, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "txt")
                    startActivity(intent)
                } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                    val intent = Intent()
                    intent.setClass(this, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "doc")
                    startActivity(intent)
                } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                    val intent = Intent()
                    intent.setClass(this, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "pptx")
                    startActivity(intent)
                } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                    val intent = Intent()
                    intent.setClass(this, ActivityDocumentViewer::class.java)
                    intent.putExtra("modelclasses", model)
                    intent.putExtra("type", "xlsx")
                    startActivity(intent)
                } else if (name.endsWith(".rar")) {
                    val intent = Intent()
                    intent.setClass(this, ActivityZipAndRar::class.java)
                    intent.putExtra("file", model.documentPath)
                    intent.putExtra("type", "rar")
                    intent.putExtra("modelclasses", model)
                    startActivity(intent)
                } else if (name.endsWith(".zip")) {
                    val intent = Intent()
                    intent.setClass(this, ActivityZipAndRar::class.java)
                    intent.putExtra("file", model.documentPath)
                    intent.putExtra("type", "zip")
                    intent.putExtra("modelclasses", model)
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links, so a path is
     * judged by where it really points. It counts as inside when it equals the data directory or
     * starts with it plus a separator; the separator stops a sibling whose name merely begins with
     * the data directory's name from matching. Any exception while resolving counts as inside, so
     * the caller refuses the file.
     */
    private fun isInAppPrivateDir(path: String): Boolean {
        return try {
            val target = File(path).canonicalFile.path
            val base = File(applicationInfo.dataDir).canonicalFile.path
            target == base || target.startsWith(base + File.separator)
        } catch (e: Exception) {
            true
        }
    }


    /**
     * Hands the storage screen the root of primary external storage as its starting folder.
     */
    private fun deviceStorageIntent() {
        val intent=Intent()
        intent.setClass(this,ActivityDeviceStorage::class.java)
        intent.putExtra("file", Environment.getExternalStorageDirectory().path)
        startActivity(intent)
    }


    /**
     * Both ad views are filled through MyApplication helpers; the banner container gets
     * AdPriorityType.H_AD_MOB as its priority.
     */
    private fun initAds() {
        val adContainerView = findViewById<FrameLayout>(R.id.ad_view_container)
        MyApplication.hShowBanner(adContainerView,AdPriorityType.H_AD_MOB)
        val containersmall = findViewById<HnativeBannerView>(R.id.containersmall)
        MyApplication.hShowNativeBanner(containersmall)

    }


    /**
     * Also creates the documents list and inflates the exit dialog view, both later dereferenced
     * with !!, so this must run in onCreate before openExternalIntent or any back press.
     */
    fun initCards(){
        sharedPreferences= DocReaderPrefs(this)
        listDocsEntity= arrayListOf()
        exitAlertView= layoutInflater.inflate(R.layout.alert_dialog_exit,null)
        cvCollections=findViewById(R.id.collections)
        cvCollections?.setOnClickListener(this)
    }

    /**
     * Opens a developer listing page; a missing viewer app is caught and reported with a toast.
     */
    private fun rateUs() {
        val uri: Uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Back never calls super, so the activity closes only through the exit dialog's positive
     * button.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    private fun exitDialog() {
        val builder = AlertDialog.Builder(this)
        // A dialog from an earlier back press still holds the reused view as its child; it has to
        // be removed first, because adding a view that already has a parent throws.
        if (exitAlertView!!.parent != null) {
            (exitAlertView!!.parent as ViewGroup).removeView(exitAlertView)
        }
        builder.setView(exitAlertView)
        val alertDialog = builder.create()
        if (alertDialog.window != null) {
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val btnPositive =exitAlertView!!.findViewById<Button>(R.id.btn_positive)
        // Listeners are set again on every call so that they refer to the dialog created now;
        // finishAffinity closes this activity and those below it with the same affinity in the
        // task.
        btnPositive.setOnClickListener {
            alertDialog.dismiss()
            alertDialog.cancel()
            finishAffinity()
        }
        val btnNegative =exitAlertView!!.findViewById<Button>(R.id.btn_negative)
        btnNegative.setOnClickListener {
            alertDialog.dismiss()
            alertDialog.cancel()
        }
        // Touches outside the dialog do not close it; only the buttons, or cancellation through
        // back, do.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
////////////-Internal Storage Details-////////
    private var storageGraphView: StorageGraphView?=null


    /**
     * Builds a two-bar graph of the primary volume, showing used space less the app's own
     * directories and free space; when the library finds no primary volume, the graph is hidden.
     */
    private fun showStorageDetails() {
        val volume = Storage.getPrimaryStorageVolume()
        if (volume != null) {
            // App space is the app directory bytes plus the primary app files directory bytes;
            // e.g. 40 GB used minus 1 GB of app space gives a 39 GB used bar, shown as a
            // percentage of total, with Math.abs keeping the figure non-negative.
            val appSpace: Long = Storage.getAppDirBytes(this) +
                    Storage.getPrimaryAppFilesDirBytes(this)

            val usedBar = StorageGraphBar(
                Storage.getStoragePercentage(
                    Math.abs(volume.usedSpace - appSpace), volume.totalSpace
                ),
                ContextCompat.getColor(this@ActivityHome, R.color.colorPrimary),
                getString(R.string.used) +": "+Storage.getFormattedStorageAmount(this@ActivityHome,Math.abs(volume.usedSpace - appSpace)),
                ""
            )
            // The free bar uses the volume's own percentage, so once app space is subtracted the
            // two bars need not add up to 100.
            val freeBar = StorageGraphBar(
                volume.freeSpacePercentage,
                ContextCompat.getColor(this@ActivityHome, R.color.colorDarkGrey),
                getString(R.string.free) +": "+Storage.getFormattedStorageAmount(this@ActivityHome,volume.freeSpace),
                ""

            )

            // Bars are appended on each call; the only caller is showPhoneStorage, run once from
            // onCreate.
            storageGraphView!!.addBars(usedBar, freeBar)
            storageGraphView!!.visibility = View.VISIBLE
        } else {
            storageGraphView!!.visibility = View.GONE
        }
    }



    /**
     * Only the collections card registers this listener; it opens collections for all types, like
     * the drawer's saved item.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.collections){
            val intent=Intent(this, ActivityCollections::class.java)
            intent.putExtra("type","all")
            startActivity(intent)
        }
    }

    /**
     * Opens the file listing for one type key, then sets the first-time flag to true in
     * DocReaderPrefs.
     */
    private fun mainIntent(type:String) {
        val intent=Intent(this, ActivityDocsMain::class.java)
        intent.putExtra("type",type)
        startActivity(intent)
        sharedPreferences!!.setFirstTime(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        // Hides the first item of toolbar_menu and the sort item; the favourite item's click is
        // wired on its action view, which the !! requires the menu to define.
        menu.getItem(0).isVisible = false
        menu.findItem(R.id.sort).isVisible = false
        menu.findItem(R.id.action_fvrt).actionView!!.setOnClickListener {
            showPremiumDialog()
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun showPremiumDialog() {
        val intent=Intent(this, ActivityProVersion::class.java)
        intent.putExtra("fromMain",true)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }


    /**
     * The adapter receives the same list that loadData fills afterwards in the same onCreate call,
     * before the grid is first laid out.
     */
    private fun setupMenuRecycler() {
        dataList= arrayListOf()
        recyclerView=findViewById(R.id.recyclerView)
        adapter = HomeMenuAdapter(dataList, this)

        // Three columns, so the nine tiles form three rows.
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        recyclerView?.adapter = adapter

        loadData()

        // Tile clicks come from a touch listener rather than the adapter; each tile's id is
        // matched case-insensitively to a type key, e.g. "Excel" becomes "xlsx" and "Word" becomes
        // "doc".
        recyclerView?.addOnItemTouchListener(
            UtilRecyclerClickListener(
                this,
                recyclerView!!,
                object : UtilRecyclerClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        if (dataList?.get(position) != null) {
                            if (dataList?.get(position)!!.id.equals("ALL", ignoreCase = true)) {
                                type="all"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("PDF", ignoreCase = true)) {
                                type="pdf"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("Excel", ignoreCase = true)) {
                                type="xlsx"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("Word", ignoreCase = true)) {
                                type="doc"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("TXT", ignoreCase = true)) {
                                type="txt"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("PPT", ignoreCase = true)) {
                                type="pptx"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("ZIP", ignoreCase = true)) {
                                type="zip"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("RAR", ignoreCase = true)) {
                                type="rar"
                                mainIntent(type!!)
                            }
                            else if (dataList?.get(position)!!.id.equals("Translate", ignoreCase = true)) {
                                // The Translate tile opens a fixed store URL instead of a file
                                // listing.
                                openMoreApps("https://play.google.com/store/apps/details?id=com.example.excelreader")
                            }

                        }
                    }

                    // Long presses do nothing.
                    override fun onItemLongClick(view: View, position: Int) {

                    }
                })
        )

    }

    /**
     * Adds the tiles in display order; the first argument is the id matched in onItemClick,
     * followed by the label, icon and background color, so renaming an id requires changing its
     * click branch too.
     */
    private fun loadData() {
        dataList!!.add(
            ModelHomeMenu("ALL", "All Files", R.drawable.icon_all_docs, R.color.alldocs_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("PDF", "PDF", R.drawable.icon_pdf_files, R.color.pdf_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("Excel", "Excel", R.drawable.icon_excel_files, R.color.excel_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("Word", "Word", R.drawable.icon_word_files, R.color.word_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("TXT", "TXT", R.drawable.icon_text_files, R.color.text_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("PPT", "PPT", R.drawable.icon_ppt_files, R.color.ppt_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("ZIP", "Zip Files", R.drawable.icon_zip_files, R.color.zip_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("RAR", "Rar Files", R.drawable.icon_rar_files, R.color.rar_bg, false)
        )
        dataList!!.add(
            ModelHomeMenu("Translate", getString(R.string.translate_ad), R.drawable.xlsx_cp, R.color.ad_bg, true)
        )

    }




}
