/*
 * Shows a grid or list of saved cropped images from a mutable list of CropEntity rows, and gives
 * each row a thumbnail, a title and an options menu for rename, share and delete. Rename and
 * delete write to the database through DbHelper inside coroutines on the main dispatcher, then
 * update the in-memory list and refresh the whole adapter. A separate selection set, keyed by
 * adapter position, is toggled from outside and drawn as a tinted overlay during binding. The
 * companion flag isChecked is shared by every instance and decides whether tapping a thumbnail
 * opens the full preview.
 */
package com.galdelor.alldocumentreader.docviewer.ui.collections.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.UtilImage
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity
import com.galdelor.alldocumentreader.docviewer.popupdilaog.PopupDialogAdapter
import com.galdelor.alldocumentreader.docviewer.popupdilaog.PopupDialogModel
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityPreviewImage

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mContext is cast to AppCompatActivity for the preview launch and the rename dialog, so it must
 * be one or those actions throw ClassCastException. dataListCropped defaults to null, but nearly
 * every method dereferences it with !!, so callers must pass a list.
 */
class AdapterCollections(
    val mContext: Context,
    val dataListCropped: MutableList<CropEntity>? = null,
    var activity: Activity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutInflater: LayoutInflater? = null
    /**
     * Holds only positions that are currently selected, each mapped to true; toggling a position
     * off removes its key instead of storing false.
     */
    private val selected_items: SparseBooleanArray = SparseBooleanArray()

    init {

        layoutInflater = LayoutInflater.from(mContext)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater!!.inflate(R.layout.layout_videos, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataListCropped!!.size
    }

    /**
     * Calling this twice with the same position removes the selection again; only that one row is
     * rebound.
     */
    fun toggleSelection(pos: Int) {
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos)
        } else {
            selected_items.put(pos, true)
        }
        notifyItemChanged(pos)
    }

    fun clearSelections() {
        selected_items.clear()
        notifyDataSetChanged()
    }

    /**
     * Counts keys, which equals the number of selected rows because unselected positions are never
     * stored.
     */
    val selectedItemCount: Int
        get() = selected_items.size()

    /**
     * SparseBooleanArray keeps its keys in ascending order, so toggling 3 and then 1 yields [1, 3]
     * regardless of tap order.
     */
    val selectedItems: List<Int>
        get() {
            val items: MutableList<Int> = ArrayList(selected_items.size())
            for (i in 0 until selected_items.size()) {
                items.add(selected_items.keyAt(i))
            }
            return items
        }

    /**
     * onCreateViewHolder ignores viewType, so both values end up with the same layout and holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataListCropped!![position]
        return if (item != null) MENU_ITEM_VIEW_TYPE else NATIVE_EXPRESS_AD_VIEW_TYPE
    }

    /**
     * The preview screen receives the image path under "imagePath" and the title under "imgname";
     * any result comes back to the hosting activity's onActivityResult with request code 1122.
     */
    private fun photoViewIntent(position: Int) {
        val intent = Intent(mContext, ActivityPreviewImage::class.java)
        intent.putExtra("imagePath", dataListCropped!![position]!!.imagePath)
        val item = dataListCropped[position]
        intent.putExtra("imgname", item!!.title)
        (mContext as AppCompatActivity).startActivityForResult(intent, 1122)
    }

    /**
     * The authority string must match a FileProvider declared for this package; if it does not, or
     * the file lies outside the provider's paths, getUriForFile throws and the catch only prints
     * the trace, so nothing is shown to the user.
     */
    private fun sharePhoto(position: Int) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            val authority = mContext.packageName + ".provider"
            val imagePath = dataListCropped!![position]!!.imagePath
            val fileUri = FileProvider.getUriForFile(mContext, authority, File(imagePath))
            // A generic binary type lets any receiving app accept the file, and the text extra
            // adds a store details address built from the package name.
            sendIntent.type = "application/octet-stream"
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            sendIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Sharing File..."
            )
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + mContext.packageName
            )
            mContext.startActivity(Intent.createChooser(sendIntent, "Share File"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens an edit dialog prefilled with the current title and the cursor at its end. A name
     * counts as empty when trimming every character up to and including a space leaves nothing, so
     * "   " triggers the toast and the dialog stays open.
     */
    fun renamePhoto(position: Int) {
        val mainFolder = dataListCropped!![position]
        val myDialog: AlertDialog
        val builder = AlertDialog.Builder(mContext, R.style.CustomAlertDialog)
        myDialog = builder.create()
        val inflater = (mContext as AppCompatActivity).layoutInflater
        val dialogView = inflater.inflate(R.layout.edit_layout_alert_dialog, null)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvRename = dialogView.findViewById<TextView>(R.id.tvRename)
        val textInputEditText = dialogView.findViewById<TextInputEditText>(R.id.etCollectionUpdate)
        textInputEditText.setText(mainFolder!!.title)
        textInputEditText.setSelection(mainFolder.title.length)
        textInputEditText.requestFocus()
        val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard up while the dialog is open; each exit path hides it again with
        // HIDE_IMPLICIT_ONLY.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        myDialog.setView(dialogView)
        myDialog.setCancelable(false)
        tvCancel.setOnClickListener {
            myDialog.dismiss()
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        }
        tvRename.setOnClickListener {
            if (textInputEditText.text!!.toString().trim { it <= ' ' } == "") {
                AppUtils.showToast(mContext, "Enter Collection Name")
            } else {
                // The name lookup runs before anything changes; a null or empty result means no
                // collection already has the trimmed name.
                CoroutineScope(Dispatchers.Main).launch {
                    val list =
                        DbHelper.getFoldersByName(
                            textInputEditText.text.toString().trim { it <= ' ' }
                        )
                    if (list.isNullOrEmpty()) {
                        myDialog.dismiss()
                        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                        // mainFolder is the same list element, so this assignment already updates
                        // the in-memory row before the database write.
                        mainFolder.title = textInputEditText.text.toString().trim { it <= ' ' }
                        DbHelper.updateName(
                            mainFolder.title,
                            mainFolder.id
                        )
                        dataListCropped!![position]!!.title = mainFolder.title
                        notifyDataSetChanged()
                    } else {
                        Toast.makeText(
                            mContext,
                            "File already exist with the same name",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        // A fresh dialog replaces this one for the same position so the user can
                        // try another name.
                        myDialog.dismiss()
                        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                        renamePhoto(position)
                    }
                }
            }
        }
        myDialog.show()
    }

    /**
     * The database row is removed first, then the list element at the same index, and
     * notifyDataSetChanged rebinds every row so later positions shift down by one.
     */
    private fun deletePhoto(position: Int) {
        FancyAlertDialog.Builder(mContext)
            .setTextTitle("DELETE FILE?")
            .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILE?")
            .setImageDrawable(mContext.resources.getDrawable(R.drawable.icon_all_docs))
            .setNegativeColor(R.color.colorPrimary)
            .setNegativeButtonText("Cancel")
            .setOnNegativeClicked { view, dialog -> dialog.dismiss() }
            .setPositiveButtonText("Delete")
            .setPositiveColor(R.color.red_color_picker)
            .setOnPositiveClicked { view, dialog ->
                try {
                    dialog.dismiss()
                    // Skips the deletion when the list is null or the element at the position is
                    // null.
                    if (dataListCropped?.get(position) != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            val id = dataListCropped!![position]!!.id
                            DbHelper.deleteSingleCroppedDoc(
                                id
                            )
                            dataListCropped!!.removeAt(position)
                            notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .build()
            .show()
    }

    /**
     * Kept as a field so the item-click lambda can dismiss the menu it belongs to; a new menu
     * replaces it on every options tap.
     */
    private var customPowerMenu: CustomPowerMenu<*, *>? = null
    /**
     * Every listener captures the position given to this bind; this stays consistent because each
     * list change above triggers a full rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as MyViewHolder
        val entity = dataListCropped!![position]
        myViewHolder.tvPlayList.text = entity!!.title
        // Loads the image file as a bitmap and draws it with rounded corners of radius 10 through
        // the target from UtilImage.
        Glide.with(mContext)
            .asBitmap()
            .load(entity.imagePath)
            .into(UtilImage.getRoundedImageTarget(mContext, myViewHolder.ivThumb, 10f))
        // While the shared isChecked flag is true, thumbnail taps do nothing here.
        myViewHolder.ivThumb.setOnClickListener { view: View? ->
            if (!isChecked) {
                photoViewIntent(position)
            }
        }
        myViewHolder.ivOption.setOnClickListener { view: View ->
            customPowerMenu = CustomPowerMenu
                .Builder(mContext, PopupDialogAdapter())
                .addItem(
                    PopupDialogModel(
                        "Rename",
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.icon_popup_edit
                        )
                    )
                )
                .addItem(
                    PopupDialogModel(
                        "Share",
                        ContextCompat.getDrawable(mContext, R.drawable.ic_share_black_24dp_24dp)
                    )
                )
                .addItem(
                    PopupDialogModel(
                        "Delete",
                        ContextCompat.getDrawable(mContext, R.drawable.icon_popup_delete)
                    )
                )
                .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                .setWidth(500)
                .setOnMenuItemClickListener(OnMenuItemClickListener { menuIndex: Int, item: PopupDialogModel? ->
                    when (menuIndex) {
                        // menuIndex follows the order of addItem calls, so Rename is 0, Share is 1
                        // and Delete is 2; reordering the items requires changing these branches
                        // too.
                        0 -> {
                            customPowerMenu!!.dismiss()
                            renamePhoto(position)
                        }
                        1 -> {
                            customPowerMenu!!.dismiss()
                            sharePhoto(position)
                        }
                        2 -> {
                            customPowerMenu!!.dismiss()
                            deletePhoto(position)
                        }

                    }
                })
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .build()
            customPowerMenu?.showAsDropDown(view)
        }
        // Holders are recycled, so the unselected branch must reset the overlay to transparent or
        // a reused view would keep another row's highlight.
        if (selected_items.get(position, false)) {
            // View.setForeground exists only from API 23, so older devices tint the background
            // instead, replacing whatever background the layout set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                myViewHolder.itemView.foreground = ColorDrawable(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorControlActivated
                    )
                )
            } else {
                myViewHolder.itemView.setBackground(
                    ColorDrawable(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorControlActivated
                        )
                    )
                )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                myViewHolder.itemView.foreground =
                    ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent))
            } else {
                myViewHolder.itemView.setBackground(
                    ColorDrawable(
                        ContextCompat.getColor(
                            mContext,
                            android.R.color.transparent
                        )
                    )
                )
            }
        }
    }

    /**
     * The ids looked up here must exist in the layout inflated by onCreateViewHolder, or
     * findViewById returns null and the non-null fields fail at construction.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPlayList: TextView = itemView.findViewById(R.id.tv_playlist_name)
        var ivThumb: ImageView = itemView.findViewById(R.id.video_thumb)
        var layoutParent: View = itemView.findViewById(R.id.lyt_parent)
        var ivOption: ImageView = itemView.findViewById(R.id.ivOption)

    }

    companion object {
        private const val MENU_ITEM_VIEW_TYPE = 0
        private const val NATIVE_EXPRESS_AD_VIEW_TYPE = 1
        /**
         * Lives in the companion object, so setting it affects every instance of this adapter at
         * once.
         */
        var isChecked = false
    }
}
