/*
 * Shows the stored documents of one kind in a list or a two-column grid, and lets the user search,
 * sort, refresh, share and delete them after storage permission is in place. The kind comes from
 * the "type" argument and is sent to DocViewModel, whose files flow is collected into
 * documentList. documentList is the one mutable list that every AdapterDocuments instance is built
 * on. The first load, layout switches and refreshes each replace the adapter over that same list,
 * while sorting and deletion change the list in place and notify whichever adapter is current. A
 * long press opens a contextual action mode, and its selection, held by the adapter, drives the
 * delete and share actions.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.RecyclerTouchListener
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.databinding.FragmentDocumentsMainBinding
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.ActivityDocsMain
import com.galdelor.alldocumentreader.docviewer.ui.main.adapters.AdapterDocuments
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository.Sorting
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel.DocViewModel
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Serves as the swipe-refresh listener and as the adapter's OnClickCallBack. Each new adapter is
 * handed this fragment through hSetupCallback.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentDocuments : Hilt_FragmentDocuments(), SwipeRefreshLayout.OnRefreshListener, AdapterDocuments.OnClickCallBack {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDocumentsMainBinding
    /**
     * Non-null only while the selection bar is open. enableActionMode uses null to decide whether
     * to start a new one, and onDestroyActionMode sets it back to null.
     */
    private var actionMode: ActionMode? = null
    private lateinit var actionModeCallback: ActionModeCallback
    /**
     * Replaced by init, allDocs, updateRecyclerViewLayout and onRefresh. Read the field at the
     * time of use rather than keeping a reference, since selection is toggled on and read from
     * whichever instance is current.
     */
    lateinit var adapterDocuments: AdapterDocuments
    /**
     * Each adapter is built on this exact list object, so after init it is only cleared and
     * refilled, never reassigned.
     */
    var documentList: MutableList<DocumentsEntity> = java.util.ArrayList()
    /**
     * Flipped by the grid menu item. When true, the adapter gets its grid flag and the recycler
     * gets a GridLayoutManager with 2 columns.
     */
    var isGrid: Boolean = false
    private var myMenu: Menu? = null
    /**
     * Favourite document paths from DbHelper; documents are matched against it by documentPath.
     */
    var favouriteList: List<String>? = null
    /**
     * Comes from the "type" argument. init and every adapter rebuild assert it non-null, so the
     * argument must be present.
     */
    var type: String? = null
    private val viewModel: DocViewModel by viewModels()
    private lateinit var prefs: DocReaderPrefs
    /**
     * Its sort results are copied into documentList by updateRecycler and onRefresh.
     */
    val sorting = Sorting()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Set to true on every query text change; this class never sets it back to false.
     */
    var isDataIsSearched: Boolean = false
    /** The collector the last refresh started; the next refresh replaces it. */
    private var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager attaches the returned
        // root view.
        binding = FragmentDocumentsMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Fragment Called")
        // init must run first, because the listeners and collectors below use
        // adapterDocuments, prefs and type, which are set there.
        init()
        // The touch listener, search listener and share collector are in place before
        // checkPermission starts loading or asks for permission.
        recyclerViewClickListener()
        searchViewListener()
        initViewModel()
        startCollecting()
        checkPermission()
    }

    /**
     * With a type, shows the progress bar and asks the view model for files of that type. allDocs
     * hides the bar when a result arrives, whether empty or not.
     */
    private fun initViewModel() {
        type?.let {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.sendFileRequest(it)
        }
    }

    /**
     * Submitted and changed queries both go through the adapter's Filter. Returning false leaves
     * the SearchView's default handling in place.
     */
    private fun searchViewListener() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                adapterDocuments.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                isDataIsSearched = true
                // Change events are not filtered while there are no documents yet.
                if (documentList.isNotEmpty()) {
                    adapterDocuments.filter.filter(newText)

                }

                return false
            }

        })
    }

    /**
     * A tap only toggles a row when a selection already exists; otherwise it clears
     * AdapterDocuments.isChecked. A long press sets that flag and opens or extends the selection
     * at the pressed position.
     */
    private fun recyclerViewClickListener() {
        binding.rvDocument.addOnItemTouchListener(RecyclerTouchListener(
            activity,
            binding.rvDocument, object : RecyclerTouchListener.ClickListener {
                override fun onClick(view: View, position: Int) {
                    if (adapterDocuments.selectedItemCount > 0) {
                        enableActionMode(position)
                    } else {
                        AdapterDocuments.isChecked = false
                    }
                }

                override fun onLongClick(view: View, position: Int) {
                    AdapterDocuments.isChecked = true
                    enableActionMode(position)
                }

            }))

    }



    /**
     * Builds the first adapter in list mode (grid flag false) over a fresh documentList, and
     * registers this fragment for swipe refresh.
     */
    private fun init() {
        arguments?.let { type = it.getString("type") }
        actionModeCallback = ActionModeCallback()
        prefs = DocReaderPrefs(activity)
        favouriteList = java.util.ArrayList()
        // Reassigned only here, before any adapter exists; later code must mutate it in place.
        documentList = java.util.ArrayList()
        binding.swipeContainer.setOnRefreshListener(this)

        // activity!! throws if the fragment is detached, and type!! throws if the "type" argument
        // was missing.
        adapterDocuments = AdapterDocuments(
            activity!!,
            documentList, false, type!!,
            requireActivity() as AppCompatActivity
        )


        binding.rvDocument.adapter = adapterDocuments
        adapterDocuments.hSetupCallback(this)
    }

    /**
     * Collects viewModel.files once the lifecycle is at least CREATED, and each call launches
     * another collector. A non-empty emission is copied into documentList, shows the recycler,
     * starts favourite marking and rebuilds the adapter for the current layout. A null or empty
     * emission shows the not-found layout. Either way the progress bar is hidden.
     */
    private fun allDocs() {
        lifecycleScope.launchWhenCreated {
            viewModel.files.collectLatest {
                Timber.d("doc list lisze ${it?.size}")
                if (!it.isNullOrEmpty()) {
                    documentList.clear()
                    documentList.addAll(it)
                    binding.rvDocument.visibility = View.VISIBLE

                    binding.progressBar.visibility = View.GONE
                    binding.layoutNotfound.visibility = View.GONE

                    // Favourite marking runs in its own coroutine. The adapter rebuild below does
                    // not wait for it, so flags it sets appear only when rows are next bound.
                    lifecycleScope.launch {
                        favouriteList = DbHelper.getStringFavDocList()

                        for (i in 0 until documentList.size) {
                            // Favourites are matched by path, and a flag is only ever set to
                            // true here, never cleared.
                            if (favouriteList!!.contains(documentList[i].documentPath)) {
                                documentList[i].isFavourite = true
                            }
                        }
                    }
                    // Grid mode pairs a 2-column GridLayoutManager with the adapter's grid flag
                    // set to true. List mode pairs a LinearLayoutManager with the flag set to
                    // false.
                    if (isGrid) {
                        binding.rvDocument.layoutManager = GridLayoutManager(activity, 2)

                        adapterDocuments = AdapterDocuments(
                            activity!!,
                            documentList, true, type!!,
                            requireActivity() as AppCompatActivity
                        )
                        binding.rvDocument.adapter = adapterDocuments
                        adapterDocuments.hSetupCallback(this@FragmentDocuments)
                    } else {
                        val mLayoutManager: RecyclerView.LayoutManager =
                            LinearLayoutManager(activity)
                        binding.rvDocument.layoutManager = mLayoutManager
                        adapterDocuments = AdapterDocuments(
                            activity!!,
                            documentList, false, type!!,
                            requireActivity() as AppCompatActivity
                        )
                        adapterDocuments.hSetupCallback(this@FragmentDocuments)
                        binding.rvDocument.adapter = adapterDocuments


                    }

                    binding.layoutNotfound.visibility = View.GONE

                } else {
                    binding.layoutNotfound.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Uses the activity's menu inflater rather than the one passed in. The menu is kept so
     * updateRecyclerViewLayout can change the icon of its first item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        myMenu = menu
        requireActivity().menuInflater.inflate(R.menu.toolbar_menu, menu)
        // An item with an action view never reaches onOptionsItemSelected.
        menu.findItem(R.id.action_fvrt).actionView!!.setOnClickListener { showPremiumDialog() }
    }

    /**
     * Despite its name, opens ActivityProVersion and passes the boolean extra "fromMain" as true;
     * no dialog is shown.
     */
    private fun showPremiumDialog() {
        val intent = Intent(context, ActivityProVersion::class.java)
        intent.putExtra("fromMain", true)
        startActivity(intent)
    }

    /**
     * The grid item always flips isGrid, but it rebuilds the layout only for non-premium users.
     * For premium users the new value takes effect when allDocs or onRefresh next builds an
     * adapter. The interstitial is shown at most once while ActivityDocsMain.isShowAd stays false
     * after it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_grid) {
            isGrid = !isGrid
            if (!prefs.isPremium) updateRecyclerViewLayout()
            if (ActivityDocsMain.isShowAd) {
                ShowInter.showInterstitial(requireActivity())
                ActivityDocsMain.isShowAd = false
            }

        } else if (item.itemId == R.id.action_fvrt) {
            showPremiumDialog()
        } else if (item.itemId == R.id.sortdate_asc) {
            // Each sort item copies the Sorting result into documentList and rebinds through
            // updateRecycler.
            updateRecycler(sorting.sortDateAscending(documentList))
        } else if (item.itemId == R.id.sortdate_dsc) {
            updateRecycler(sorting.sortDateDescending(documentList))
        } else if (item.itemId == R.id.sortname_asc) {
            updateRecycler(sorting.sortNameAscending(documentList))
        } else if (item.itemId == R.id.sortname_dsc) {
            updateRecycler(sorting.sortNameDescending(documentList))
        } else if (item.itemId == R.id.sortsize_asc) {
            updateRecycler(sorting.sortSizeAscending(documentList))
        } else if (item.itemId == R.id.sortsize_dsc) {
            updateRecycler(sorting.sortSizeDescending(documentList))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the recycler for the current isGrid value and relies on the grid action being item
     * 0 of toolbar_menu. The icon shows the layout the next tap switches to: grid_off while the
     * grid is shown.
     */
    private fun updateRecyclerViewLayout() {
        if (isGrid) {
            myMenu!!.getItem(0).icon =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_baseline_grid_off_24dp
                )

            // The old adapter is detached before the layout manager is swapped. A new adapter over
            // the same documentList is then attached with the matching grid flag.
            binding.rvDocument.adapter = null
            binding.rvDocument.layoutManager = GridLayoutManager(activity, 2)

            adapterDocuments = AdapterDocuments(
                activity!!,
                documentList, true, type!!,
                requireActivity() as AppCompatActivity
            )

            binding.rvDocument.adapter = adapterDocuments
            adapterDocuments.hSetupCallback(this)
        } else {
            myMenu!!.getItem(0).icon =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_baseline_grid_24dp
                )
            binding.rvDocument.adapter = null
            binding.rvDocument.layoutManager = LinearLayoutManager(activity)
            adapterDocuments = AdapterDocuments(
                activity!!,
                documentList, false, type!!,
                requireActivity() as AppCompatActivity
            )
            binding.rvDocument.adapter = adapterDocuments
            adapterDocuments.hSetupCallback(this)
        }
    }

    /**
     * Works only once write permission is granted. It cancels the previous refresh collector, asks
     * the view model to refresh, and then collects files again. Each emission is sorted by date
     * ascending, favourites are marked, the progress bar and swipe spinner stop, and the adapter
     * is rebuilt.
     */
    override fun onRefresh() {
        try {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Without this cancel, every swipe would add another collector that keeps
                // rebuilding the adapter.
                refreshJob?.cancel()
                refreshJob = lifecycleScope.launch {
                    viewModel.onRefresh()
                    viewModel.files.collectLatest {
                        try {
                            documentList.clear()
                            // The old rows are released before the list refills, so the current
                            // adapter never binds positions that were just cleared.
                            adapterNotify()
                            it?.let { docList ->
                                documentList.addAll(docList)
                            }
                            // Refreshed lists always take the order that sortDateAscending
                            // returns; the empty case skips sorting.
                            if (documentList.isNotEmpty()) {
                                val list = sorting.sortDateAscending(documentList)
                                documentList.clear()
                                documentList.addAll(list)
                            }
                            lifecycleScope.launch {
                                favouriteList = DbHelper.stringFavDocList()
                                // Documents are matched by path and marked favourite only, as in
                                // allDocs; the adapter below does not wait for this coroutine.
                                for (i in documentList.indices) {
                                    if (favouriteList?.contains(documentList[i].documentPath) == true) {
                                        documentList[i].isFavourite = true

                                    }
                                }
                            }
                            binding.progressBar.visibility = View.GONE
                            binding.swipeContainer.isRefreshing = false
                            // The adapter is rebuilt in the layout shown (grid or list), and the
                            // layout manager is left unchanged.
                            adapterDocuments =
                                AdapterDocuments(activity!!, documentList, isGrid, type!!,
                                    requireActivity() as AppCompatActivity
                                )
                            binding.rvDocument.adapter = adapterDocuments
                            adapterDocuments.hSetupCallback(this@FragmentDocuments)
                            binding.layoutNotfound.visibility = View.GONE
                        } catch (e: java.lang.Exception) {
                            Timber.e("onRefresh: $e")
                        }


                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.swipeContainer.isRefreshing = false
        }
    }

    /**
     * On API 23 and above without permission, shows a rationale dialog when the system asks for
     * one and otherwise requests directly. With permission, it loads through allDocs. The
     * fragment's own requestPermissions routes the answer to onRequestPermissionsResult here.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                != PackageManager.PERMISSION_GRANTED
            ) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val permissionAlertDialog = AlertDialog.Builder(requireActivity())
                    permissionAlertDialog.setCancelable(true)
                    permissionAlertDialog.setTitle("Permission necessary")
                    permissionAlertDialog.setMessage("Storage permission_activity is required to access files and folders")
                    // Only the OK button requests permission. Dismissing the cancelable dialog
                    // another way requests nothing and loads nothing.
                    permissionAlertDialog.setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                        )
                    }
                    val dialog = permissionAlertDialog.create()
                    dialog.show()

                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                    )
                }
            } else {

                allDocs()

            }

        } else {
            // Before API 23 storage is granted at install.
            allDocs()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A single permission is requested, so only the first grant result is checked. An empty
        // array counts as no grant.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                allDocs()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // A denial re-enters checkPermission to show the rationale; a denial for good is
                // not asked again, which would be refused at once, again and again.
                checkPermission()
            }
        }
    }

    /**
     * Opens multiple selection mode if it is not open yet and toggles the item's selection
     */
    private fun enableActionMode(position: Int) {
        // When a selection bar is already open, only the tapped item is toggled. The cast requires
        // the host to be ActivityDocsMain; any failure is printed and leaves actionMode null.
        if (actionMode == null) {
            try {


                actionMode =
                    (requireActivity() as ActivityDocsMain).startSupportActionMode(
                        actionModeCallback
                    )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        toggleSelection(position)
    }


    /**
     * Toggle the selection state of an item.
     *
     *
     * If the item was the last one in the selection and is unselected, the selection is stopped.
     * Note that the selection must already be started (actionMode must not be null).
     *
     * @param position Position of the item to toggle the selection state
     */
    private fun toggleSelection(position: Int) {
        try {
            // A count of 0 finishes the mode, which runs onDestroyActionMode. Otherwise the title
            // shows the count, for example "3 items selected" after three toggles. invalidate then
            // re-runs onPrepareActionMode.
            adapterDocuments.toggleSelection(position)
            val count = adapterDocuments.selectedItemCount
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

    /**
     * Handles the selection bar's menu_multiple_selection actions. Delete asks for confirmation,
     * and share hands the selection to the view model.
     */
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_multiple_selection, menu)
            return true
        }


        /**
         * Returning false tells the framework the menu did not change on invalidate.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        /**
         * Delete returns true at once, and the dialog decides later. Cancel finishes the mode,
         * which clears the selection without deleting. Unhandled items return false.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_delete -> {
                    FancyAlertDialog.Builder(requireActivity())
                        .setTextTitle("DELETE FILES?")
                        .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILES?")
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.icon_all_docs
                            )
                        )
                        .setNegativeColor(R.color.colorPrimary)
                        .setNegativeButtonText("Cancel")
                        .setOnNegativeClicked { view: View?, dialog1: Dialog ->
                            dialog1.dismiss()
                            mode.finish()
                        }
                        .setPositiveButtonText("Delete")
                        .setPositiveColor(R.color.red_color_picker)
                        .setOnPositiveClicked { view, dialog ->
                            dialog.dismiss()
                            // The selection is read synchronously inside deleteSelectedDocs,
                            // before finish() below triggers onDestroyActionMode and
                            // clearSelections.
                            deleteSelectedDocs()
                            mode.finish()
                        }.build().show()

                    return true
                }
                R.id.action_share -> {
                    // The mode is not finished here, so the selection stays after sharing.
                    shareMultipleDocs()
                    return true
                }
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Clearing the adapter's selection and nulling actionMode lets the next long press
            // open a fresh mode.
            adapterDocuments.clearSelections()
            actionMode = null
        }
    }

    /**
     * No intent is started by the share action itself. Whatever shareIntent emits is opened in a
     * chooser titled "Share files" while the fragment's lifecycle scope is active.
     */
    private fun startCollecting() {
        lifecycleScope.launch {
            viewModel.shareIntent.collectLatest {
                startActivity(Intent.createChooser(it, "Share files"))
            }
        }
    }

    /**
     * Replaces documentList's contents with the given list. It drops cached view holders, so rows
     * are rebuilt for the new order, and then rebinds the current adapter.
     */
    private fun updateRecycler(list: List<DocumentsEntity>) {
        Timber.d("Sorted List : ${list.size}")
        documentList.clear()
        documentList.addAll(list)
        binding.rvDocument.recycledViewPool.clear()
        adapterNotify()


    }


    /**
     * The selected positions are captured before launching. They are then deleted from the last
     * index down to the first, so removeAt never shifts a position that is still to be processed.
     * For example, with positions [1, 4] in ascending order, 4 is removed first and 1 is still
     * correct. Removing 1 first would move item 4 to index 3.
     */
    private fun deleteSelectedDocs() {
        try {
            val selectedItems = adapterDocuments.selectedItems
            lifecycleScope.launch {
                for (i in selectedItems.size - 1 downTo 0) {
                    Timber.d("${selectedItems.size}size of the selected items")
                    val itemPosition = selectedItems[i]
                    deleteDoc(itemPosition)
                }
                // One final full rebind after all deletions, besides the per-item one in
                // deleteDoc.
                adapterNotify()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the view model to delete the database entry for this position, then deletes the file at
     * documentPath if it exists. documentList loses the entry only when File.delete() returns
     * true, and each such removal rebinds and requests an interstitial. The position must be a
     * valid index in documentList.
     */
    suspend fun deleteDoc(position: Int) {

        viewModel.deleteFromDB(position, documentList)
        val path = documentList[position].documentPath
        if (path != null) {
            val fileDelete = File(path)

            try {
                if (fileDelete.exists()) {
                    if (fileDelete.delete()) {
                        try {
                            documentList.removeAt(position)
                            adapterNotify()
                            ShowInter.showInterstitial(requireActivity())

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A file that exists but cannot be removed produces a toast and keeps its
                        // row.
                        AppUtils.showToast(context, "unable to delete file")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun shareMultipleDocs() {
        lifecycleScope.launch {
            // The selection is read inside the coroutine, so it reflects the adapter's state when
            // the coroutine runs.
            val selectedItems = adapterDocuments.selectedItems
            viewModel.shareMultipleDocs(selectedItems, documentList)
        }
    }

    /**
     * A full rebind of whichever adapter is current, with no item-level change events.
     */
    fun adapterNotify() {
        adapterDocuments.notifyDataSetChanged()
    }


    companion object {
        /**
         * Request code shared by requestPermissions and onRequestPermissionsResult; the two only
         * need to agree.
         */
        private const val MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 112
    }

    /**
     * Collapses the SearchView to its icon, drops its focus and moves focus to searchViewLayout.
     */
    override fun hDisableSearchFocus() {
        binding.searchView.run {
            isIconified = true
            clearFocus()
            binding.searchViewLayout.requestFocus()
        }
    }
}
