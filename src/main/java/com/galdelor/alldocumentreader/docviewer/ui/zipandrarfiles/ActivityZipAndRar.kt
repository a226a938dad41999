/*
 * Opens a ZIP or RAR archive passed in the launching intent, extracts it next to itself with the
 * native 7-Zip command API, and then browses the extracted folder. Extraction runs on mExecutor
 * and folder listings on executorService. Both post their results back through rvPathListView, so
 * list, adapter and dialog updates happen on the main thread. After queuing extraction, the
 * archive is recorded in the document database by path, and that record drives the favourite
 * toggle and sharing. A breadcrumb adapter and the file list both route taps into onClick, which
 * reloads infoLoadPath for the chosen folder.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hzy.libp7zip.P7ZipApi
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.adapters.AdapterFilesItems
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.adapters.AdapterPath
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileInfoModel
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils.P7zipUtils
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils.ZipRarCommand
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as its own pull-to-refresh listener and as the click listener handed to AdapterPath, so
 * breadcrumb taps and refreshes both end in infoLoadPath.
 */
class ActivityZipAndRar : AppCompatActivity() , SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    var rvPathListView: RecyclerView? = null
    var rvStorageView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapterPath: AdapterPath? = null
    private var adapterFilesItems: AdapterFilesItems? = null
    /**
     * Backing list for the file adapter; it is only created in getExtrasFromIntent, and
     * infoLoadPath dereferences it with !!, so listings need the intent extras to have been
     * present.
     */
    private var currentFilesInfoList: MutableList<FileInfoModel>? = null
    /**
     * Single thread for folder listings, separate from mExecutor so listing never waits behind a
     * running extraction; like the list above, it exists only when extras were read.
     */
    private var executorService: ExecutorService? = null
    /**
     * Starts as the entity passed in the intent and may be swapped for the stored row found by
     * path, so later id and favourite checks use the database copy.
     */
    private var docsEntity: DocumentsEntity? = null
    private var dialog: ProgressDialog? = null
    var mToolbar: Toolbar? = null

    // Execute command Thread
    private var mExecutor: ExecutorService? = null

    /**
     * Kept so the favourite icon can be changed after the menu is built; it stays null until
     * onCreateOptionsMenu runs.
     */
    private var mMenu: Menu? = null

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    /**
     * Holds the archive path at first and, after each successful listing, the folder that listing
     * showed, which is what onRefresh reloads.
     */
    private var currentFilepath: String? = null
    /**
     * Set only for ".zip" or ".rar" inputs; for any other file it stays null and the delayed
     * listing receives null.
     */
    var extractPath : String? = null
    var type : String? = null

    /**
     * init must run before getExtrasFromIntent because the latter posts through rvPathListView!!,
     * and setupToolbar must run before updateTheme, which uses mToolbar!!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mExecutor = Executors.newSingleThreadExecutor()
        setContentView(R.layout.activity_zip_and_rar)
        setupToolbar()
        init()
        getExtrasFromIntent()
        loadAds()
        updateTheme(type)
    }

    /**
     * shutdown stops new tasks but lets queued ones finish, so a running extraction or listing can
     * still post its result afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        mExecutor?.shutdown()
        executorService?.shutdown()
    }

    private fun loadAds() {

        val nativeBanner = findViewById<HnativeBannerView>(R.id.nativeContainer)
        MyApplication.hShowNativeBanner(nativeBanner)

    }

    /**
     * Reads "file", "type" and "modelclasses" from the extras. Nothing at all is set up when the
     * intent carries no extras bundle.
     */
    private fun getExtrasFromIntent() {
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                currentFilepath = bundle.getString("file")
                type = bundle.getString("type")
                docsEntity = intent.getSerializableExtra("modelclasses") as DocumentsEntity?

                currentFilesInfoList = ArrayList()
                executorService = Executors.newSingleThreadExecutor()
                // The 100 ms delay lets the coroutine below assign extractPath first:
                // lifecycleScope dispatches on the main thread immediately, so the assignment
                // happens before this callback fires. The listing may still run before extraction
                // has finished.
                rvPathListView!!.postDelayed({ infoLoadPath(extractPath) }, 100)

                // The suffix test is case-sensitive, so "/sdcard/A.ZIP" matches neither branch and
                // nothing is extracted.
                if (currentFilepath!!.endsWith(".zip")) {
                    // The database bookkeeping below starts as soon as onExtractFile returns,
                    // which is when the command has been queued, not when extraction ends.
                    lifecycleScope.launch {
                                // Derives the output folder by removing the ".zip" suffix, for
                                // example "/sdcard/a.zip" becomes "/sdcard/a".
                                extractPath = currentFilepath?.removeSuffix(".zip")!!
                                try {
                                    onExtractFile(
                                        currentFilepath, extractPath!!
                                    )
                                    // Without the "modelclasses" extra there is no record to keep.
                                    if (docsEntity == null) return@launch

                                    // Records are matched by path. An existing record only
                                    // gets its time refreshed and replaces docsEntity, so its id
                                    // and favourite flag are used from here on.
                                    val file = DbHelper.getDocByPath(docsEntity!!.documentPath)
                                    if (file != null) {
                                        docsEntity = file
                                        DbHelper.updateTime(
                                            System.currentTimeMillis(),
                                            docsEntity!!.id
                                        )
                                    } else {
                                        // A new row gets the current time, and the id returned by
                                        // the insert is stored so favourite toggling can address
                                        // it.
                                        docsEntity!!.time = System.currentTimeMillis()
                                        val id = DbHelper.insertDocs(
                                            docsEntity!!
                                        )
                                        // When the insert returns null, the entity keeps whatever
                                        // id it arrived with, and onOptionsItemSelected refuses
                                        // favourites unless that id is above zero.
                                        if (id != null) {
                                            docsEntity!!.id = id.toInt()
                                        }
                                    }
                                } catch (e: UnsatisfiedLinkError) {
                                    e.printStackTrace()
                                }
                    }
                } else if (currentFilepath!!.endsWith(".rar")){
                    lifecycleScope.launch {
                                extractPath = currentFilepath?.removeSuffix(".rar")!!
                                try {
                                    onExtractFile(
                                        currentFilepath, extractPath!!
                                    )
                                    if (docsEntity == null) return@launch

                                    val file = DbHelper.getDocByPath(docsEntity!!.documentPath)
                                    if (file != null) {
                                        docsEntity = file
                                        DbHelper.updateTime(
                                            System.currentTimeMillis(),
                                            docsEntity!!.id
                                        )
                                    } else {
                                        docsEntity!!.time = System.currentTimeMillis()
                                        val id = DbHelper.insertDocs(
                                            docsEntity!!
                                        )
                                        if (id != null) {
                                            docsEntity!!.id = id.toInt()
                                        }
                                    }
                                } catch (e: UnsatisfiedLinkError) {
                                    e.printStackTrace()
                                }
                    }

                }
            }
        }
    }

    /**
     * The path list scrolls horizontally as a breadcrumb bar, and the storage list scrolls
     * vertically for entries.
     */
    private fun init() {
        rvPathListView = findViewById(R.id.fragment_storage_path)
        rvStorageView = findViewById(R.id.fragment_storage_list)
        swipeRefreshLayout = findViewById(R.id.fragment_storage_refresh)
        rvPathListView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvPathListView?.let {
            adapterPath = AdapterPath(this,this)
            it.adapter = adapterPath
        }
        rvStorageView?.layoutManager = LinearLayoutManager(this)
        rvStorageView?.let {
            adapterFilesItems = AdapterFilesItems(this)
            it.adapter = adapterFilesItems
        }
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    private fun setupToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Each call asks for storage permission first. On grant, it lists the path off the main thread
     * and then replaces the list contents, stops the refresh spinner, updates the breadcrumb and
     * scrolls both lists.
     */
    fun infoLoadPath(path: String?) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // Clears immediately on grant, before the background listing returns.
                    currentFilesInfoList!!.clear()
                    // The executor has one thread, so listings finish in the order they were
                    // requested, and the last request's data is the last to be shown.
                    executorService!!.submit(Runnable {
                        val data = P7zipUtils.getInfoListFromPath(path)
                        rvPathListView!!.post {
                            // Cleared again on the main thread so the list holds only this result,
                            // even if another listing was posted in between.
                            currentFilesInfoList!!.clear()
                            currentFilesInfoList!!.addAll(data)
                            adapterFilesItems!!.setDataList(currentFilesInfoList!!)
                            swipeRefreshLayout!!.isRefreshing = false
                            // Only after data arrives does the path become current, so a refresh
                            // repeats the last folder that actually loaded.
                            currentFilepath = path
                            adapterPath!!.setPathTopView(currentFilepath)
                            rvStorageView!!.smoothScrollToPosition(0)
                            // Scrolls to the last breadcrumb so the deepest folder stays in view.
                            rvPathListView!!.scrollToPosition(adapterPath!!.itemCount - 1)
                        }
                    })
                }

                // On denial nothing is listed and the spinner state is left as it was.
                override fun onDenied() {}
            }).request()
    }

    /**
     * A String tag is treated as a path to open. A FileInfoModel tag opens only when it is a
     * folder, so taps on plain files do nothing.
     */
    override fun onClick(v: View) {
        val obj = v.tag
        if (obj is String) {
            infoLoadPath(obj)
            Timber.d(obj)
        } else if (obj is FileInfoModel) {
            if (obj.isFolder) {
                infoLoadPath(obj.filePath)
            }
        }
    }

    /**
     * Builds the 7-Zip command string and queues it; exceptions while building or submitting are
     * printed and swallowed, so the caller continues either way.
     */
    private fun onExtractFile(info :String?,extractPath :String) {
        try {
            val extractCommand = ZipRarCommand.extractCommand(info, extractPath)
            runCommand(extractCommand)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads currentFilepath, which is the archive path itself until the first listing lands.
     */
    override fun onRefresh() {
        infoLoadPath(currentFilepath)
    }

    /**
     * The dialog is built once and reused; it is not cancelable, so it stays up until runCommand's
     * callback dismisses it.
     */
    private fun showProgressDialog() {
        if (dialog == null) {
            dialog = ProgressDialog(this)
            dialog!!.setTitle(R.string.progress_title)
            dialog!!.setMessage(getText(R.string.progress_message))
            dialog!!.setCancelable(false)
        }
        dialog!!.show()
    }

    private fun dismissProgressDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The dialog is shown before submission and dismissed in the posted callback, so it covers the
     * whole native run.
     */
    private fun runCommand(cmd :String) {
        showProgressDialog()
        mExecutor!!.submit(Runnable {
            // Blocks the executor thread until the native command finishes and returns its exit
            // code.
            val result = P7ZipApi.executeCommand(cmd)
            rvPathListView!!.post {
                dismissProgressDialog()
                showResult(result)
                // Lists the extracted folder so the new entries appear; currentFilepath still holds
                // the archive while the first listing has not landed.
                infoLoadPath(extractPath)
            }
        })
    }
    /**
     * Menu items are addressed by position: item 0 is the favourite star and item 1 is disabled
     * and hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_doc_viewer, menu)
        if (mMenu != null) {
            mMenu!!.getItem(1).isEnabled = false
        }
        if (docsEntity != null){
            updateFavoriteIcon(docsEntity!!.isFavourite)
        }
        // Runs after the favourite icon update, so only item 0 remains visible from this pair.
        mMenu!!.getItem(1).isVisible = false

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A favourited document shows the unstar icon and an unfavourited one shows the star, so the
     * icon shows the action a tap will take. It needs mMenu already set.
     */
    private fun updateFavoriteIcon(isFavourite: Boolean) {
        if (isFavourite) {
            mMenu!!.getItem(0).icon = ContextCompat.getDrawable(
                this@ActivityZipAndRar,
                R.drawable.icon_unstar_new
            )
        } else {
            mMenu!!.getItem(0).icon = ContextCompat.getDrawable(
                this@ActivityZipAndRar,
                R.drawable.icon_star_new
            )
        }
    }

    /**
     * Colours the toolbar and status bar from the "type" extra. Null or any string not listed
     * leaves the layout's default colours.
     */
    fun updateTheme(type: String?) {
        if (type != null) {
            when (type) {
                "all" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    this.window.apply {
                        // The status bar colour only takes effect when the window draws system bar
                        // backgrounds, so the flag is added before each colour is set.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.colorPrimaryDark)
                    }

                }
                "pdf" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pdfcolor))
                    this.window.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.pdfcolordark)
                    }

                }
                "doc" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.wordcolor))
                    this.window.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.wordcolordark)
                    }

                }
                "xlsx" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.excelcolor))
                    this.window.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.excelcolordark)
                    }


                }
                "pptx" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pptcolor))
                    this.window.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.pptcolordark)
                    }

                }
                "zip" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.zipcolor))
                    this.window.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.zipcolordark)
                    }

                }
                "rar" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.rarcolor))
                    this.window.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.rarcolordark)
                    }

                }
                "txt" -> {
                    this.mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor))
                    this.window.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = ContextCompat.getColor(this@ActivityZipAndRar, R.color.textcolordark)
                    }
                }
            }
        }
    }

    /**
     * Shares the archive at documentPath, not the extracted folder. A null docsEntity or a path
     * that FileProvider cannot map throws, and the catch below absorbs it, so nothing is shown.
     */
    fun shareFile() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // The authority must match a FileProvider declared in the manifest under this package
            // name plus ".provider", or getUriForFile throws.
            val authority = packageName + ".provider"
            val uri = FileProvider.getUriForFile(
                this,
                authority, File(docsEntity!!.documentPath)
            )
            intent.type = "application/octet-stream"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            startActivity(Intent.createChooser(intent, "Share File"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Favourite toggling needs a stored record. Sharing works from the path alone, and every item
     * still falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favourite) {
            if (docsEntity != null) {
                // Only ids above zero count as stored rows. For example, an entity whose insert
                // returned null and whose id stayed 0 gets the error toast.
                if (docsEntity!!.id > 0) {
                    lifecycleScope.launch {

                                if (!docsEntity!!.isFavourite) {
                                    // The interstitial is shown only when adding a favourite, not
                                    // when removing one.
                                    ShowInter.showInterstitial(this@ActivityZipAndRar)
                                    DbHelper.updateFavouriteDoc(
                                        true, docsEntity!!.id
                                    )
                                    docsEntity!!.isFavourite = true
                                    AppUtils.showToast(this@ActivityZipAndRar, "Added to favourites")
                                } else {
                                    DbHelper.updateFavouriteDoc(
                                        false,
                                        docsEntity!!.id
                                    )
                                    docsEntity!!.isFavourite = false
                                    AppUtils.showToast(this@ActivityZipAndRar, "Removed from favourites")
                                }
                                // Refreshes the icon from the flag just written, so icon, entity
                                // and database agree after the toggle.
                                updateFavoriteIcon(docsEntity!!.isFavourite)
                    }
                } else {
                    AppUtils.showToast(this, "error occured")
                }
            } else {
                AppUtils.showToast(this, "error occured")
            }
        } else if (item.itemId == R.id.action_share) {
            shareFile()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps the native exit code to a message: 0 success, 1 warning, 2 fault, 7 command error, 8
     * memory, 255 user stop. Any other code, such as 3, keeps the success message set as the
     * default.
     */
    private fun showResult(result: Int) {
        var msgId = R.string.msg_ret_success
        when (result) {
            0 -> msgId = R.string.msg_ret_success
            1 -> msgId = R.string.msg_ret_warning
            2 -> msgId = R.string.msg_ret_fault
            8 -> msgId = R.string.msg_ret_memmory
            7 -> msgId = R.string.msg_ret_command
            255 -> msgId = R.string.msg_ret_user_stop
        }
        // The snackbar is anchored to the refresh layout, so it appears over the file list.
        SnackbarUtils.with(swipeRefreshLayout!!)
            .setMessage(getString(msgId))
            .show()
    }


}
