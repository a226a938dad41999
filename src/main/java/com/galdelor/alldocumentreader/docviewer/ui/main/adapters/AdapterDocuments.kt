/*
 * Binds DocumentsEntity records to RecyclerView rows in a list or grid layout, and runs the
 * actions a user can take on one document: opening it in a viewer chosen by file extension, the
 * options dialog (read, open folder, shortcut, delete, rename, share, info, favourite), and
 * multi-selection highlighting. Two lists are kept. list holds all entities, and filterList holds
 * the rows shown, which the search filter narrows. Adapter positions index filterList, because
 * getItemCount returns its size. Database work goes through DbHelper inside coroutines started on
 * the main dispatcher, and each change is followed by a notify call so the bound rows refresh.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.adapters

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.PermissionUtils
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.docviewer.ActivityDocumentViewer
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.ActivityZipAndRar
import com.zi.wapp.delete.premium.AppState

import java.io.File
import java.text.MessageFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * context is cast to AppCompatActivity by showInter, showDocOptionsDialog, renameDialog and
 * infoDialog, so it must be an activity of that kind. type is compared against "pdf", "doc",
 * "xlsx", "pptx", "txt", "zip", "rar" and "all" to pick icon sets, and is forwarded as the "type"
 * extra to every viewer. activity is read only by the interstitial availability check.
 */
