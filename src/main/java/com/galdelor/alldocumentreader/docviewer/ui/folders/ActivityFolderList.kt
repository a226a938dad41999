/*
 * Shows the documents of one file type that sit in one folder, and lets the user sort them.
 * onCreate sets up the toolbar, reads the "type" extra, loads the ads and then builds the list. It
 * asks PresenterDocs to run for that type and observes its document set. Each non-empty emission
 * is narrowed to the folder from the "directory" extra and written into `list`, which the adapter
 * displays. The menu's sort items reorder that same `list` in place and notify the adapter, and
 * changeBackground tints the toolbar and status bar for the type.
 */
package com.galdelor.alldocumentreader.docviewer.ui.folders

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.PresenterDocs
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.adapters.AdapterDocuments
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * Also serves as the adapter's OnClickCallBack, registered in initViews through hSetupCallback.
 */
class ActivityFolderList : AppCompatActivity() , AdapterDocuments.OnClickCallBack {



    var sharedPreferences : DocReaderPrefs? = null
    var recyclerview: RecyclerView? = null
    /**
     * Set from the "directory" extra on every emission; filterDocumentList reads its
     * directoryName, so it has to be assigned before filtering runs.
     */
    var modelFolders: ModelFolders? = null
    private lateinit var adapterDocuments: AdapterDocuments
    /**
     * The same list object handed to the adapter; emissions and sorts change its contents in place
     * and then notify the adapter.
     */
    var list: MutableList<DocumentsEntity>? = null
    var toolbar: Toolbar? = null
    /**
     * Chooses the document kind for PresenterDocs, the adapter and the colours. initViews
     * dereferences it with !!, so the activity throws a NullPointerException if started without a
     * "type" extra.
     */
    private var type: String? = null

    /**
     * Makes the toolbar's up arrow behave like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.folder_documentlist_activity)
        setupToolbar()
        // Without extras, type stays null.
        if (intent.extras != null) type = intent.getStringExtra("type")
        initAds()
        // setupToolbar has to run first, because changeBackground dereferences toolbar.
        initViews()
        changeBackground(type)
    }

    private fun initViews() {
        sharedPreferences = DocReaderPrefs(this)
        list = ArrayList<DocumentsEntity>()
        recyclerview = findViewById(R.id.recyclerView)
        // The adapter starts over the empty list; the observer fills it later.
        adapterDocuments =  AdapterDocuments(this, list, false, type!!, this)
        adapterDocuments.hSetupCallback(this)
        // ViewModelProviders scopes the PresenterDocs to this activity, so a recreated activity
        // gets the same instance back.
        val docs = ViewModelProviders.of(this).get(PresenterDocs::class.java)
        // Holds the unfiltered emission; the observer lambda captures it and reuses it across
        // emissions.
        val tempList: MutableList<DocumentsEntity?> = ArrayList<DocumentsEntity?>()
        // Runs on every emission of the document set while this activity is at least started.
        // Empty or null emissions change nothing.
        // The walk for this type publishes the documents observed below.
        docs.executeMain(type!!, this)
        docs.getDocumentDataSet().observe(this, Observer { entities: List<DocumentsEntity>? ->
            if (entities != null) {
                try {
                    if (!entities.isEmpty()) {
                        // Each emission replaces what an earlier one added.
                        tempList.clear()
                        list!!.clear()
                        tempList.addAll(entities)
                        if (intent.extras != null) {
                            // The folder comes from the "directory" extra and its name becomes the
                            // title before filtering (set on the activity, so the support action
                            // bar does not put the label back).
                            modelFolders = intent.getSerializableExtra("directory") as ModelFolders?
                            title = modelFolders!!.directoryName
                            if (tempList.size > 0) filterDocumentList(tempList)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        recyclerview?.layoutManager = LinearLayoutManager(this)
        recyclerview?.adapter = adapterDocuments
    }

    /**
     * Fills the small native banner view and the banner container through the MyApplication
     * helpers.
     */
    fun initAds() {
        val view = findViewById<HnativeBannerView>(R.id.containersmall)
        MyApplication.hShowNativeBanner(view)
        val layout = findViewById<FrameLayout>(R.id.ad_view_container)
        MyApplication.hShowBanner(layout, AdPriorityType.H_AD_MOB)
    }

    /**
     * Installs the toolbar as the support action bar and shows the up arrow that
     * onSupportNavigateUp handles.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Appends to the already cleared list every entry whose documentPath contains the folder name
     * as a substring. With the name "Docs", both "/storage/Docs/a.pdf" and "/storage/MyDocs/b.pdf"
     * are kept. A null entry throws here, and the observer's catch handles it.
     */
    private fun filterDocumentList(tempList: List<DocumentsEntity?>) {
        for (i in tempList.indices) {
            if (tempList[i]!!.documentPath.contains(modelFolders!!.directoryName)) list!!.add(tempList[i]!!)
        }
        adapterDocuments.notifyDataSetChanged()
    }

    /**
     * Each known type sets the toolbar colour and a darker status-bar colour.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. A null or
     * unlisted type leaves the theme colours.
     */
    fun changeBackground(type: String?) {
        if (type != null) {
            when (type) {
                "all" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
                }

                "doc" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.wordcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.wordcolordark)
                }

