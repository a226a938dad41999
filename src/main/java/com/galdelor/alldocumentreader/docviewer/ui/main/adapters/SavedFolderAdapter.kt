/*
 * Binds saved folder entities (name and file count) into list rows, and lets the user rename or
 * delete a folder from a per-row popup menu. Each popup action shows a dialog and, on
 * confirmation, calls DbHelper in a main-thread coroutine, changes the shared directList in place
 * and redraws the list. A separate set of selected adapter positions, changed through
 * toggleSelection and clearSelections, decides whether onBindViewHolder tints a row as activated
 * or clears it to transparent.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.adapters

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.FoldersEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * directList is the list the caller passed in, not a copy, so renames and removals made here also
 * show up in the caller's list.
 */
class SavedFolderAdapter(private val directList: MutableList<FoldersEntity>, private val context: Context) :
    RecyclerView.Adapter<SavedFolderAdapter.MyViewHolder>() {
    /**
     * Keys are adapter positions, and a key is present only while its row is selected, because
     * unselecting deletes it rather than storing false; size() therefore equals the number of
     * selected rows.
     */
    private val selectedIds: SparseBooleanArray = SparseBooleanArray()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_playlist_vids, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.textPlayList.text = directList[position].playlistName
        // For example, noOfItems 3 gives the label "3 files".
        val sct = "${directList[position].noOfItems} files"
        holder.textNoCount.text = sct

        holder.moreOptions.setOnClickListener {
            val wr = ContextThemeWrapper(context, R.style.PopupMenu)
            val popup = PopupMenu(wr, it)
            // The ids 1 and 2 given here are the values the click listener below switches on, so
            // both places must change together.
            popup.menu.add(Menu.NONE, 1, Menu.FLAG_APPEND_TO_GROUP, "Update")
            popup.menu.add(Menu.NONE, 2, Menu.FLAG_APPEND_TO_GROUP, "Delete")
            popup.show()
            popup.setOnMenuItemClickListener { menuItems ->
                when (menuItems.itemId) {
                    1 -> updateSavedCollections(position)
                    2 -> deleteSavedCollections(position)

                }
                // Returning true marks the menu click as handled, including ids that match no
                // branch.
                true
            }
        }
        // A position with no stored key reads as false, so unselected rows take the else branch.
        if (selectedIds[position, false]) {
            // View foreground drawables exist only from API 23 (M); older devices get the tint as
            // a replacement background instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainItem.setForeground(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.colorControlActivated
                        )
                    )
                )
            } else {
                holder.mainItem.setBackground(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.colorControlActivated
                        )
                    )
                )
            }
        } else {
            // Holders are recycled, so an unselected row must be reset to transparent explicitly
            // or it would keep a previous row's tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainItem.setForeground(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                )
            } else {
                holder.mainItem.setBackground(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return directList.size
    }


    /**
     * Opens a dialog prefilled with the current name; on Update, a non-blank trimmed name is
     * written to the database and to the list entry, then every row is rebound.
     */
    private fun updateSavedCollections(position: Int) {
        val item = directList[position]
        val builder = AlertDialog.Builder(context)
        // The cast requires the adapter's context to be an AppCompatActivity; any other Context
        // throws ClassCastException when Update is chosen.
        val inflater = (context as AppCompatActivity).layoutInflater
        val view = inflater.inflate(R.layout.edit_layout_alert_dialog, null)
        val editText = view.findViewById<TextInputEditText>(R.id.etCollectionUpdate)
        editText.setText(item.playlistName)
        // Places the cursor after the existing name so the user can append to it or delete from
        // the end.
        editText.setSelection(item.playlistName.length)
        builder.setView(view)
        builder.setPositiveButton("Update") { dialog, which ->
            // A blank name is rejected instead of being saved
            if (Objects.requireNonNull(editText.text).toString().trim() == "") {
                AppUtils.showToast(context, "Enter Collection Name")
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    // Leading and trailing spaces are dropped before saving, so "  Work " is
                    // stored as "Work".
                    item.playlistName = editText.text.toString().trim()
                    DbHelper.updateDirectoryName(item.playlistName, item.id)
                    directList[position].playlistName = item.playlistName
                    notifyDataSetChanged()
                }
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which ->

        }
            .show()


    }

    /**
     * Asks for confirmation and, on yes, removes the folder row from the database, then from
     * directList, and redraws the whole list.
     */
    private fun deleteSavedCollections(position: Int) {
        val item = directList[position]
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setTitle("Delete folder")
        builder.setMessage("Are you sure?")
        builder.setPositiveButton(android.R.string.yes) { dialogInterface, i ->
            CoroutineScope(Dispatchers.Main).launch {
                DbHelper.removeDirectory(item.id)
                // Removing shifts every later entry down by one position.
                directList.removeAt(position)
                notifyDataSetChanged()
            }
        }
        builder.setNegativeButton(android.R.string.no) { dialogInterface, i ->
            dialogInterface.dismiss()

        }


        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding can reuse them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mainItem: View = view.findViewById(R.id.lyt_parent)
        var moreOptions: ImageView = view.findViewById(R.id.ivOption)
        var textPlayList: TextView = view.findViewById(R.id.tv_playlist_name)
        var thumbnail: ImageView = view.findViewById(R.id.video_thumb)
        var textNoCount: TextView = view.findViewById(R.id.tv_videos_count)

    }

    /**
     * Flips one position's selection and rebinds only that row; toggling 3 twice leaves no key for
     * 3.
     */
    fun toggleSelection(pos: Int) {
        if (selectedIds.get(pos, false)) {
            selectedIds.delete(pos)
        } else {
            selectedIds.put(pos, true)
        }
        notifyItemChanged(pos)
    }

    /**
     * Drops every selection and rebinds all rows so that each tint is cleared.
     */
    fun clearSelections() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    fun getSelectedItemCount(): Int {
        return selectedIds.size()
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so selecting 4 and then 1 returns [1, 4].
     */
    fun getSelectedItems(): List<Int> {
        val items: MutableList<Int> =
            ArrayList(selectedIds.size())
        for (i in 0 until selectedIds.size()) {
            items.add(selectedIds.keyAt(i))
        }
        return items
    }
}
