/*
 * Shows the user's favourite documents in a searchable list that can switch between a
 * single-column list and a two-column grid, and that can be sorted from the toolbar menu. On every
 * resume it empties favouriteList and refills it from DbHelper's favourites query inside
 * lifecycleScope, then switches between the list and the empty-state views. That one favouriteList
 * instance is handed to each AdapterDocuments it creates, so sorting and reloading change it in
 * place and then call adapterNotify. A contextual action mode offers delete and share for selected
 * items; folder deletion goes through savedFolderAdapter and folderList.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.FolderDelInterface
import com.galdelor.alldocumentreader.docviewer.databinding.FragmentFavouriteDocumentsBinding
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.FoldersEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.ActivityDocsMain
import com.galdelor.alldocumentreader.docviewer.ui.main.adapters.AdapterDocuments
import com.galdelor.alldocumentreader.docviewer.ui.main.adapters.SavedFolderAdapter
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository.Sorting
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Hilt injection entry point; it implements FolderDelInterface through folderDeleted and the
 * adapter's click callback through hDisableSearchFocus.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentDocumentsFavorite : Hilt_FragmentDocumentsFavorite(), FolderDelInterface, AdapterDocuments.OnClickCallBack {

    private lateinit var binding: FragmentFavouriteDocumentsBinding
    /**
     * Set to an empty ArrayList in init; deleteFolder indexes into it by adapter position.
     */
    var folderList: MutableList<FoldersEntity>? = null
    private var actionMode: ActionMode? = null
    private lateinit var actionModeCallback: ActionModeCallback
    /**
     * Flipped by the grid menu item; it decides which adapter flag and layout manager
     * changeRecyclerViewLayout installs.
     */
    private var isGrid = false
    private lateinit var adapterDocs: AdapterDocuments
    private lateinit var savedFolderAdapter: SavedFolderAdapter
    private lateinit var prefs: DocReaderPrefs
    /**
     * Captured in onCreateOptionsMenu; changeRecyclerViewLayout swaps the icon of the item at
     * index 0, so that slot must hold the grid toggle.
     */
    private lateinit var myMenu: Menu
    /**
     * Set to true on any query text change and never set back to false in this class.
     */
    var isDataIsSearched = false
    /**
     * Because this is "all", onResume takes the getDocFavList branch rather than the type-specific
     * query.
     */
    private val type ="all"

    /**
     * The same instance is passed to every adapter, so it is cleared and refilled rather than
     * reassigned, and the adapter sees the change after notify.
     */
    private var favouriteList:MutableList<DocumentsEntity> = mutableListOf()
   private var sorting: Sorting = Sorting()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the options menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true)


        Timber.d("Fragment Called Favourite")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Every later method reads binding, so none of them may run before onCreateView.
        binding= FragmentFavouriteDocumentsBinding.inflate(layoutInflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init and initRecycler must finish here, before onResume calls adapterNotify on
        // adapterDocs.
        init()
        initRecycler()

       searchViewListener()
    }

    private fun searchViewListener() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting filters the same way as typing; returning false leaves the default
                // SearchView handling in place.
                adapterDocs.filter.filter(query)

                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                isDataIsSearched=true
                adapterDocs.filter.filter(newText)
                return false
            }

        })
    }

    private fun initRecycler() {

        // The third argument is false here and true only where a GridLayoutManager is installed,
        // so it selects the item layout style.
        adapterDocs = AdapterDocuments(
            activity!!,
            favouriteList,
            false,
            type,
            requireActivity() as AppCompatActivity
        )
        // Lets the adapter call back into this fragment, for example to reach hDisableSearchFocus.
        adapterDocs.hSetupCallback(this)
        binding.recyclerView.adapter = adapterDocs
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

    }

    private fun init() {
        actionModeCallback = ActionModeCallback()
        prefs = DocReaderPrefs(activity!!)
        folderList = ArrayList()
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each tap toggles the layout; an interstitial is shown only while
        // ActivityDocsMain.isShowAd is true, and the flag is cleared so later toggles skip the ad.
        if (item.itemId == R.id.action_grid) {
            isGrid = !isGrid
            changeRecyclerViewLayout()
            if (ActivityDocsMain.isShowAd) {
                ShowInter.showInterstitial(requireActivity())
                ActivityDocsMain.isShowAd = false
            }
        } else if (item.itemId == R.id.action_fvrt) {
            showPremiumDialog()
        }
         else if (item.itemId == R.id.sortdate_asc)
        {
            // Every sort option gets a sorted list from Sorting, and updateRecycler copies it back
            // into favouriteList.
            updateRecycler (sorting.sortDateAscending(favouriteList))
        }
       else if (item.itemId == R.id.sortdate_dsc)
        {
            updateRecycler (sorting.sortDateDescending(favouriteList))
        }
       else if (item.itemId == R.id.sortname_asc)
        {
            updateRecycler(sorting.sortNameAscending(favouriteList))
        }
       else if (item.itemId == R.id.sortname_dsc)
        {
            updateRecycler(sorting.sortNameDescending(favouriteList))
        }
      else  if (item.itemId == R.id.sortsize_asc)
        {
            updateRecycler (sorting.sortSizeAscending(favouriteList))
        }
     else  if (item.itemId == R.id.sortsize_dsc)
        {
            updateRecycler (sorting.sortSizeDescending(favouriteList))
        }
        // The super result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()


        // The coroutine is tied to the fragment lifecycle, so the database calls below end with
        // it.
        lifecycleScope.launch {
            favouriteList.clear()
            // The list shows the emptied list at once, not stale rows, while the database loads.
            adapterNotify()
            val doclist: Collection<DocumentsEntity>? = if (type != "all") {
                DbHelper.getSpecificDocFavList(type)
            } else DbHelper.getDocFavList()
            // A null result leaves the list empty, which then shows the not-found views.
            if (doclist != null){
                favouriteList.addAll(doclist)
            }

            // With zero favourites only the not-found views are made visible; the recycler's
            // visibility is left as it was.
            if (favouriteList.size == 0) {
                binding.layoutNotfound.visibility = View.VISIBLE
                binding.tvNotFound.visibility = View.VISIBLE

            } else {
                binding.layoutNotfound.visibility = View.GONE
                binding.tvNotFound.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapterNotify()


            }

        }

    }



    /**
     * Called through FolderDelInterface: when no folders remain the not-found layout replaces the
     * list.
     */
    override fun folderDeleted() {
        if (savedFolderAdapter.itemCount == 0) {
            binding.layoutNotfound.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.layoutNotfound.visibility = View.GONE
        }
    }

    private fun deleteSelectedFolders() {
        // Positions of the selected items within savedFolderAdapter.
        val selectedPositions: List<Int> = savedFolderAdapter.getSelectedItems()
        // Walk backwards so earlier removals don't shift later positions
        for (position in selectedPositions.indices.reversed()) {
            // Each call opens its own confirmation dialog, so several selected folders give
            // several dialogs.
            deleteFolder(selectedPositions[position])
        }
        adapterNotify()
    }

    /**
     * Removes the folder from the database and from folderList only after the user presses OK;
     * cancelling leaves both unchanged.
     */
    private fun deleteFolder(position: Int) {
        val entity = folderList?.get(position)
        val dialogBuilder = AlertDialog.Builder(requireActivity())
            .setCancelable(true)
        dialogBuilder.setTitle("Delete folder")
        dialogBuilder.setMessage("Are you sure?")
        dialogBuilder.setPositiveButton(android.R.string.ok) { dialog, whichButton ->

            lifecycleScope.launch {
                DbHelper.removeDirectory(entity?.id!!)
                // Uses the position captured when the dialog was built, so it assumes folderList
                // has not shifted since then.
                folderList?.removeAt(position)
                adapterNotify()
            }

        }
        dialogBuilder.setNegativeButton(android.R.string.cancel) { dialog, whichButton ->
            dialog.dismiss()
        }
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

    }

    private fun changeRecyclerViewLayout() {
        if (isGrid) {
            myMenu.getItem(0).icon =
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_baseline_grid_off_24dp)
            // The old adapter is detached before a new one, built over the same favouriteList, is
            // attached.
            binding.recyclerView.adapter = null
            adapterDocs = AdapterDocuments(
                activity!!,
                favouriteList,
                true,
                type, requireActivity() as AppCompatActivity
            )
            adapterDocs.hSetupCallback(this)
            binding.recyclerView.adapter = adapterDocs
            // In grid mode two columns are used, with the adapter built with its flag set to true.
            binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)

        } else {
            myMenu.getItem(0).icon =
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_baseline_grid_24dp)
            binding.recyclerView.adapter = null
            adapterDocs = AdapterDocuments(
                activity!!,
                favouriteList,
                false,
                type, requireActivity() as AppCompatActivity
            )
            adapterDocs.hSetupCallback(this)
            binding.recyclerView.adapter = adapterDocs
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        }
    }




    /**
     * Drives the contextual action bar: it inflates the multi-select menu and routes delete and
     * share to the fragment's methods.
     */
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_multiple_selection, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the action mode that the menu was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_delete -> {
                    // Confirming runs deleteSelectedFolders and ends the mode; cancelling also
                    // ends the mode and shows an interstitial.
                    android.app.AlertDialog.Builder(activity)
                        .setTitle("Confirm Delete")
                        .setMessage("Are you sure you want to delete the selected folders?")
                        .setPositiveButton("Delete") { dialog, which ->
                            deleteSelectedFolders()
                            mode.finish()

                        }
                        .setNegativeButton("Cancel") { dialog, which ->
                            dialog.dismiss()
                            mode.finish()
                            ShowInter.showInterstitial(requireActivity())

                        }
                        .show()

                    // Delete consumes the click, while share returns false so the mode stays open.
                    true
                }

                R.id.action_share -> {
                    shareMultipleFiles()

                    false
                }

                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // When the mode ends the folder selection is cleared and the stored mode reference
            // dropped.
            savedFolderAdapter.clearSelections()
            actionMode = null
        }


    }




    /**
     * Maps each selected position in adapterDocs to a content URI using the authority packageName
     * + ".provider"; for example, selections [0, 2] add favouriteList[2] first and then
     * favouriteList[0]. Any exception, such as a path outside the provider's paths, shows a toast
     * instead of sharing.
     */
    private fun shareMultipleFiles() {
        try {
            val fileUris: ArrayList<Uri> = arrayListOf()
            val selectedPositions = adapterDocs.selectedItems
            for (position in selectedPositions.indices.reversed()) {
                Timber.d(selectedPositions.size.toString() + "size of the selected items")
                val path =     favouriteList[selectedPositions[position]].documentPath
                fileUris.add(
                    FileProvider.getUriForFile(
                        requireContext(),
                        activity!!.packageName + ".provider", File(path)
                    )
                )

            }
            shareMultiple(fileUris)

            adapterNotify()
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showToast(context, "unable to share file")
        }


    }

    private fun shareMultiple(files: ArrayList<Uri>) {
        var intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // A wildcard MIME type lets mixed document types go out in one intent.
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        // Wrapping in a chooser makes the user pick a target app each time.
        intent = Intent.createChooser(intent, "Share files")
        startActivity(intent)
    }
    fun adapterNotify() {
        // Rebinds every row; used after any in-place change to favouriteList.
        adapterDocs.notifyDataSetChanged()
    }
    private fun updateRecycler(favouriteItem: List<DocumentsEntity>) {
        favouriteList.clear()
        favouriteList.addAll(favouriteItem)
        // Cached view holders are discarded so rows are rebound fresh in the new order.
        binding.recyclerView.recycledViewPool.clear()
        adapterNotify()
    }
    override fun hDisableSearchFocus() {
        // Collapses the search view and moves focus to its layout so the keyboard does not stay
        // attached to the query field.
        binding.searchView.isIconified = true
        binding.searchView.clearFocus()
        binding.searchViewLayout.requestFocus()
    }
}
