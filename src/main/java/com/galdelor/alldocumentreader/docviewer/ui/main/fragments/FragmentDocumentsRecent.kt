/*
 * Shows the saved document records from DbHelper in a RecyclerView that can switch between a list
 * and a two-column grid, with search, sorting and a multi-select mode for sharing or deleting.
 * Records are reloaded into the mutable list field on every resume, and sorting and deletion
 * change that same list in place before the adapter is told to redraw. A long press starts a
 * support ActionMode whose callback drives share and delete; finishing the mode clears the
 * adapter's selections. The grid toggle reads the menu saved in onCreateOptionsMenu, so that menu
 * must exist first.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.RecyclerTouchListener
import com.galdelor.alldocumentreader.docviewer.databinding.FragmentRecentDocumentsBinding
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.ActivityDocsMain
import com.galdelor.alldocumentreader.docviewer.ui.main.adapters.AdapterDocuments
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository.Sorting
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class FragmentDocumentsRecent : Hilt_FragmentDocumentsRecent(), AdapterDocuments.OnClickCallBack {
    /**
     * Set in onCreateView and read with !! everywhere else, so any method that touches views must
     * run only after the view has been created.
     */
    private var binding: FragmentRecentDocumentsBinding? = null

    /**
     * False means a vertical list and true a two-column grid; flipped by the toolbar grid item and
     * applied by changeRecyclerViewLayout.
     */
    private var isGrid = false
    /**
     * Non-null only while the multi-select mode is showing; onDestroyActionMode resets it, which
     * lets enableActionMode start a fresh mode on the next long press.
     */
    private var actionMode: ActionMode? = null
    private lateinit var actionModeCallback: ActionModeCallback
    /**
     * Saved in onCreateOptionsMenu so changeRecyclerViewLayout can swap the icon of the menu's
     * first item.
     */
    private lateinit var myMenu: Menu

    /**
     * Changed only in place (clear, addAll, removeAt) after init, so the instance handed to the
     * adapter stays the one being updated.
     */
    private var list: MutableList<DocumentsEntity> = mutableListOf()
    private lateinit var adapter: AdapterDocuments
    /**
     * Fixed at "all", so getList always takes the DbHelper.getAllDocs branch.
     */
    private val type: String = "all"
    private lateinit var prefs: DocReaderPrefs
    /**
     * Becomes true as soon as any search text changes and is never reset in this class.
     */
    var isDataIsSearched = false

    private val sorting = Sorting()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecentDocumentsBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before initRecycler, because it replaces list with the fresh instance the
        // adapter is then built with.
        init()
        initRecycler()
        recyclerClickListener()
        searchViewListener()
    }


    private fun init() {
        actionModeCallback = ActionModeCallback()
        prefs = DocReaderPrefs(activity)
        list = mutableListOf()
    }


    private fun initRecycler() {
        binding!!.rvRecent.setHasFixedSize(true)
        binding!!.rvRecent.layoutManager = LinearLayoutManager(activity)
        // The false argument selects the list layout; changeRecyclerViewLayout rebuilds the
        // adapter with true for the grid.
        adapter = AdapterDocuments(activity!!, list, false, type, requireActivity() as AppCompatActivity)
        binding!!.rvRecent.adapter = adapter
        adapter.hSetupCallback(this)
    }

    private fun searchViewListener() {
        binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false from both callbacks tells SearchView the query was not fully
                // handled, leaving its default behaviour in place; the adapter's Filter does the
                // matching.
                adapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                isDataIsSearched = true
                adapter.filter.filter(newText)
                return false
            }
        })
    }

    private fun recyclerClickListener() {
        binding!!.rvRecent.addOnItemTouchListener(
                RecyclerTouchListener(
                        activity,
                        binding!!.rvRecent,
                        object : RecyclerTouchListener.ClickListener {
                            override fun onClick(view: View, position: Int) {
                                // A plain tap only changes selection once multi-select is active;
                                // otherwise it just clears the adapter-wide checked flag.
                                if (adapter.selectedItemCount > 0) {
                                    enableActionMode(position)
                                } else {
                                    AdapterDocuments.isChecked = false
                                }
                            }

                            override fun onLongClick(view: View, position: Int) {
                                // A long press turns on the checked flag and starts or extends the
                                // selection with the pressed row.
                                AdapterDocuments.isChecked = true
                                enableActionMode(position)
                            }
                        })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        myMenu = menu
        requireActivity().menuInflater.inflate(R.menu.toolbar_menu, menu)
        // An item with an action view never reaches onOptionsItemSelected.
        menu.findItem(R.id.action_fvrt).actionView!!.setOnClickListener { showPremiumDialog() }
    }

    private fun showPremiumDialog() {
        val intent = Intent(context, ActivityProVersion::class.java)
        intent.putExtra("fromMain", true)
        startActivity(intent)
    }

    /**
     * Every branch falls through to the super call, so the returned value comes from the base
     * class even for handled items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_grid) {
            isGrid = !isGrid
            changeRecyclerViewLayout()
            // isShowAd is a flag shared on ActivityDocsMain, so the interstitial appears on the
            // first grid toggle after it is set, not on every toggle.
            if (ActivityDocsMain.isShowAd) {
                ShowInter.showInterstitial(requireActivity())
                ActivityDocsMain.isShowAd = false
            }
        } else if (item.itemId == R.id.action_fvrt) {
            showPremiumDialog()
        } else if (item.itemId == R.id.sortdate_asc) {
            // Each sort result is copied back into list by updateRecycler rather than replacing
            // the field.
            updateRecycler(sorting.sortDateAscending(list))
        } else if (item.itemId == R.id.sortdate_dsc) {
            updateRecycler(sorting.sortDateDescending(list))
        } else if (item.itemId == R.id.sortname_asc) {
            updateRecycler(sorting.sortNameAscending(list))
        } else if (item.itemId == R.id.sortname_dsc) {
            updateRecycler(sorting.sortNameDescending(list))
        } else if (item.itemId == R.id.sortsize_asc) {
            updateRecycler(sorting.sortSizeAscending(list))
        } else if (item.itemId == R.id.sortsize_dsc) {
            updateRecycler(sorting.sortSizeDescending(list))
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getList() {
        lifecycleScope.launch {
            // Clearing first means a null result from DbHelper leaves an empty list and shows the
            // not-found layout.
            list.clear()
            val lst = if (type != "all") DbHelper.getSpecificList(type) else DbHelper.getAllDocs()
            if (lst != null) {
                list.addAll(lst)
            }
            // For example, 3 records show the RecyclerView and hide the placeholder; 0 records
            // hide the RecyclerView and show both the placeholder layout and its text.
            if (list.size > 0) {
                binding!!.layoutNotfound.visibility = View.GONE
                binding!!.rvRecent.visibility = View.VISIBLE
            } else {
                binding!!.layoutNotfound.visibility = View.VISIBLE
                binding!!.rvRecent.visibility = View.GONE
                binding!!.tvNotFound.visibility = View.VISIBLE
            }
            adapterNotify()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up records added while another screen was in front.
        getList()
    }

    private fun changeRecyclerViewLayout() {
        if (isGrid) {
            // Assumes the grid toggle is the first item of toolbar_menu; the icon shows the layout
            // the next tap will switch to.
            myMenu.getItem(0).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_baseline_grid_off_24dp)
            // The adapter is detached and a new one built because the grid flag is a constructor
            // argument; the callback must be set again on each new adapter.
            binding!!.rvRecent.adapter = null
            adapter = AdapterDocuments(activity!!, list, true, type, requireActivity() as AppCompatActivity)
            adapter.hSetupCallback(this)
            binding!!.rvRecent.adapter = adapter
            binding!!.rvRecent.layoutManager = GridLayoutManager(activity, 2)
        } else {
            myMenu.getItem(0).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_baseline_grid_on_24dp)
            binding!!.rvRecent.adapter = null
            adapter = AdapterDocuments(activity!!, list, false, type, requireActivity() as AppCompatActivity)
            adapter.hSetupCallback(this)
            binding!!.rvRecent.adapter = adapter
            binding!!.rvRecent.layoutManager = LinearLayoutManager(activity)
        }
    }

    private fun enableActionMode(position: Int) {
        // Only the first selection starts the mode; later taps reuse it and just toggle the row.
        if (actionMode == null) {
            try {
                actionMode = (requireActivity() as ActivityDocsMain).startSupportActionMode(actionModeCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        toggleSelection(position)
    }

    private fun toggleSelection(position: Int) {
        try {
            adapter.toggleSelection(position)
            val count = adapter.selectedItemCount
            // Deselecting the last row finishes the mode, which runs onDestroyActionMode; for
            // example, two selected rows give the title "2 items selected".
            if (count == 0) {
                actionMode!!.finish()
            } else {
                actionMode!!.title = "$count items selected"
                // The callback's onPrepareActionMode returns false, so this invalidate changes no
                // menu items.
                actionMode!!.invalidate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteSelectedDocs() {
        try {
            val selectedItem = adapter.selectedItems
            // Walk from the end so earlier positions are not shifted by removals
            for (i in selectedItem.indices.reversed()) {
                Timber.d(selectedItem.size.toString() + "size of the selected items")
                // Each deleteDoc call schedules its own coroutine, so the list removals and the DB
                // deletes happen when those coroutines run, not inside this loop.
                deleteDoc(selectedItem[i])
            }
            adapterNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteDoc(position: Int) {
        // The entity and path are read now, before the coroutine starts, so they describe the row
        // selected at call time.
        val entity = list[position]
        val path = entity.documentPath
        val file = File(path)
        try {
            lifecycleScope.launch {
                if (file.exists()) {
                    if (file.delete()) {
                        try {
                            // The media scanner is asked to rescan the deleted path so the media
                            // store stops listing it; the callbacks do nothing.
                            MediaScannerConnection.scanFile(context, arrayOf(path, path),
                                    arrayOf("application/pdf"),
                                    object : MediaScannerConnection.MediaScannerConnectionClient {
                                        override fun onMediaScannerConnected() {}

                                        override fun onScanCompleted(path: String, uri: Uri?) {}
                                    })
                            ShowInter.showInterstitial(requireActivity())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A failed delete only shows a toast; the code after this block still
                        // removes the record from the DB and from the list.
                        AppUtils.showToast(context, "unable to delete file")
                    }
                }
                // This runs whether or not the file existed, so a record whose file is already
                // gone is still removed.
                val id = entity.id
                DbHelper.removeDocs(id)
                list.removeAt(position)
                adapterNotify()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareMultipleFiles() {
        val files = ArrayList<Uri>()
        try {
            val selectedItem = adapter.selectedItems
            // Walking the indices in reverse makes the shared URIs come out in the reverse of
            // selectedItems order.
            for (i in selectedItem.indices.reversed()) {
                Timber.d(selectedItem.size.toString() + "size of the selected items")
                val path = list[selectedItem[i]].documentPath
                // Content URIs are built with the FileProvider authority packageName +
                // ".provider", which must match the provider declared for the app.
                files.add(FileProvider.getUriForFile(context!!, activity!!.packageName + ".provider", File(path)))
            }
            shareMultiple(files)
            adapterNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareMultiple(files: ArrayList<Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // The wildcard MIME type lets any app that accepts multiple streams appear in the chooser.
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        startActivity(Intent.createChooser(intent, "Share files"))
    }


    private fun updateRecycler(list: List<DocumentsEntity>) {
        Timber.d("Sorted List : ${list.size}")
        // Clears this.list before copying the parameter in.
        this.list.clear()
        this.list.addAll(list)
        // Emptying the recycled view pool makes the rows be created and bound anew after the
        // reorder.
        binding!!.rvRecent.recycledViewPool.clear()
        adapterNotify()
    }

    fun adapterNotify() {
        adapter.notifyDataSetChanged()
    }

    override fun hDisableSearchFocus() {
        // Collapsing the search view, clearing its focus and handing focus to the surrounding
        // layout hides the search input.
        binding!!.searchView.setIconified(true)
        binding!!.searchView.clearFocus()
        binding!!.searchViewLayout.requestFocus()
    }

    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_multiple_selection, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed on prepare.
            return false
        }

        /**
         * Returns true only for share and delete; share leaves the mode open, while the delete
         * dialog's buttons finish it.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_share                                      -> {
                    shareMultipleFiles()
                    return true
                }
                R.id.action_delete                                     -> {
                    FancyAlertDialog.Builder(requireActivity())
                            .setTextTitle("DELETE FILES?")
                            .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILES?")
                            .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_all_docs))
                            .setNegativeColor(R.color.colorPrimary)
                            .setNegativeButtonText("Cancel")
                            .setOnNegativeClicked { _, dialog ->
                                dialog.dismiss()
                                // Cancelling both closes the dialog and ends the selection mode.
                                mode.finish()
                            }
                            .setPositiveButtonText("Delete")
                            .setPositiveColor(R.color.red_color_picker)
                            .setOnPositiveClicked { _, _ ->
                                try {
                                    // Both branches delete the selected documents in the same way,
                                    // so premium status does not change the result.
                                    if (prefs.isPremium) {
                                        deleteSelectedDocs()
                                    } else {
                                        deleteSelectedDocs()
                                    }
                                    // Finishing the mode after deletion clears the adapter's
                                    // selections through onDestroyActionMode.
                                    mode.finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            .build().show()
                    return true
                }
                else                                                   -> {
                    return false
                }
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Clearing selections here covers every way the mode ends: back press, deselecting the
            // last row or a dialog button.
            adapter.clearSelections()
            actionMode = null
        }
    }
}
