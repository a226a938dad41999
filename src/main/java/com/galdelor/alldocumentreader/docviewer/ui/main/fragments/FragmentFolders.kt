/*
 * Shows the folders that contain documents of one file type, given by the "type" argument, as a
 * searchable list, and opens a folder or the collection screen when a row is tapped. onCreateView
 * builds the views and hands folderList to AdapterDirectory, so this fragment and the adapter
 * share that one list. On every onResume, and only while write-storage permission is granted, the
 * list is cleared and refilled from the activity-scoped PresenterDocs. Its directory LiveData
 * fills and reverses folderList, or shows the not-found layout. The options menu leaves only name
 * sorting, which reorders the shared list in place.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SearchView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.PresenterDocs
import com.galdelor.alldocumentreader.docviewer.apputilities.RecyclerTouchListener
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.collections.ActivityCollections
import com.galdelor.alldocumentreader.docviewer.ui.folders.ActivityFolderList
import com.galdelor.alldocumentreader.docviewer.ui.folders.adapters.AdapterDirectory
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * Every view and list field stays null until onCreateView runs, so the !! uses in callbacks and
 * menu handlers depend on that order.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentFolders : Hilt_FragmentFolders() {
    var layoutNotfound: LinearLayout? = null
    var searchViewLayout: RelativeLayout? = null
    var containerNative: HnativeBannerView? = null
    /**
     * Same instance the adapter holds, so changes here show after notifyDataSetChanged, with no
     * new adapter needed.
     */
    private var folderList: MutableList<ModelFolders>? = null
    /**
     * Grows with every non-empty document list the presenter publishes; it is never cleared here.
     */
    private var documentList: MutableList<DocumentsEntity>? = null
    private var adapterDirectory: AdapterDirectory? = null
    var searchView: SearchView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Taken from the "type" argument; it picks the header color, drives the presenter's walk and
     * is forwarded to the next screen.
     */
    private var type: String? = null
    /**
     * Toggled by the action_grid item, which onCreateOptionsMenu hides.
     */
    private var isGrid = false
    /**
     * Set on the first change to the query; nothing in this class resets it.
     */
    var isDataIsSearched = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment gets neither onCreateOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_docs_folders, container, false)
        if (arguments != null) {
            // With no arguments, type stays null: changeItemsBackground then matches no branch,
            // and the type!! in callObserver throws into its empty catch, so nothing loads.
            type = arguments!!.getString("type")
        }
        searchViewLayout = view.findViewById(R.id.searchViewLayout)
        folderList = ArrayList()
        documentList = ArrayList()
        layoutNotfound = view.findViewById(R.id.layoutNotfound)
        containerNative = view.findViewById(R.id.nativecontainer)
        searchView = view.findViewById(R.id.searchView)

        adapterDirectory = AdapterDirectory(activity, folderList)
        progressBar = view.findViewById(R.id.progressBar)
        // Stays visible until the directory observer's first emission, or indefinitely if
        // permission is missing.
        progressBar?.visibility = View.VISIBLE
        val rvDirectory = view.findViewById<RecyclerView>(R.id.rvDirectory)
        rvDirectory.adapter = adapterDirectory
        rvDirectory.layoutManager = LinearLayoutManager(activity)
        // Needs searchViewLayout, which was looked up above, to colour the header.
        changeItemsBackground(type)
        rvDirectory.addOnItemTouchListener(
            RecyclerTouchListener(
                activity,
                rvDirectory,
                object : RecyclerTouchListener.ClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Checks the position against the current size, because callObserver may
                        // have emptied the list after the row was laid out.
                        if (position > -1 && position < folderList!!.size && folderList!![position] != null) {
                            startIntent(position)
                        }
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
        )
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                adapterDirectory!!.filter.filter(query)
                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                isDataIsSearched = true
                // Filtering runs through the adapter's Filter on each keystroke; folderList itself
                // is not narrowed here, so sorting and taps still index the full list.
                adapterDirectory!!.filter.filter(newText)
                return false
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the folders after returning from the folder or
        // collection screens.
        callObserver()
    }

    private fun callObserver() {
        if (activity != null) {
            try {
                // The old rows are cleared and shown as cleared first, so reloaded folders do not
                // stack onto the previous set.
                folderList!!.clear()
                adapterDirectory!!.notifyDataSetChanged()
                // Scoped to the activity, so every fragment in the same activity that asks for
                // PresenterDocs gets this one instance.
                val presenterDocs = ViewModelProviders.of(
                    activity!!
                ).get(PresenterDocs::class.java)
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The walk for this type publishes both lists the observers below read.
                    presenterDocs.executeMain(type!!, activity!!)
                    // Observed for as long as this fragment's view lives, not the activity.
                    presenterDocs.getDirectoryDataSet().observe(
                        viewLifecycleOwner
                    ) { folders ->
                        progressBar!!.visibility = View.GONE
                        // A null or empty emission switches to the not-found layout and a toast,
                        // leaving whatever folderList already holds.
                        if (folders != null && !folders.isEmpty()) {
                            layoutNotfound!!.visibility = View.GONE
                            folderList!!.addAll(folders)
                            // Reverses the whole list after appending, for example emitted [A, B,
                            // C] is shown as [C, B, A].
                            Collections.reverse(folderList)
                            adapterDirectory!!.notifyDataSetChanged()
                        } else {
                            layoutNotfound!!.visibility = View.VISIBLE
                            AppUtils.showToast(activity, "no directory found")
                        }
                    }
                    presenterDocs.getDocumentDataSet().observe(viewLifecycleOwner) { documentsEntities ->
                        if (documentsEntities != null && !documentsEntities.isEmpty()) {
                            // Appends, so each emission adds to what earlier emissions put in.
                            documentList!!.addAll(documentsEntities)
                        }
                    }
                    if (containerNative != null) {
                        // The native banner is only requested inside the permission branch.
                        MyApplication.hShowNativeBanner(containerNative!!)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates through the activity's menuInflater instead of the inflater passed in. Grid and
        // date and size sorting are hidden, leaving the name sorts.
        requireActivity().menuInflater.inflate(R.menu.toolbar_menu, menu)
        val actionFavorite = menu.findItem(R.id.action_fvrt)
        val view = actionFavorite.actionView
        menu.findItem(R.id.action_grid).isVisible = false
        menu.findItem(R.id.sortdate_dsc).isVisible = false
        menu.findItem(R.id.sortdate_asc).isVisible = false
        menu.findItem(R.id.sortsize_dsc).isVisible = false
        menu.findItem(R.id.sortsize_asc).isVisible = false
        // view!! throws if action_fvrt has no action view. A tap opens the pro screen flagged as
        // coming from the main screen.
        view!!.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    ActivityProVersion::class.java
                ).putExtra("fromMain", true)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_grid) {
            isGrid = !isGrid
        } else if (item.itemId == R.id.sortname_asc) {
            // Copies the non-null rows, then sorts them by name, lowercased in the default locale.
            // "beta", "Alpha" becomes "Alpha", "beta", so case does not decide order.
            val folders: MutableList<ModelFolders> = ArrayList()
            for (i in folderList!!.indices) {
                if (folderList!![i] != null) folders.add(folderList!![i])
            }
            folders.sortWith { parentItem1, parentItem2 ->
                if (parentItem1 == null || parentItem2 == null) 0 else parentItem1.directoryName.lowercase(
                    Locale.getDefault()
                )
                    .compareTo(
                        parentItem2.directoryName.lowercase(Locale.getDefault())
                    )
            }

            // Clears and refills the same list instead of assigning a new one, so the adapter
            // keeps pointing at the sorted data.
            folderList!!.clear()
            folderList!!.addAll(folders)
            adapterDirectory!!.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortname_dsc) {
            val folders: MutableList<ModelFolders> = ArrayList()
            for (i in folderList!!.indices) {
                if (folderList!![i] != null) folders.add(folderList!![i])
            }
            // Descending order comes from swapping the operands of the same comparison used for
            // ascending order.
            folders.sortWith { parentItem1, parentItem2 ->
                if (parentItem1 == null || parentItem2 == null) 0 else parentItem2.directoryName.lowercase(
                    Locale.getDefault()
                )
                    .compareTo(
                        parentItem1.directoryName.lowercase(Locale.getDefault())
                    )
            }

            folderList!!.clear()
            folderList!!.addAll(folders)
            adapterDirectory!!.notifyDataSetChanged()
        }
        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    private fun startIntent(position: Int) {
        // The row named exactly "My Collection", matched case-sensitively, opens the collections
        // screen instead of a folder listing.
        if (folderList!![position].directoryName == "My Collection") {
            startActivity(Intent(context, ActivityCollections::class.java).putExtra("type", type))
        } else {
            // The selected ModelFolders goes as the "directory" extra, which putExtra accepts only
            // for Serializable or Parcelable values.
            startActivity(
                Intent(
                    activity,
                    ActivityFolderList::class.java
                ).putExtra(
                    "directory",
                    folderList!![position]
                ).putExtra("type", type)
            )
        }
    }
    private fun changeItemsBackground(type: String?) {
        // Picks the header color per type; null or any unlisted type leaves the layout's own
        // background. Each branch returns early when the fragment has no context.
        when (type) {
            "all" -> {
                if (context == null) {
                    return
                }
                val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                searchViewLayout!!.setBackgroundColor(colorPrimary)
            }
            "doc" -> {
                if (context == null) {
                    return
                }
                val colordoc = ContextCompat.getColor(requireContext(), R.color.wordcolor)
                searchViewLayout!!.setBackgroundColor(colordoc)
            }
            "pdf" -> {
                if (context == null) {
                    return
                }
                val colorpdf = ContextCompat.getColor(requireContext(), R.color.pdfcolor)
                searchViewLayout!!.setBackgroundColor(colorpdf)
            }
            "rar" -> {
                if (context == null) {
                    return
                }
                val colorrar = ContextCompat.getColor(requireContext(), R.color.rarcolor)
                searchViewLayout!!.setBackgroundColor(colorrar)
            }
            "txt" -> {
                if (context == null) {
                    return
                }
                val colortxt = ContextCompat.getColor(requireContext(), R.color.textcolor)
                searchViewLayout!!.setBackgroundColor(colortxt)
            }
            "zip" -> {
                if (context == null) {
                    return
                }
                val colorzip = ContextCompat.getColor(requireContext(), R.color.zipcolor)
                searchViewLayout!!.setBackgroundColor(colorzip)
            }
            "pptx" -> {
                if (context == null) {
                    return
                }
                val colorppt = ContextCompat.getColor(requireContext(), R.color.pptcolor)
                searchViewLayout!!.setBackgroundColor(colorppt)
            }
            "xlsx" -> {
                if (context == null) {
                    return
                }
                val colorexcell = ContextCompat.getColor(requireContext(), R.color.excelcolor)
                searchViewLayout!!.setBackgroundColor(colorexcell)
            }
        }
    }
}