class AdapterDocuments(
    val context: Context,
    val list: MutableList<DocumentsEntity>?,
    private val isGrid: Boolean,
    private val type: String,
    var activity: AppCompatActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Built from context in init and used only for the two row layouts; the dialogs inflate
     * through the activity's own inflater instead.
     */
    private val inflater: LayoutInflater
    /**
     * The rows shown. It starts as the very same object as list and is replaced by each filter
     * result. When list is null the init block never assigns it, so the first read, for example
     * from getItemCount, throws.
     */
    private lateinit var filterList: List<DocumentsEntity?>
    /**
     * Every row tap and every tap on the more button calls this with !!, so hSetupCallback must
     * run before the user can tap a row, or the tap throws.
     */
    private var hOnClickCallBack: OnClickCallBack? = null
    /**
     * Keys are adapter positions of selected rows. toggleSelection deletes a key rather than
     * storing false, so only selected positions are present and size() equals the selection count.
     */
    private val selected_items: SparseBooleanArray
    /**
     * The options dialog most recently shown. Its action handlers and hFavouriteUnFavourite
     * dismiss it through this field with !!. It is assigned before show(), so it is set by the
     * time any of those handlers can run. The rename and info dialogs use local variables and
     * never touch this field.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Preferences helper created from context in the init block.
     */
    var prefs: DocReaderPrefs
    /**
     * viewType is not used to choose the layout; only isGrid decides between the grid and list row
     * layouts, and both must contain the view ids MyViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = if (isGrid) {
            inflater.inflate(R.layout.doc_grid_layout, parent, false)
        } else {
            inflater.inflate(R.layout.doc_layout, parent, false)
        }
        return MyViewHolder(itemView)
    }

    /**
     * The whole body runs inside one try, so any exception, such as a null entry or a failed cast,
     * leaves the row with whatever an earlier bind put in its views and only prints a stack trace.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (filterList.size > 0) {
                val mainHolder = holder as MyViewHolder
                // A null entry makes !! throw. The catch below then skips the rest of this bind.
                val docModels = filterList[position]!!
                if (docModels.isFavourite) {
                    mainHolder.iconFav.setVisibility(View.VISIBLE)
                    // The star icon follows the adapter's type, not the file's own extension. For
                    // a type outside the eight listed, the star becomes visible but keeps whatever
                    // image the layout or an earlier bind gave it.
                    when (type) {
                        "pdf" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_fav_red_24dp)
                        "doc" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_star_word_24dp)
                        "xlsx" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_star_excel_24dp)
                        "pptx" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_star_ppt_24dp)
                        "txt" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_star_text_24dp)
                        "zip" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_star_zip_24dp)
                        "rar" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_star_rar_24dp)
                        "all" -> mainHolder.iconFav.setImageResource(R.drawable.ic_baseline_fav_all_24dp)
                    }
                } else {
                    mainHolder.iconFav.setVisibility(View.GONE)
                }
                // Picks the row icon by extension. ".doc" is tested before ".docx", but
                // endsWith(".doc") is false for "a.docx", so both reach the word icon. Names not
                // listed, including ".ppt" and ".pdf", fall to the PDF icon, so "slides.ppt" shows
                // the PDF icon.
                if (docModels.documentName.endsWith(".txt")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_text_files)
                } else if (docModels.documentName.endsWith(".pptx")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_ppt_files)
                } else if (docModels.documentName.endsWith(".xlsx")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_excel_files)
                } else if (docModels.documentName.endsWith(".xls")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_excel_files)
                } else if (docModels.documentName.endsWith(".doc")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_word_files)
                } else if (docModels.documentName.endsWith(".docx")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_word_files)
                } else if (docModels.documentName.endsWith(".zip")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_zip_files)
                } else if (docModels.documentName.endsWith(".rar")) {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_rar_files)
                } else {
                    mainHolder.imgDocType.setImageResource(R.drawable.icon_pdf_files)
                }
                mainHolder.textDocName.text = docModels.documentName
                // In the grid, only size and unit are shown. A fileSize of 2.4 with sizeUnit "MB"
                // gives "2.4 MB". The list layout appends two spaces and dateCreated to the same
                // text.
                if (isGrid) {
                    mainHolder.textSizeAndTime.text =
                        MessageFormat.format(
                            "{0} {1}",
                            docModels.fileSize,
                            docModels.sizeUnit
                        )
                } else {
                    mainHolder.textSizeAndTime.text =
                        MessageFormat.format(
                            "{0} {1}  {2}",
                            docModels.fileSize,
                            docModels.sizeUnit,
                            docModels.dateCreated
                        )
                }
                // A positive id marks an entity that was given a database row id, for example by
                // hFavouriteUnFavourite. Such rows show a relative time from time, and the size
                // line is rewritten without the date even in the list layout. Other rows clear the
                // time text, because holders are reused.
                if (docModels.id > 0) {
                    mainHolder.textTimeAgo.text = AppUtils.getTimeAgo(docModels.time)
                    mainHolder.textSizeAndTime.text =
                        MessageFormat.format(
                            "{0} {1}",
                            docModels.fileSize,
                            docModels.sizeUnit
                        )
                } else {
                    mainHolder.textTimeAgo.text = ""
                }
                // The row is re-enabled on every bind, so a disabled state set elsewhere does not
                // survive a rebind.
                mainHolder.itemView.isEnabled = true
                // Search focus is dropped before the options dialog opens. The callback is read
                // with !!, so an unset callback throws here, outside the try above.
                mainHolder.imgMoreOption.setOnClickListener {
                    Timber.d("setOnClickListener")
                    hOnClickCallBack!!.hDisableSearchFocus()
                    // Clearing the search moves the rows, so this row is found again by its
                    // document.
                    showDocOptionsDialog(filterList.indexOf(docModels))
                }
                // A tap opens the document only when no selection mode is on. Unlike the options
                // dialog, it uses the position captured at bind time. A name with none of the
                // listed extensions opens nothing and shows no interstitial.
                mainHolder.itemView.setOnClickListener {
                    hOnClickCallBack!!.hDisableSearchFocus()
                    // isChecked lives in the companion object, so one flag is shared by every
                    // AdapterDocuments instance. While it is true, row taps open nothing here.
                    if (!isChecked) {
                        if (docModels.documentName.endsWith(".txt")) {
                            // Each branch first starts the viewer and then calls showInter, so any
                            // ad or premium dialog appears on top of the viewer activity that was
                            // just launched.
                            intentForDocFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".pptx")) {
                            intentForDocFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".ppt")) {
                            intentForDocFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".xlsx")) {
                            intentForDocFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".xls")) {
                            intentForDocFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".doc")) {
                            intentForDocFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".docx")) {
                            intentForDocFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".pdf")) {
                            intentForPDFFiles(position)
                            showInter()
                        } else if (docModels.documentName.endsWith(".zip")) {
                            intentForRarAndZipFiles(position, docModels)
                            showInter()
                        } else if (docModels.documentName.endsWith(".rar")) {
                            intentForRarAndZipFiles(position, docModels)
                            showInter()
                        }
                    }
                }
                // Selected rows get a tinted overlay. From Android M the foreground is used, so
                // the row's own background stays. Older versions replace the background instead.
                // Unselected rows are reset to transparent, because holders are reused.
                if (selected_items[position, false]) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) holder.itemView.foreground =
                        ColorDrawable(ContextCompat.getColor(context, R.color.colorControlActivated)) else holder.itemView.background =
                        ColorDrawable(ContextCompat.getColor(context, R.color.colorControlActivated))
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) holder.itemView.foreground =
                        ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)) else holder.itemView.background =
                        ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows an interstitial when one is reported available. Otherwise it asks for the premium
     * state: H_SHOW_DIALOG opens the premium dialog, whose action starts ActivityProVersion, while
     * H_LOCK_APP and any other state only log.
     */
    private fun showInter() {
        // The availability result is unwrapped with !!, so a null answer throws here.
        val isInterAvailable: Boolean = MyApplication.isInterAvailable(activity)!!
        if (isInterAvailable) {
            // The interstitial receives context cast to AppCompatActivity, not the activity
            // property; both must allow that cast.
            ShowInter.showInterstitial(context as AppCompatActivity)
        } else {
            val hCheckForPremiumAcknowledgement: AppState =
                MyApplication.hCheckForPremiumAcknowledgement()
            // The returned AppState is only branched on here; nothing is stored, so each call asks
            // again.
            when (hCheckForPremiumAcknowledgement) {
                AppState.H_SHOW_DIALOG -> {
                    Timber.d("Show Dialog")
                    val appCompatActivity = context as AppCompatActivity
                    PermissionUtils.hShowPremiumDialog(
                        appCompatActivity.supportFragmentManager
                    ) {
                        ActivityUtils.startActivity(
                            Intent(
                                context,
                                ActivityProVersion::class.java
                            )
                        )
                    }
                }
                AppState.H_LOCK_APP -> Timber.d("Lock App")
                else -> Timber.d("Do NOting")
            }
        }
    }

    /**
     * Counts the rows shown, not list, so a narrowed search also narrows positions. It throws
     * while filterList is uninitialised.
     */
    override fun getItemCount(): Int {
        return filterList.size
    }

    /**
     * A new Filter is built on each call. Results replace filterList only in publishResults, which
     * Filter runs on the main thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                // This runs on a worker thread, so the rows shown change only in publishResults.
                val rows = if (charString.isEmpty()) {
                    // An empty query yields list itself, so filterList becomes the same object as
                    // list again, and later removals from list show without filtering again.
                    list!!
                } else {
                    val filteredList: MutableList<DocumentsEntity> = ArrayList()
                    // The match is a case-insensitive substring test in the default locale: "Rep"
                    // matches "Annual Report.pdf", because "annual report.pdf" contains "rep". A
                    // null documentName throws on !!.
                    list?.forEach { model: DocumentsEntity ->
                        if (model.documentName!!.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(model)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = rows
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The unchecked cast relies on performFiltering always putting a list into values.
                // A full rebind follows, because any set of rows may have changed.
                filterList = results.values as List<DocumentsEntity?>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces any earlier callback. Passing null brings back the throw on the next tap.
     */
    fun hSetupCallback(hOnClickCallBack: OnClickCallBack?) {
        this.hOnClickCallBack = hOnClickCallBack
    }

    /**
     * Implemented by the screen that hosts the search field; it is called at the start of each row
     * tap and more-button tap.
     */
    interface OnClickCallBack {
        fun hDisableSearchFocus()
    }

    /**
     * Does nothing when list is null or position is past the rows shown. The item icons follow
     * type; for an unlisted type the layout's own icons stay.
     */
    private fun showDocOptionsDialog(position: Int) {
        if (list != null && filterList.size > position) {
            // The position is the row's, so it indexes the rows shown, which a search narrows.
            val docModels = filterList[position]!!
            val alertDialogBuilder = AlertDialog.Builder(context)
            val inflater = (context as AppCompatActivity).layoutInflater
            // Inflated with no parent, because the AlertDialog supplies the container through
            // setView.
            val dialogView = inflater.inflate(R.layout.options_alert_dialog, null)
            alertDialogBuilder.setView(dialogView)
            val tvFileName = dialogView.findViewById<TextView>(R.id.tvFileName)
            val tvRead = dialogView.findViewById<TextView>(R.id.tvRead)
            val tvDelete = dialogView.findViewById<TextView>(R.id.tvDelete)
            val tvRename = dialogView.findViewById<TextView>(R.id.tvRename)
            val tvShare = dialogView.findViewById<TextView>(R.id.tvShare)
            val tvInfo = dialogView.findViewById<TextView>(R.id.tvInfo)
            val tvShortcut = dialogView.findViewById<TextView>(R.id.tvshortcut)
            val tvAddToFav = dialogView.findViewById<TextView>(R.id.tvaddtofav)
            val tvFileLocation = dialogView.findViewById<TextView>(R.id.tvFileLocation)
            // Only the favourite case rewrites the label; otherwise the text from
            // options_alert_dialog stays.
            if (docModels.isFavourite) {
                tvAddToFav.text = "Remove From Favourite"
            }
            when (type) {
                "pdf" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_pdf,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_pdf_files,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_pdf_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_delete_pdf_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_pdf_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_share_pdf_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_info_pdf_24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcut_pdf,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_pdfdocs_24dp,
                        0,
                        0,
                        0
                    )
                }
                "doc" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_docs,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_word_files,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_word_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_delete_word_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_word_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_share_word_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_info_word_24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcut_word,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_worddocs_24dp,
                        0,
                        0,
                        0
                    )
                }
                "pptx" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_ppt,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_ppt_files,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_ppt_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_delete_ppt_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_ppt_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_share_ppt_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_info_ppt_24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcut_ppt,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_pptdocs_24dp,
                        0,
                        0,
                        0
                    )
                }
                "xlsx" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_excel,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_excel_files,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_excel_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_delete_excel_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_excel_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_share_baseline_excel_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_infobaseline__excel__24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcut_excel,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_exceldocs_24dp,
                        0,
                        0,
                        0
                    )
                }
                "txt" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_txt,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_text_files,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_text_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_delete_txt_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_txt_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_share_txt_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_info_txt_24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcut_txt,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_textdocs_24dp,
                        0,
                        0,
                        0
                    )
                }
                "zip" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_zip,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_zip_files,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_zip_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_delete_zip_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_zip_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_share_zip_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_info_zip_24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcut_zip,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_zipdocs_24dp,
                        0,
                        0,
                        0
                    )
                }
                "rar" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_rar,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_rar_files,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_rar_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_delete_rar_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_rar_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_share_rar_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_info_rar_24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcut_docs,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_rardocs_24dp,
                        0,
                        0,
                        0
                    )
                }
                "all" -> {
                    tvFileLocation.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_open_location_primary,
                        0,
                        0,
                        0
                    )
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_all_docs,
                        0,
                        0,
                        0
                    )
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_read_24dp,
                        0,
                        0,
                        0
                    )
                    tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_trashbin_24dp,
                        0,
                        0,
                        0
                    )
                    tvRename.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_edit_24dp,
                        0,
                        0,
                        0
                    )
                    tvShare.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_sharedialog_baseline_24dp,
                        0,
                        0,
                        0
                    )
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_baseline_info_24dp,
                        0,
                        0,
                        0
                    )
                    tvShortcut.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_shortcutalldocs,
                        0,
                        0,
                        0
                    )
                    tvAddToFav.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star_alldocs_24dp,
                        0,
                        0,
                        0
                    )
                }
            }
            // The dialog header shows the name as it was when the dialog opened; a later rename
            // does not update this open dialog.
            tvFileName.text = docModels.documentName
            // The dialog is dismissed before the viewer starts. showInter runs whatever the
            // extension, so unlike a row tap, an unmatched name still triggers the ad or premium
            // check.
            tvRead.setOnClickListener { view: View? ->
                // The search may have been cleared since the dialog opened, which moves the row,
                // so each action finds the document's row again.
                val position = filterList.indexOf(docModels)
                alertDialog!!.dismiss()
                if (docModels.documentName.endsWith(".txt")) {
                    intentForDocFiles(position)
                } else if (docModels.documentName.endsWith(".pptx")) {
                    intentForDocFiles(position)
                } else if (docModels.documentName.endsWith(".ppt")) {
                    intentForDocFiles(position)
                } else if (docModels.documentName.endsWith(".xlsx")) {
                    intentForDocFiles(position)
                } else if (docModels.documentName.endsWith(".xls")) {
                    intentForDocFiles(position)
                } else if (docModels.documentName.endsWith(".doc")) {
                    intentForDocFiles(position)
                } else if (docModels.documentName.endsWith(".docx")) {
                    intentForDocFiles(position)
                } else if (docModels.documentName.endsWith(".pdf")) {
                    intentForPDFFiles(position)
                } else if (docModels.documentName.endsWith(".zip")) {
                    intentForRarAndZipFiles(position, docModels)
                } else if (docModels.documentName.endsWith(".rar")) {
                    intentForRarAndZipFiles(position, docModels)
                }
                showInter()
            }
            // Opens the document's containing folder through openFolder. The path is read from the
            // entity when tapped, so a rename done since then is reflected.
            tvFileLocation.setOnClickListener { view: View? ->
                alertDialog!!.dismiss()
                openFolder(docModels.documentPath)
            }
            // Chooses the shortcut builder by extension and dismisses the dialog only after the
            // pin request is made.
            tvShortcut.setOnClickListener { view: View? ->
                val position = filterList.indexOf(docModels)
                if (docModels.documentName.endsWith(".doc")) {
                    wordShortcut(position)
                } else if (docModels.documentName.endsWith(".docx")) {
                    wordShortcut(position)
                } else if (docModels.documentName.endsWith(".pptx")) {
                    powerpointShortcut(position)
                } else if (docModels.documentName.endsWith(".ppt")) {
                    powerpointShortcut(position)
                } else if (docModels.documentName.endsWith(".xls")) {
                    excelShortcut(position)
                } else if (docModels.documentName.endsWith(".xlsx")) {
                    excelShortcut(position)
                } else if (docModels.documentName.endsWith(".txt")) {
                    textShortcut(position)
                } else if (docModels.documentName.endsWith("zip")) {
                    zipFileShortcut(position)
                } else if (docModels.documentName.endsWith("rar")) {
                    rarFileShortcut(position)
                } else {
                    pdfShortcut(position)
                }
                alertDialog!!.dismiss()
            }
            // showInter runs straight after the confirmation dialog is built and shown, so the ad
            // or premium check does not wait for the user's answer.
            tvDelete.setOnClickListener { view: View? ->
                val position = filterList.indexOf(docModels)
                alertDialog!!.dismiss()
                deleteDialog(position)
                showInter()
            }
            // The options dialog is dismissed first, so only the rename dialog stays on screen.
            tvRename.setOnClickListener { view: View? ->
                val position = filterList.indexOf(docModels)
                alertDialog!!.dismiss()
                renameDialog(position)
            }
            // Sends the file through a content URI, so the receiving app reads it through the
            // provider grant rather than by raw path. The generic "application/octet-stream" type
            // lets any app that accepts files appear in the chooser.
            tvShare.setOnClickListener { view: View? ->
                alertDialog!!.dismiss()
                val intentShare: Intent
                val uri: Uri
                try {
                    intentShare = Intent(Intent.ACTION_SEND)
                    // The authority must equal the provider authority declared for this package,
                    // and FileProvider.getUriForFile throws IllegalArgumentException for a path
                    // outside the provider's configured roots. Such failures land in the catch, so
                    // nothing is shared and no message is shown.
                    uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        File(
                            docModels.documentPath
                        )
                    )
                    intentShare.type = "application/octet-stream"
                    intentShare.putExtra(Intent.EXTRA_STREAM, uri)
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                    intentShare.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                    context.startActivity(Intent.createChooser(intentShare, "Share File"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The info dialog reads the entity through the row's current position, found again
            // just above.
            tvInfo.setOnClickListener { view: View? ->
                val position = filterList.indexOf(docModels)
                alertDialog!!.dismiss()
                infoDialog(position)
            }
            // The options dialog stays open until the coroutine in hFavouriteUnFavourite dismisses
            // it.
            tvAddToFav.setOnClickListener { view: View? ->
                val position = filterList.indexOf(docModels)
                hFavouriteUnFavourite(position, docModels)
            }
            // Stored in the field before show(), so the handlers above can dismiss it.
            alertDialog = alertDialogBuilder.create()
            alertDialog!!.setCanceledOnTouchOutside(true)
            alertDialog!!.show()
        }
    }

    /**
     * If a database record of the same file already exists, the entity takes its id and
     * only its time is refreshed. Otherwise the entity is inserted and takes the new row id, so the favourite update below
     * targets that row. For example, an unsaved entity with id 0 that is inserted as row 17
     * becomes id 17, and updateFavouriteDoc(true, 17) follows. If the insert returns null, id
     * keeps its old value.
     */
    private fun hFavouriteUnFavourite(position: Int, docModels: DocumentsEntity) {
        // Started on the main dispatcher, so the toast, dismiss and notify calls below run on the
        // UI thread. The scope is not tied to any lifecycle, so the work can outlive the screen.
        CoroutineScope(Dispatchers.Main).launch {
            // The stored record of this file, by its path.
            val existingDoc: DocumentsEntity? = DbHelper.getDocByPath(docModels.documentPath)

            if (existingDoc != null) {
                // The stored row's id, so the favourite update below targets that row.
                docModels.id = existingDoc.id
                DbHelper.updateTime(System.currentTimeMillis(), docModels.id)
            } else {
                // The time is set on the entity at that row before the insert, so the new database
                // record carries the moment it was favourited.
                filterList[position]!!.time = System.currentTimeMillis()
                val insertedId: Long? = DbHelper.insertDocs(docModels)
                if (insertedId != null) {
                    docModels.id = insertedId.toInt()
                }
            }
            // The stored flag and the in-memory flag are both flipped, so the star shows on the
            // next bind without reloading from the database.
            if (!docModels.isFavourite) {
                alertDialog!!.dismiss()
                DbHelper.updateFavouriteDoc(true, docModels.id)
                docModels.isFavourite = true
                AppUtils.showToast(context, "Added to favourites")
                // A full rebind redraws the star icon. In the adapter that show only favourites,
                // the row stays until its list is reloaded.
                notifyDataSetChanged()
            } else {
                alertDialog!!.dismiss()
                DbHelper.updateFavouriteDoc(false, docModels.id)
                docModels.isFavourite = false
                AppUtils.showToast(context, "Removed from favourites")
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows a chooser for apps that accept the "resource/folder" type with the parent directory as
     * the data. For "/storage/emulated/0/Download/a.pdf" the URI is
     * "/storage/emulated/0/Download". A null location throws on !!.
     */
    fun openFolder(location: String?) {
        Timber.d(location!!)
        Timber.d(getPath(location))
        val selectedUri = Uri.parse(getPath(location))
        val fileIntent = Intent(Intent.ACTION_VIEW)
        fileIntent.setDataAndType(selectedUri, "resource/folder")
        ActivityUtils.startActivity(Intent.createChooser(fileIntent, "Open folder"))
    }

    /**
     * Returns the parent directory path; a path with no parent, such as a bare file name, makes !!
     * throw.
     */
    fun getPath(location: String?): String {
        val file = File(location)
        return file.parent!!
    }

    /**
     * Rename dialog for the row at position. It cannot be closed by back or an outside touch, so
     * only Rename or Cancel ends it, and each hides the keyboard again.
     */
    internal fun renameDialog(position: Int) {
        val docModels = filterList[position]
        val alertDialogBuilder = AlertDialog.Builder(context)
        val inflater = (context as AppCompatActivity).layoutInflater
        val dialogView =
            inflater.inflate(R.layout.alert_dialog_rename, null)
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setCancelable(false)
        val etFileNewName = dialogView.findViewById<EditText>(R.id.etFileNewName)
        // The field starts with the name minus its last extension; "report.final.pdf" shows
        // "report.final".
        etFileNewName.setText(stripExtension(docModels!!.documentName))
        etFileNewName.requestFocus()
        val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard up at once, because focus alone would not open it while the dialog
        // is being built.
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        alertDialogBuilder.setPositiveButton(
            "Rename"
        ) { dialog: DialogInterface?, which: Int ->
            try {
                // Spaces and control characters are trimmed before the test, so a name of only
                // spaces counts as empty. The toast appears and the dialog still closes, because
                // AlertDialog buttons dismiss the dialog.
                if (etFileNewName.text.toString().trim { it <= ' ' } == "") {
                    AppUtils.showToast(context, "Enter File Name")
                } else {
                    var fileName = etFileNewName.text.toString()
                    if (docModels.documentName.endsWith(".pdf")) {
                        fileName += ".pdf"
                    } else if (docModels.documentName.endsWith(".doc")) {
                        fileName += ".doc"
                    } else if (docModels.documentName.endsWith(".docx")) {
                        fileName += ".docx"
                    } else if (docModels.documentName.endsWith(".ppt")) {
                        fileName += ".ppt"
                    } else if (docModels.documentName.endsWith(".pptx")) {
                        fileName += ".pptx"
                    } else if (docModels.documentName.endsWith(".txt")) {
                        fileName += ".txt"
                    } else if (docModels.documentName.endsWith(".zip")) {
                        fileName += ".zip"
                    } else if (docModels.documentName.endsWith(".rar")) {
                        fileName += ".rar"
                    } else if (docModels.documentName.endsWith(".xls")) {
                        fileName += ".xls"
                    } else if (docModels.documentName.endsWith(".xlsx")) {
                        fileName += ".xlsx"
                    }
                    // Runs after this click handler returns, so the keyboard is hidden before the
                    // rename happens.
                    CoroutineScope(Dispatchers.Main).launch {
                        // Renames the file inside its current folder and refreshes the row
                        val oldFile = File(docModels.documentPath)
                        val newFile = File(oldFile.parent, fileName)
                        // The file stays in its current folder. A file of the new name there is
                        // not replaced: the dialog opens again. If renameTo fails, the row keeps
                        // its old name and path and no message is shown.
                        if (newFile != oldFile && newFile.exists()) {
                            Toast.makeText(context, "File already exist with the same name", Toast.LENGTH_SHORT).show()
                            // Opens a fresh rename dialog for the same position, which starts
                            // again from the old name.
                            renameDialog(position)
                        } else if (oldFile.renameTo(newFile)) {
                            // The stored row (Recent, Favourite) follows the file: written again
                            // under its own id with the new name and path.
                            DbHelper.getDocByPath(docModels.documentPath)?.let { stored ->
                                stored.documentName = newFile.name
                                stored.documentPath = newFile.path
                                DbHelper.insertDocs(stored)
                            }
                            docModels.documentName = newFile.name
                            docModels.documentPath = newFile.path
                            // Only this row is rebound; the new name is already on the entity, so
                            // filterList and list show it too when the entity is shared between
                            // them.
                            notifyItemChanged(position)
                        }
                    }
                }
                // Hides the keyboard for both the empty-name and rename paths. The catch repeats
                // it, so an exception while building the name still hides it.
                mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
            } catch (e: Exception) {
                mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
            }
        }
        alertDialogBuilder.setNegativeButton(
            "Cancel"
        ) { dialog: DialogInterface, which: Int ->
            dialog.cancel()
            mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Fills the info dialog from the entity's stored fields, not from the file on disk, so size
     * and date are the values captured when the entity was created. Any exception leaves no dialog
     * on screen.
     */
    private fun infoDialog(position: Int) {
        try {
            val docModels = filterList[position]!!
            val alertDialogBuilder = AlertDialog.Builder(context)
            val inflater = (context as AppCompatActivity).layoutInflater
            val dialogView =
                inflater.inflate(R.layout.alert_dialog_info, null)
            alertDialogBuilder.setView(dialogView)
            val tvFileName = dialogView.findViewById<TextView>(R.id.tvFileName)
            val tvFullName = dialogView.findViewById<TextView>(R.id.tvFullName)
            val tvPath = dialogView.findViewById<TextView>(R.id.tvPath)
            val tvModificationDate = dialogView.findViewById<TextView>(R.id.tvModificationDate)
            val tvSize = dialogView.findViewById<TextView>(R.id.tvSize)
            tvFileName.text = docModels.documentName
            tvFullName.text = docModels.documentName
            tvPath.text = docModels.documentPath
            tvModificationDate.text = docModels.dateCreated
            // sizeInKb is printed as is with "Kb" appended; 350 shows "350Kb".
            tvSize.text = docModels.sizeInKb.toString() + "Kb"
            val alertDialog = alertDialogBuilder.create()
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Positions past the end or holding null are ignored. The entity travels as the "modelclasses"
     * Serializable extra.
     */
    private fun intentForPDFFiles(position: Int) {
        if (filterList.size > position) {
            if (filterList[position] != null) {
                val intent = Intent(context, ActivityPdfReader::class.java)
                intent.putExtra("modelclasses", filterList[position])
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The archive screen gets the path as "file" and the entity as "modelclasses". The entity is
     * the docModels argument, not the one read from filterList, though both calls in this adapter
     * pass the entity of that same row.
     */
    private fun intentForRarAndZipFiles(position: Int, docModels: DocumentsEntity) {
        if (filterList.size > position) {
            if (filterList[position] != null) {
                val intent = Intent()
                intent.setClass(context, ActivityZipAndRar::class.java)
                intent.putExtra("file", filterList[position]!!.documentPath)
                intent.putExtra("modelclasses", docModels)
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Deletion happens only after the confirm button is pressed. The position was captured when
     * the dialog opened, and the delete runs in a main-dispatcher coroutine, so the list is
     * changed on the UI thread.
     */
    private fun deleteDialog(position: Int) {
        FancyAlertDialog.Builder(context)
            .setTextTitle("DELETE FILES?")
            .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILES?")
            .setImageDrawable(context.resources.getDrawable(R.drawable.icon_all_docs))
            .setNegativeColor(R.color.colorPrimary)
            .setNegativeButtonText("Cancel").setOnNegativeClicked { view: View?, dialog: Dialog -> dialog.dismiss() }
            .setPositiveButtonText("Delete")
            .setPositiveColor(R.color.red_color_picker)
            .setOnPositiveClicked { view: View?, dialog: Dialog ->
                try {
                    dialog.dismiss()
                    CoroutineScope(Dispatchers.Main).launch {
                        deleteDocument(position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .build()
            .show()
    }

    /**
     * Office and text files open in the same viewer. Positions past the end and null entries are
     * ignored, as in intentForPDFFiles.
     */
    private fun intentForDocFiles(position: Int) {
        if (filterList.size > position) {
            if (filterList[position] != null) {
                val intent = Intent(context, ActivityDocumentViewer::class.java)
                intent.putExtra("modelclasses", filterList[position])
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Order matters. Stored references by path are removed first, then the file is deleted and the
     * media scanner informed, then the record with this id is removed, and last the row leaves the
     * in-memory lists. An exception in the file step returns before the row is removed.
     */
    suspend fun deleteDocument(position: Int) {
        // The position is the row's, so it indexes the rows shown, which a search narrows.
        if (list == null || filterList[position] == null) {
            return
        }
        val model = filterList[position]!!
        // The two stored path lists. A path found in either one has its stored records removed by
        // path below.
        val favouritesList =
            DbHelper.getStringFavDocList()
        val specificList =
            DbHelper.getStringSpecificList()
        val mainFile: File
        Timber.d(specificList?.size.toString() + "size is ")
        for (i in list!!.indices) {
            if (specificList != null && favouritesList != null) {
                // A favourite record also has its flag cleared by id, after its records are
                // removed by path.
                if (specificList.contains(model.documentPath) || favouritesList.contains(model.documentPath)) {
                    DbHelper.removeDocsByPath(
                        model.documentPath
                    )
                    if (model.isFavourite) {
                        DbHelper.updateFavouriteDoc(false, model.id)
                    }
                    Timber.d("path us" + list!![i].documentPath)
                }
            }
        }
        // The File is built from the stored path; a rename done through this adapter has already
        // updated that path.
        mainFile = File(model.documentPath)
        try {
            // A file that is already missing is not an error: the record and row are still removed
            // below.
            if (mainFile.exists()) {
                if (mainFile.delete()) {
                    try {
                        // Asks the media scanner to rescan the path after deletion, so its index
                        // reflects the missing file; the completion listener does nothing.
                        MediaScannerConnection.scanFile(
                            context, arrayOf(
                                model.documentPath,
                                model.documentPath
                            ), arrayOf("application/pdf"),
                            MediaScannerConnection.OnScanCompletedListener { path, uri -> }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A failed delete only shows a toast. The record below is still removed and
                    // the row still leaves the list, while the file stays on disk.
                    AppUtils.showToast(context, "unable to delete file")
                }
            }
            // Removes the record with the entity's id. For an entity never stored, this is
            // whatever id it carries.
            DbHelper.removeDocs(model.id)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // filterList is the same list object as list until a filter result replaces it, so
            // removing the item here also removes it from filterList in that case; a filter
            // result loses it as well.
            list!!.remove(model)
            if (filterList !== list) filterList = filterList.filter { it !== model }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests a pinned home-screen shortcut that starts ActivityHome with ACTION_MAIN, the
     * document path as data and the Word MIME type. Launchers that cannot pin get a long toast
     * instead.
     */
    fun wordShortcut(position: Int) {
        val currentModel = filterList[position]!!
        // Uri.parse on a plain file path gives a URI with no scheme; "/sdcard/a.doc" stays a bare
        // path.
        val uri = Uri.parse(currentModel.documentPath)
        //give a label to the shortcut
        val label = currentModel.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, ActivityHome::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN

            // setDataAndTypeAndNormalize lowercases the scheme and MIME type before setting both,
            // since setting data or type alone would clear the other.
            shortcutIntent.setDataAndTypeAndNormalize(uri, "application/msword")
            // The id comes from the current milliseconds, so pinning the same document twice
            // requests two separate shortcuts.
            val shortcutId = "Id" + System.currentTimeMillis()
            val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setIntent(shortcutIntent)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_word_files))
                .build()
            // No callback is passed, so the success toast below shows once the request is made,
            // before or without the user confirming it in the launcher.
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            AppUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(context, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Works as wordShortcut, with the "application/pdf" type and the PDF icon; it also serves
     * every name no other shortcut branch matched.
     */
    fun pdfShortcut(position: Int) {
        val currentModel = filterList[position]!!
        val uri = Uri.parse(currentModel.documentPath)
        //give a label to the shortcut
        val label = currentModel.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, ActivityHome::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN
            shortcutIntent.setDataAndTypeAndNormalize(uri, "application/pdf")
            val shortcutId = "Id" + System.currentTimeMillis()
            val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setIntent(shortcutIntent)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_pdf_files))
                .build()
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            AppUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(context, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Works as wordShortcut, with the "text/plain" type and the text-file icon.
     */
    fun textShortcut(position: Int) {
        val currentModel = filterList[position]!!
        val uri = Uri.parse(currentModel.documentPath)
        //give a label to the shortcut
        val label = currentModel.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, ActivityHome::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN
            shortcutIntent.setDataAndTypeAndNormalize(uri, "text/plain")
            val shortcutId = "Id" + System.currentTimeMillis()
            val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setIntent(shortcutIntent)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_text_files))
                .build()
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            AppUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(context, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Works as wordShortcut, with the "application/zip" type and the zip icon.
     */
    fun zipFileShortcut(position: Int) {
        val currentModel = filterList[position]!!
        val uri = Uri.parse(currentModel.documentPath)
        //give a label to the shortcut
        val label = currentModel.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, ActivityHome::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN
            shortcutIntent.setDataAndTypeAndNormalize(uri, "application/zip")
            val shortcutId = "Id" + System.currentTimeMillis()
            val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setIntent(shortcutIntent)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_zip_files))
                .build()
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            AppUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(context, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Works as wordShortcut, with the "application/rar" type and the rar icon.
     */
    fun rarFileShortcut(position: Int) {
        val currentModel = filterList[position]!!
        val uri = Uri.parse(currentModel.documentPath)
        //give a label to the shortcut
        val label = currentModel.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, ActivityHome::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN
            shortcutIntent.setDataAndTypeAndNormalize(uri, "application/rar")
            val shortcutId = "Id" + System.currentTimeMillis()
            val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setIntent(shortcutIntent)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_rar_files))
                .build()
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            AppUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(context, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Works as wordShortcut, with the "application/vnd.ms-powerpoint" type and the PowerPoint
     * icon, for both ".ppt" and ".pptx".
     */
    fun powerpointShortcut(position: Int) {
        val currentModel = filterList[position]!!
        val uri = Uri.parse(currentModel.documentPath)
        //give a label to the shortcut
        val label = currentModel.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, ActivityHome::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN
            shortcutIntent.setDataAndTypeAndNormalize(uri, "application/vnd.ms-powerpoint")
            val shortcutId = "Id" + System.currentTimeMillis()
            val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setIntent(shortcutIntent)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_ppt_files))
                .build()
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            AppUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(context, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Works as wordShortcut, with the "application/vnd.ms-excel" type and the Excel icon, for both
     * ".xls" and ".xlsx".
     */
    fun excelShortcut(position: Int) {
        val currentModel = filterList[position]!!
        val uri = Uri.parse(currentModel.documentPath)
        //give a label to the shortcut
        val label = currentModel.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, ActivityHome::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN
            shortcutIntent.setDataAndTypeAndNormalize(uri, "application/vnd.ms-excel")
            val shortcutId = "Id" + System.currentTimeMillis()
            val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setIntent(shortcutIntent)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_excel_files))
                .build()
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            AppUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(context, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Flips one position: calling it twice with 3 first adds key 3, then deletes it. Only that row
     * is rebound to update its highlight.
     */
    fun toggleSelection(pos: Int) {
        if (selected_items[pos, false]) {
            selected_items.delete(pos)
        } else {
            selected_items.put(pos, true)
        }
        notifyItemChanged(pos)
    }

    /**
     * Clears every key and rebinds all rows, so each highlight is reset to transparent.
     */
    fun clearSelections() {
        selected_items.clear()
        notifyDataSetChanged()
    }

    /**
     * Equals the number of stored keys, which are only selected positions.
     */
    val selectedItemCount: Int
        get() = selected_items.size()
    /**
     * Returns positions in ascending key order, as SparseBooleanArray keeps its keys sorted;
     * toggling 5, then 2, then 9 gives [2, 5, 9].
     */
    val selectedItems: List<Int>
        get() {
            val items: MutableList<Int> = ArrayList(selected_items.size())
            for (i in 0 until selected_items.size()) {
                items.add(selected_items.keyAt(i))
            }
            return items
        }

    // Every position gets its own view type, so holders are not shared between rows
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks each row view up once when the holder is created; binds then set their content without
     * searching again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgDocType: ImageView
        var textDocName: TextView
        var textTimeAgo: TextView
        var textSizeAndTime: TextView
        var imgMoreOption: ImageView
        var iconFav: ImageView

        init {
            imgDocType = itemView.findViewById(R.id.ivDocumentType)
            textDocName = itemView.findViewById(R.id.tvDocumentName)
            textTimeAgo = itemView.findViewById(R.id.tvTimeAgo)
            textSizeAndTime = itemView.findViewById(R.id.tvSizeTime)
            imgMoreOption = itemView.findViewById(R.id.ivMore)
            iconFav = itemView.findViewById(R.id.favitem)
        }
    }

    companion object {
        /**
         * Shared by every adapter instance and every screen using this class; row taps open
         * nothing while it is true.
         */
        var isChecked = false

        /**
         * Removes the text from the last dot on. "a.b.pdf" gives "a.b". A leading dot (".hidden",
         * pos 0) or no dot leaves the name unchanged. A null argument throws on the final !!.
         */
        fun stripExtension(str: String?): String {
            var str = str
            if (str != null) {
                val pos = str.lastIndexOf(".")
                if (pos > 0) {
                    str = str.substring(0, pos)
                }
            }
            return str!!
        }
    }

    /**
     * Runs after the property initialisers, so inflater, prefs and selected_items are ready before
     * the first bind. filterList is made the same object as list here, which deleteDocument relies
     * on while no filter is applied.
     */
    init {
        if (list != null) {
            this.filterList = list
        }
        inflater = LayoutInflater.from(context)
        prefs = DocReaderPrefs(context)
        selected_items = SparseBooleanArray()
    }
}
