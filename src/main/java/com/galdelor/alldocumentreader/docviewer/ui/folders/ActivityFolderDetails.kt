/*
 * Shows the documents stored under one folder. The folder arrives serialized in the launching
 * intent, and its id is used to load the matching documents from the database into a list that the
 * adapter displays. Tapping a row opens that document in the PDF reader. The toolbar, banner and
 * native ads are set up first, and the folder must be read from the intent before initView runs,
 * because the loading coroutine reads its id.
 */
package com.galdelor.alldocumentreader.docviewer.ui.folders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.RecyclerTouchListener
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.FoldersEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.adapters.AdapterDocuments
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import kotlinx.coroutines.launch

class ActivityFolderDetails : AppCompatActivity(), AdapterDocuments.OnClickCallBack {
    var rvFolderDetail: RecyclerView? = null
    var adapter: AdapterDocuments? = null
    /**
     * The list is filled in place after the adapter is created, and the adapter is then told that
     * the data set changed.
     */
    var list: MutableList<DocumentsEntity>? = null
    var prefs: DocReaderPrefs? = null
    var entity: FoldersEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_details)
        prefs = DocReaderPrefs(this)
        initToolbar()
        initAds()
        if (intent.extras != null) {
            // The key "modelclasses" is also used when starting the reader below, but there it
            // carries a DocumentsEntity.
            entity = intent.getSerializableExtra("modelclasses") as FoldersEntity?
        }
        initView()
    }

    private fun initView() {
        rvFolderDetail = findViewById(R.id.rvFolderDetail)
        list = ArrayList()
        adapter = AdapterDocuments(this, list, false, "all", this)
        adapter!!.hSetupCallback(this)
        rvFolderDetail?.adapter = adapter
        rvFolderDetail?.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch {
            // entity!! throws if the intent had no extras, because entity then stays null.
            val id = entity!!.id
            val collection = DbHelper.getFolderDoc(id)
            if (collection != null) {
                list!!.addAll(collection)
            }
            // When the folder has no documents the list stays empty and a toast is shown instead
            // of a refresh.
            if (!list.isNullOrEmpty()) {
                adapter!!.notifyDataSetChanged()
            } else {
                AppUtils.showToast(this@ActivityFolderDetails, "You haven't read anything yet")
            }
        }
        // Taps are handled through a RecyclerTouchListener on the RecyclerView, and positions
        // index into the same list that the adapter shows.
        rvFolderDetail?.addOnItemTouchListener(
            RecyclerTouchListener(this, rvFolderDetail,
                object : RecyclerTouchListener.ClickListener {
                    override fun onClick(view: View, position: Int) {
                        if (list?.get(position) != null) {
                            val intent =
                                Intent(this@ActivityFolderDetails, ActivityPdfReader::class.java)
                            // The clicked DocumentsEntity travels as an extra for the reader to
                            // open.
                            intent.putExtra("modelclasses", list?.get(position))
                            startActivity(intent)
                        }
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
        )
    }

    private fun initAds() {
        val bannerContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        MyApplication.hShowBanner(bannerContainer, AdPriorityType.H_AD_MOB)
        val smallNative = findViewById<HnativeBannerView>(R.id.containersmall)
        MyApplication.hShowNativeBanner(smallNative)
    }

    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like the back button.
        onBackPressed()
        return true
    }

    /** This screen has no search field to take the focus from. */
    override fun hDisableSearchFocus() {
    }
}