                "pdf" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pdfcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.pdfcolordark)
                }

                "rar" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.rarcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.rarcolordark)
                }

                "txt" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.textcolordark)
                }

                "zip" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.zipcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.zipcolordark)
                }

                "pptx" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pptcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.pptcolordark)
                }

                "xlsx" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.excelcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.excelcolordark)
                }
            }
        }
    }

    /**
     * Hides the first inflated item. The action view of action_fvrt opens ActivityProVersion with
     * fromMain=true; the !! requires that item to have an action view.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        menu.getItem(0).isVisible = false
        menu.findItem(R.id.action_fvrt).actionView!!.setOnClickListener { startActivity(Intent(this, ActivityProVersion::class.java).putExtra("fromMain", true)) }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each sort branch follows the same steps. It copies the entries into tempList, sorts it, and
     * refills list in place. It then clears the recycled view pool, so no stale holders are
     * reused, and notifies the adapter. Other items go straight to super, whose result is always
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sortdate_asc) {
            val tempList = ArrayList<DocumentsEntity>()
            var i = 0
            val listSize = list!!.size
            while (i < listSize) {
                if (list!![i] != null) tempList.add(list!![i]!!)
                i++
            }
            // The pattern is hour, minutes, AM/PM marker, day, full month name and year.
            // SimpleDateFormat built this way uses the default locale, so stored month names must
            // match the device's language to parse.
            @SuppressLint("SimpleDateFormat") val simpleDateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
            Collections.sort(tempList) { s1, s2 ->
                if (s1 != null && s2 != null) {
                    try {
                        // Compares the parsed dates in ascending order. If either value fails to
                        // parse, the exception is printed and the pair counts as equal (0).
                        return@sort simpleDateFormat.parse(s1.dateCreated)!!.compareTo(simpleDateFormat.parse(s2.dateCreated))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                0
            }
            list!!.clear()
            list!!.addAll(tempList)
            recyclerview!!.recycledViewPool.clear()
            adapterDocuments.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortdate_dsc) {
            val tempList = ArrayList<DocumentsEntity>()
            var i = 0
            val listSize = list!!.size
            while (i < listSize) {
                if (list!![i] != null) tempList.add(list!![i]!!)
                i++
            }
            @SuppressLint("SimpleDateFormat") val simpleDateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
            Collections.sort(tempList) { s1, s2 ->
                if (s1 != null && s2 != null) try {
                    // Same as the ascending date sort but with the operands swapped, giving newest
                    // first. Parse failures are dropped silently and also yield 0.
                    return@sort simpleDateFormat.parse(s2.dateCreated)!!.compareTo(simpleDateFormat.parse(s1.dateCreated))
                } catch (ignored: ParseException) {
                }
                0
            }
            list!!.clear()
            list!!.addAll(tempList)
            recyclerview!!.recycledViewPool.clear()
            adapterDocuments.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortname_asc) {
            val tempList = ArrayList<DocumentsEntity>()
            var i = 0
            val listSize = list!!.size
            while (i < listSize) {
                if (list!![i] != null) tempList.add(list!![i]!!)
                i++
            }
            // Names are lowercased with the default locale before comparing, so "apple" sorts
            // before "Banana" rather than after it.
            Collections.sort(tempList) { s1, s2 ->
                if (s1 != null && s2 != null) return@sort s1.documentName.lowercase(Locale.getDefault()).compareTo(s2.documentName.lowercase(Locale.getDefault()))
                0
            }
            list!!.clear()
            list!!.addAll(tempList)
            recyclerview!!.recycledViewPool.clear()
            adapterDocuments.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortname_dsc) {
            val tempList = ArrayList<DocumentsEntity>()
            var i = 0
            val listSize = list!!.size
            while (i < listSize) {
                if (list!![i] != null) tempList.add(list!![i]!!)
                i++
            }
            // Descending name order, with the same lowercasing and the operands swapped.
            Collections.sort(tempList) { s1, s2 ->
                if (s1 != null && s2 != null) return@sort s2.documentName.lowercase(
                    Locale.getDefault()
                ).compareTo(s1.documentName.lowercase(Locale.getDefault()))
                0
            }
            list!!.clear()
            list!!.addAll(tempList)
            recyclerview!!.recycledViewPool.clear()
            adapterDocuments.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortsize_asc) {
            val tempList = ArrayList<DocumentsEntity>()
            var i = 0
            val listSize = list!!.size
            while (i < listSize) {
                if (list!![i] != null) tempList.add(list!![i]!!)
                i++
            }
            // Smallest first, e.g. 12 before 300.
            Collections.sort(tempList) { s1, s2 ->
                if (s1 != null && s2 != null) {
                    return@sort s1.sizeInKb.compareTo(s2.sizeInKb)
                }
                0
            }
            list!!.clear()
            list!!.addAll(tempList)
            recyclerview!!.recycledViewPool.clear()
            adapterDocuments.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortsize_dsc) {
            // Only this branch catches exceptions; a failure here is printed and the list is left
            // as it was.
            try {
                val tempList = ArrayList<DocumentsEntity>()
                var i = 0
                val listSize = list!!.size
                while (i < listSize) {
                    if (list!![i] != null) tempList.add(list!![i]!!)
                    i++
                }
                Collections.sort(tempList) { s1, s2 ->
                    if (s1 != null && s2 != null) {
                        return@sort s2.sizeInKb.compareTo(s1.sizeInKb)
                    }
                    0
                }
                list!!.clear()
                list!!.addAll(tempList)
                recyclerview!!.recycledViewPool.clear()
                adapterDocuments.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter's search-focus callback has no effect in this screen.
     */
    override fun hDisableSearchFocus() {

    }
}
