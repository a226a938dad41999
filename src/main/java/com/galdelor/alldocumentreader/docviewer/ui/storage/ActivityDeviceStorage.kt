/*
 * Shows a browsable list of the entries in a directory whose path arrives in the "file" intent
 * extra, along with a horizontal path bar above the list. On creation it sets up the toolbar, the
 * views and a native banner, then reads the extras and starts the first load. Each load asks for
 * storage permission and reads the listing on a single background thread. It then posts back to
 * the UI thread to refresh both adapters and update currentPath. Taps on path-bar entries, taps on
 * folder rows and swipe-to-refresh all run the same load, and onDestroy shuts the executor down.
 */
package com.galdelor.alldocumentreader.docviewer.ui.storage

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hzy.libp7zip.P7ZipApi
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.adapters.AdapterPath
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.adapters.AdapterSimple
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileInfoModel
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils.P7zipUtils
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils.ZipRarCommand
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

class ActivityDeviceStorage : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, View.OnLongClickListener {

    private var progressDialog: ProgressDialog? = null
    /**
     * A single-thread executor runs every listing, delete and 7z task one at a time, in the order
     * they were submitted. It is created only when the intent has extras, so every later load
     * depends on that.
     */
    private var executorService: ExecutorService? = null

    /**
     * The list handed to adapterSimple. It is filled only inside the posted UI-thread block, so
     * the adapter never sees a half-built list.
     */
    private var currentInfoList: MutableList<FileInfoModel>? = null
    var rvPathView: RecyclerView? = null
    var rvStorageView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var mToolbar: Toolbar? = null
    private var adapterPath: AdapterPath? = null
    private var adapterSimple: AdapterSimple? = null
    /**
     * Holds the starting path from the extras, then the path of the last load that finished.
     * onRefresh reloads whatever path this holds.
     */
    private var currentPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zip_and_rar)
        initToolbar()
        initViews()
        initAds()
        // Runs last because it uses rvPathView and the adapters that initViews creates.
        handleExtrasFromIntent()
    }

    private fun initToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets tasks that are already queued finish but rejects new submissions.
        executorService?.shutdown()
    }

    private fun initViews() {
        rvPathView = findViewById(R.id.fragment_storage_path)
        rvStorageView = findViewById(R.id.fragment_storage_list)
        swipeRefreshLayout = findViewById(R.id.fragment_storage_refresh)
        // A horizontal layout so path segments read left to right like a breadcrumb.
        rvPathView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        if (rvPathView != null) {
            adapterPath = AdapterPath(this, this)
            rvPathView!!.adapter = adapterPath
        }
        rvStorageView?.layoutManager = LinearLayoutManager(this)
        if (rvStorageView != null) {
            adapterSimple = AdapterSimple(this)
            rvStorageView!!.adapter = adapterSimple
        }
        // Row clicks from the list go to onClick, the same handler the path adapter uses.
        adapterSimple!!.hSetItemClickListener(this)
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    private fun initAds() {
        val hnativeBannerView: HnativeBannerView = findViewById(R.id.nativeContainer)
        MyApplication.hShowNativeBanner(hnativeBannerView)
    }

    private fun handleExtrasFromIntent() {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                currentPath = extras.getString("file")
                currentInfoList = ArrayList()
                executorService = Executors.newSingleThreadExecutor()
                Timber.d(currentPath!!)
                // The first load is posted on rvPathView with a 100 ms delay instead of being
                // called directly.
                rvPathView!!.postDelayed({ infoLoadFilePath(currentPath) }, 100)
            }
        }
    }

    /**
     * Loading goes in three steps: permission grant, then the background read through P7zipUtils,
     * then the UI update posted through rvPathView. If permission is denied, the shown list and
     * currentPath stay as they were.
     */
    fun infoLoadFilePath(path: String?) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    currentInfoList!!.clear()
                    executorService!!.submit(Runnable {
                        val infoListFromPath: List<FileInfoModel> = P7zipUtils.getInfoListFromPath(path)
                        // View updates must run on the main thread, so the result is posted back
                        // from the worker.
                        rvPathView!!.post(Runnable {
                            currentInfoList!!.clear()
                            currentInfoList!!.addAll(infoListFromPath)
                            adapterSimple!!.setDataList(currentInfoList!!)
                            swipeRefreshLayout!!.setRefreshing(false)
                            // currentPath changes only after a listing arrives, so the path bar
                            // and onRefresh always match the list on screen.
                            currentPath = path
                            adapterPath!!.setPathTopView(currentPath)
                            rvStorageView!!.smoothScrollToPosition(0)
                            // Scrolls the path bar to its last item, which is the deepest segment.
                            rvPathView!!.scrollToPosition(adapterPath!!.itemCount - 1)
                        })
                    })
                }

                override fun onDenied() {
                }
            }).request()
    }

    override fun onRefresh() {
        infoLoadFilePath(currentPath)
    }

    /**
     * A String tag is a path from the path bar, and a FileInfoModel tag is a list row. Only rows
     * that are folders trigger a load, so taps on plain files do nothing here.
     */
    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is String) {
            infoLoadFilePath(tag)
        } else if (tag is FileInfoModel) {
            if (tag.isFolder) {
                infoLoadFilePath(tag.getFilePath())
            }
        }
    }

    private fun onCompressFile(info: FileInfoModel) {
        // Writes the archive next to its source. For example, "/sdcard/a.txt" becomes
        // "/sdcard/a.txt.7z" in 7z format.
        val command: String =
            ZipRarCommand.compressedCommand(info.getFilePath(), info.getFilePath() + ".7z", "7z")
        runCommand(command)
    }

    override fun onLongClick(v: View): Boolean {
        return true
    }

    private fun onRemoveFile(info: FileInfoModel) {
        showProgressDialog()
        executorService!!.submit(Runnable {
            // The delete runs on the executor. The dialog is dismissed and the listing reloaded
            // through onRefresh only after it returns.
            FileUtils.delete(info.getFilePath())
            rvPathView!!.post(Runnable {
                dismissProgressDialog()
                onRefresh()
                SnackbarUtils.with(swipeRefreshLayout!!)
                    .setMessage("removed: " + info.getFileName()).show()
            })
        })
    }

    private fun runCommand(cmd: String) {
        showProgressDialog()
        executorService!!.submit(Runnable {
            // The native call blocks, which is why it runs on the executor. Its integer result
            // reaches showResult on the UI thread.
            val result = P7ZipApi.executeCommand(cmd)
            rvPathView!!.post(Runnable {
                dismissProgressDialog()
                showResult(result)
            })
        })
    }

    private fun showResult(result: Int) {
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun showProgressDialog() {
        // The dialog is built once, made non-cancelable, and reused for every later task.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setTitle(R.string.progress_title)
            progressDialog!!.setMessage(getText(R.string.progress_message))
            progressDialog!!.setCancelable(false)
        }
        progressDialog!!.show()
    }

    private fun dismissProgressDialog() {
        // Dismissing is skipped when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }
}
