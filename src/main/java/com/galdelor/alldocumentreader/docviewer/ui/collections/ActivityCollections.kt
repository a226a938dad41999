/*
 * Shows the user's saved cropped documents from the database in a two-column grid and lets them
 * select several to share or delete. onCreate builds the toolbar and reads the "type" extra to
 * tint it. It also hands one mutable list to the adapter. onResume fills that list from DbHelper
 * once per creation, guarded by the companion flag. Taps and long presses on the grid drive a
 * support ActionMode whose title tracks the adapter's selection count. Its menu leads either to a
 * share chooser or to a confirmation dialog that removes each selected entry from the database and
 * from the list.
 */
package com.galdelor.alldocumentreader.docviewer.ui.collections

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.RecyclerTouchListener
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity
import com.galdelor.alldocumentreader.docviewer.ui.collections.adapters.AdapterCollections
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File

class ActivityCollections : AppCompatActivity() {
    /**
     * Created once in onCreate and passed to the adapter; later loads and deletes change its
     * contents in place and then call notifyDataSetChanged.
     */
    var list: MutableList<CropEntity>? = null
    var adapterCollections: AdapterCollections? = null
    var type: String? = null
    var toolbar: Toolbar? = null
    var croppedRecycler: RecyclerView? = null
    private var layoutNotfound: LinearLayout? = null
    var tvNotFound: TextView? = null
    var prefs: DocReaderPrefs? = null
    private var actionModeCallback: ActionModeCallback? = null
    /**
     * Non-null only while selection mode is showing; onDestroyActionMode sets it back to null so
     * the next long press starts a new mode.
     */
    private var actionMode: ActionMode? = null
    /**
     * The toolbar's up arrow acts the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collections)
        // Raising the flag here means a newly created activity loads the list in its first
        // onResume, while later resumes of the same instance skip reloading.
        flag = true
        // The toolbar must exist before changeBackground below, which dereferences it with !!, and
        // handleExtras must run before that call so type is set.
        initToolbar()
        actionModeCallback = ActionModeCallback()
        handleExtras()

        prefs = DocReaderPrefs(this)
        list = ArrayList()
        adapterCollections = AdapterCollections(this, list, this)
        initAds()
        layoutNotfound = findViewById(R.id.layoutNotfound)
        tvNotFound = findViewById(R.id.tvNotFound)
        croppedRecycler = findViewById(R.id.rvCroped)
        croppedRecycler?.adapter = adapterCollections
        // Two columns, so a list of 5 entries fills three rows, the last holding one item.
        croppedRecycler?.layoutManager = GridLayoutManager(this, 2)


        changeBackground(type)
      // A tap changes the selection only when at least one item is already selected; otherwise it
      // just clears AdapterCollections.isChecked. A long press sets isChecked and opens selection
      // mode with the pressed item toggled.
      croppedRecycler?.addOnItemTouchListener(RecyclerTouchListener(this, croppedRecycler, object : RecyclerTouchListener.ClickListener {
            override fun onClick(view: View, position: Int) {

                if (adapterCollections!!.selectedItemCount > 0) {
                    enableActionMode(position)
                } else {
                    AdapterCollections.isChecked = false


                }
            }

            override fun onLongClick(view: View, position: Int) {
                AdapterCollections.isChecked = true

                enableActionMode(position)
            }
        }))

    }

    private fun handleExtras() {
        if (intent != null)
            // Left null when the extra is absent, in which case changeBackground keeps the
            // layout's toolbar color.
            type = intent.getStringExtra("type")
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = "My Collections"
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }


    }

    private fun initAds() {
        MyApplication.hShowNativeBanner(findViewById(R.id.containersmall))
        MyApplication.hShowBanner(findViewById(R.id.ad_view_container), AdPriorityType.H_AD_MOB)
    }


    override fun onResume() {


        super.onResume()
        // Because flag is raised only in onCreate, coming back to this screen from another
        // activity does not reread the database.
        if (flag) {
            // Runs in the activity's lifecycle scope, so the load is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                flag = false
                // Cleared before reloading so entries are not added twice.
                list!!.clear()
                val all = DbHelper.getAllCroppedDocs()
                // A null result from DbHelper is treated like an empty table.
                if (all != null) {
                    list!!.addAll(all)
                }

                // With no rows the empty-state views are shown; otherwise loadTemplate refreshes
                // the grid and hides them.
                if (list!!.size == 0) {
                    layoutNotfound!!.visibility = View.VISIBLE
                    tvNotFound!!.visibility = View.VISIBLE

                } else {
                    loadTemplate()
                }


            }

        }

    }



    private fun loadTemplate() {
        // Rechecks the size so it also handles an empty list, in which case the grid is made
        // invisible but keeps its layout space.
        if (list != null && list!!.size > 0) {
            adapterCollections!!.notifyDataSetChanged()
            layoutNotfound!!.visibility = View.GONE
            croppedRecycler!!.visibility = View.VISIBLE
        } else {
            layoutNotfound!!.visibility = View.VISIBLE
            croppedRecycler!!.visibility = View.INVISIBLE
            tvNotFound!!.visibility = View.VISIBLE

        }

    }

    private fun enableActionMode(position: Int) {
        // Only the first selection starts the mode; later calls reuse it and just toggle. A
        // failure to start is logged and leaves actionMode null.
        if (actionMode == null) {

            try {
                actionMode = startSupportActionMode(actionModeCallback!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        toggleSelection(position)
    }

    private fun toggleSelection(position: Int) {

        try {
            adapterCollections!!.toggleSelection(position)
            val count = adapterCollections!!.selectedItemCount
            // With two items selected the title reads "2 items selected"; deselecting both brings
            // count to 0, and finishing the mode clears the selections through
            // onDestroyActionMode.
            if (count == 0) {
                actionMode!!.finish()
            } else {
                actionMode!!.title = "$count items selected"
                actionMode!!.invalidate()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_multiple_selection, menu)
            return true
        }

        /**
         * Returns false because the menu inflated once stays the same for every selection count;
         * the title is set directly in toggleSelection.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_delete -> {
                    // The dialog does not block, so this branch returns true at once and deletion
                    // happens only from the positive button.
                    val alertDialogBuilder = FancyAlertDialog.Builder(this@ActivityCollections)
                            .setTextTitle("DELETE FILES?")
                            .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILE?")
                            .setImageDrawable(
                                    resources.getDrawable(
                                            R.drawable.icon_all_docs
                                    )
                            )
                            .setNegativeColor(R.color.colorPrimary)
                            .setNegativeButtonText("Cancel")
                            .setOnNegativeClicked { view, dialog ->

                                dialog.dismiss()
                                // Cancelling also ends selection mode, which clears the adapter's
                                // selections.
                                mode.finish()
                            }
                            .setPositiveButtonText("Delete")
                            .setPositiveColor(R.color.red_color_picker)
                            .setOnPositiveClicked { view, dialog ->
                                try {
                                    if (!prefs!!.isPremium) {
                                        deleteImages()

                                    } else {
                                        deleteImages()

                                    }
                                    // deleteImages reads the adapter's selected positions, so it
                                    // must run before mode.finish(), whose onDestroyActionMode
                                    // clears them.
                                    dialog.dismiss()
                                    mode.finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                    alertDialogBuilder.build().show()


                    true
                }
                R.id.action_share -> {
                    // Sharing leaves selection mode open, so the same items stay selected after
                    // the chooser closes.
                    shareMultipleFiles()
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs however the mode ends: count reaching zero, either dialog button, or the back
            // button.
            adapterCollections!!.clearSelections()
            actionMode = null
        }
    }

    /**
     * Any type not listed, including null, leaves the toolbar color untouched; only "pdf" also
     * recolors the status bar, adding the window flag needed to draw that color.
     */
    fun changeBackground(type: String?) {
        if (type != null) {
            when (type) {
                "all" -> toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary))
                "doc" -> toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.wordcolor))
                "pdf" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.pdfcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this,R.color.pdfcolordark)
                }
                "pptx" -> toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.pptcolor))
                "rar" -> toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.rarcolor))
                "txt" -> toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.textcolor))
                "xlsx" -> toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.excelcolor))
                "zip" -> toolbar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.zipcolor))
            }
        }
    }

    private fun shareMultipleFiles() {

        try {
            val files = ArrayList<Uri>()
            val selectedItems = adapterCollections!!.selectedItems
            // Each selected adapter position indexes into list, and the URIs are added in reverse
            // order of the selection.
            for (i in selectedItems.indices.reversed()) {
                Timber.d("${selectedItems.size}size of the selected items")
                val entity = list!![selectedItems[i]]
                val singleMedia = entity.imagePath
                // The authority must match a FileProvider declared under that name; a path outside
                // its configured roots makes getUriForFile throw, which the catch below logs, and
                // nothing is shared.
                files.add(FileProvider.getUriForFile(this, "$packageName.provider", File(singleMedia)))
            }
            shareMultipleImages(files)

            adapterCollections!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun deleteImages() {
        try {
            val selectedItems = adapterCollections!!.selectedItems
            // Positions are walked from last to first, and each deleteImage call launches its own
            // coroutine.
            for (i in selectedItems.indices.reversed()) {
                Timber.d("${selectedItems.size}size of the selected items")
                deleteImage(selectedItems.get(i))


            }
            // This refresh runs right after the coroutines are launched; each coroutine also
            // notifies the adapter once its own row is gone.
            adapterCollections!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun shareMultipleImages(files: java.util.ArrayList<Uri>) {


        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // A wildcard MIME type lets any app that accepts multiple streams appear in the chooser.
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        startActivity(Intent.createChooser(intent, "Share files"))


    }

    private fun deleteImage(position: Int) {

        try {
            lifecycleScope.launch {
                if (list?.get(position) == null) {
                    return@launch
                }
                val entity = list!![position]
                // The database row is removed before the in-memory entry, so the grid drops the
                // item only after its delete call returns. Removing by entity keeps the right one
                // when several deletes run at once and positions have shifted.
                DbHelper.deleteSingleCroppedDoc(entity.id)
                list?.remove(entity)
                adapterCollections!!.notifyDataSetChanged()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Because flag lives in the companion, every instance of this activity shares it.
     */
    companion object {
        // Set in onCreate and cleared after the first load in onResume
        @JvmField
        var flag = true
    }
}
