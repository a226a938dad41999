/*
 * Lists the entries of a folder in a RecyclerView and opens each one in a matching viewer when its
 * row is tapped. The host passes the entries through setDataList. onBindViewHolder picks an icon
 * and a subtitle for each row, and routes taps by file-name suffix to one of the intent methods.
 * The PDF and document paths rebuild the shared fileDocList from the whole list so that the tapped
 * index picks its DocumentsEntity. The zip and rar path builds one entity and stamps its stored
 * row with the current time. After most openings, an interstitial is shown when available, or the
 * premium state may trigger the premium dialog.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.adapters

import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.PermissionUtils
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.docviewer.ActivityDocumentViewer
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityPreviewImage
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.ActivityZipAndRar
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileInfoModel
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileTypes
import com.zi.wapp.delete.premium.AppState

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The activity is used to inflate rows, start viewers and show dialogs. Tapping a folder also
 * requires it to be an ActivityZipAndRar.
 */
class AdapterFilesItems(private val activity: AppCompatActivity) :
    RecyclerView.Adapter<AdapterFilesItems.ViewHolder>() {
    /**
     * The rows currently shown. setDataList replaces the whole list, and the positions captured by
     * the click listeners index into it.
     */
    private var fileInfoModelList: List<FileInfoModel> = ArrayList()
    /**
     * Scratch list shared by the PDF and document paths. Each path clears and refills it from
     * fileInfoModelList before reading the entry at the tapped position.
     */
    private val fileDocList: MutableList<DocumentsEntity> = ArrayList()
    /**
     * Set by docFilesIntent from the tapped file's suffix and sent as the "type" extra. As a
     * field, its value stays from one tap to the next.
     */
    private var type: String? = null


    /**
     * Inflates item_ffiles against the parent without attaching it, because RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_ffiles, parent, false)
        return ViewHolder(view)
    }


    /**
     * Binds the row's icon, subtitle and name, then sets a click listener that captures this
     * position. setDataList rebinds every row, so the captured positions follow the current list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: FileInfoModel = fileInfoModelList[position]
        val fileType = model.fileTypes
        // Used only for folder rows. A folder model whose type is neither folderFull nor
        // folderEmpty gets the unknown-files icon.
        val folderIcon =
            if (fileType == FileTypes.folderFull || fileType == FileTypes.folderEmpty) R.drawable.ic_baseline_folder_24dp else R.drawable.icon_unknown_files

        // Suffix matching is case-sensitive and tried in order, so "notes.TXT" or "scan.PDF" gets
        // the unknown icon. Only ".JPG" has an upper-case form here.
        if (!model.isFolder) {
            val fileName = model.fileName
            when {
                fileName.endsWith(".txt") ->
                    holder.imageView.setImageResource(R.drawable.icon_text_files)
                fileName.endsWith(".pptx") ||
                        fileName.endsWith(".ppt") ->
                    holder.imageView.setImageResource(R.drawable.icon_ppt_files)
                fileName.endsWith(".xlsx") ||
                        fileName.endsWith(".xls") ->
                    holder.imageView.setImageResource(R.drawable.icon_excel_files)
                fileName.endsWith(".doc") ||
                        fileName.endsWith(".docx") ->
                    holder.imageView.setImageResource(R.drawable.icon_word_files)
                fileName.endsWith(".pdf") ->
                    holder.imageView.setImageResource(R.drawable.icon_pdf_files)
                fileName.endsWith(".zip") ->
                    holder.imageView.setImageResource(R.drawable.icon_zip_files)
                fileName.endsWith(".rar") ->
                    holder.imageView.setImageResource(R.drawable.icon_rar_files)
                // Images and videos are loaded by Glide from the file path instead of getting a
                // fixed icon.
                fileName.endsWith(".jpg") ||
                        fileName.endsWith(".jpeg") ||
                        fileName.endsWith(".png") ||
                        fileName.endsWith(".JPG") ||
                        fileName.endsWith(".mkv") ||
                        fileName.endsWith(".mp4") ||
                        fileName.endsWith(".3gp") ||
                        fileName.endsWith(".mov") ->
                    Glide.with(activity).load(model.filePath).into(holder.imageView)
                fileName.endsWith(".mp3") ||
                        fileName.endsWith(".wav") ||
                        fileName.endsWith(".aac") ->
                    holder.imageView.setImageResource(R.drawable.iconmp3)
                else ->
                    holder.imageView.setImageResource(R.drawable.icon_unknown_files)
            }
        } else {
            holder.imageView.setImageResource(folderIcon)
        }

        // Folders show their entry count through the items string. Files show their byte size,
        // formatted by Android's Formatter.
        if (model.isFolder) {
            holder.filesCount.text = activity.getString(
                R.string.items,
                model.filesCount
            )
        } else {
            holder.filesCount.text = Formatter.formatFileSize(activity, model.fileSize)
        }


        holder.itemView.tag = model
        holder.filename.text = model.fileName
        holder.parent.setOnClickListener {

            // The suffix branches are checked before the isFolder branch, so a name ending in a
            // listed suffix takes that file branch. An entry that matches no suffix and is not a
            // folder only gets the toast.
            when {
                // Text, slide, spreadsheet and word files share one viewer, and docFilesIntent
                // chooses its type from the suffix.
                model.fileName.endsWith(".txt") ||
                        model.fileName.endsWith(".pptx") ||
                        model.fileName.endsWith(".ppt") ||
                        model.fileName.endsWith(".xlsx") ||
                        model.fileName.endsWith(".xls") ||
                        model.fileName.endsWith(".doc") ||
                        model.fileName.endsWith(".docx") ->
                    docFilesIntent(position)
                model.fileName.endsWith(".pdf") ->
                    intentForPDF(position)
                // intentForRarAndZipFiles is a suspend function, so it runs in a new coroutine on
                // the main dispatcher, in a scope created for this tap.
                model.fileName.endsWith(".zip") ||
                        model.fileName.endsWith(".rar") ->
                    CoroutineScope(Dispatchers.Main).launch {
                        intentForRarAndZipFiles(position)
                    }
                model.fileName.endsWith(".jpg") ||
                        model.fileName.endsWith(".jpeg") ||
                        model.fileName.endsWith(".png") ||
                        model.fileName.endsWith(".JPG") ->
                    intentForImages(position)
                // Audio and video are handed over by file path, not by position, and are opened by
                // whichever external app the system picks.
                model.fileName.endsWith(".mp3") ||
                        model.fileName.endsWith(".wav") ||
                        model.fileName.endsWith(".aac") ->
                    audioFilesIntent(model.filePath)
                model.fileName.endsWith(".mkv") ||
                        model.fileName.endsWith(".mp4") ||
                        model.fileName.endsWith(".3gp") ||
                        model.fileName.endsWith(".mov") ->
                    intentForVideos(model.filePath)
                // Loads the folder's contents into the host. The host must be an
                // ActivityZipAndRar, or the cast throws ClassCastException.
                model.isFolder -> {
                    (activity as ActivityZipAndRar).infoLoadPath(model.filePath)
                    // An interstitial is shown when isInterAvailable returns true. Any other
                    // result falls through to the premium check, where only H_SHOW_DIALOG shows
                    // the dialog, whose action opens ActivityProVersion. The other states only
                    // log.
                    when {
                        MyApplication.isInterAvailable(activity) == true -> {
                            ShowInter.showInterstitial(activity)
                        }
                        else -> when (MyApplication.hCheckForPremiumAcknowledgement()) {
                            AppState.H_LOCK_APP -> {
                                Timber.d("Lock App")
                            }
                            AppState.H_SHOW_DIALOG -> {
                                Timber.d("Show Dialog")
                                PermissionUtils.hShowPremiumDialog(activity.supportFragmentManager) {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            ActivityProVersion::class.java
                                        )
                                    )
                                }
                            }
                            else -> {
                                Timber.d("Do NOting")
                            }
                        }
                    }

                }
                else -> Toast.makeText(activity, "Unable to open this file", Toast.LENGTH_LONG)
                    .show()
            }
        }


    }



      fun intentForVideos(fileName: String?) {
          val intent = Intent()
          intent.action = Intent.ACTION_VIEW
          // A content uri from the app's file provider, with read access granted to the player.
          intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(fileName)), "video/*")
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          // startActivity throws ActivityNotFoundException if no installed app handles the type.
          // In that case the interstitial step below is not reached.
          activity.startActivity(intent)
          // This is the same interstitial-or-premium step as for folders, run after the player has
          // been started.
          when {
              MyApplication.isInterAvailable(activity) == true -> {
                  ShowInter.showInterstitial(activity)
              }
              else -> when (MyApplication.hCheckForPremiumAcknowledgement()) {
                  AppState.H_LOCK_APP -> {
                      Timber.d("Lock App")
                  }
                  AppState.H_SHOW_DIALOG -> {
                      Timber.d("Show Dialog")
                      PermissionUtils.hShowPremiumDialog(activity.supportFragmentManager) {
                          activity.startActivity(Intent(activity, ActivityProVersion::class.java))
                      }
                  }
                  else -> {
                      Timber.d("Do NOting")
                  }
              }
          }
      }

    /**
     * Opens the app's own image preview with the path and name as extras. It reads the list
     * without a range check, so the position must be valid.
     */
    private fun intentForImages(position: Int) {
        val intent = Intent(activity, ActivityPreviewImage::class.java)
        intent.putExtra("imagePath", fileInfoModelList[position].filePath)
        intent.putExtra("imgname", fileInfoModelList[position].fileName)
        activity.startActivity(intent)
        when {
            MyApplication.isInterAvailable(activity) == true -> {
                ShowInter.showInterstitial(activity)
            }
            else -> when (MyApplication.hCheckForPremiumAcknowledgement()) {
                AppState.H_LOCK_APP -> {
                    Timber.d("Lock App")
                }
                AppState.H_SHOW_DIALOG -> {
                    Timber.d("Show Dialog")
                    PermissionUtils.hShowPremiumDialog(activity.supportFragmentManager) {
                        activity.startActivity(Intent(activity, ActivityProVersion::class.java))
                    }
                }
                else -> {
                    Timber.d("Do NOting")
                }
            }
        }
    }

    /**
     * Builds a DocumentsEntity for every entry, then sends the one at the tapped position to the
     * PDF reader. Each loop pass adds exactly one entity, so fileDocList[position] is the tapped
     * entry. A position at or beyond the list size does nothing.
     */
    private fun intentForPDF(position: Int) {

        if (fileInfoModelList.size > position) {
            if (fileInfoModelList[position] == null) {
                return
            }
                // rebuilt for the current list so that the index matches the tapped position
                fileDocList.clear()
                for (i in fileInfoModelList.indices) {
                val documentsEntity = DocumentsEntity()
                val fileInfo = fileInfoModelList[i]
                documentsEntity.documentPath = fileInfo.filePath
                documentsEntity.documentName = fileInfo.fileName
                val file = File(fileInfo.filePath)
                if (Uri.fromFile(file) != null) {
                    // Sizes are whole kilobytes, rounded down, and whole megabytes from 1024 KB.
                    // For example, 1,572,864 bytes gives 1536 KB, shown as 1 MB.
                    val fileSize = (file.length() / 1024).toInt()
                    documentsEntity.fileSize = fileSize
                    Timber.d("" + fileSize)
                    if (fileSize < 1024)
                        documentsEntity.sizeUnit = "Kb"
                    else {
                        documentsEntity.fileSize = fileSize / 1024
                        documentsEntity.sizeUnit = "MB"
                    }
                } else {
                    // Outside the size branch, the entity keeps the fileSize DocumentsEntity
                    // starts with, labelled "MB".
                    documentsEntity.sizeUnit = "MB"
                }
                fileDocList.add(documentsEntity)
            }
            val pdfIntent = Intent(activity, ActivityPdfReader::class.java)
            pdfIntent.putExtra("modelclasses", fileDocList[position])
            pdfIntent.putExtra("type", "pdf")

            activity.startActivity(pdfIntent)
            when {
                MyApplication.isInterAvailable(activity) == true -> {
                    ShowInter.showInterstitial(activity)
                }
                else -> when (MyApplication.hCheckForPremiumAcknowledgement()) {
                    AppState.H_LOCK_APP -> {
                        Timber.d("Lock App")
                    }
                    AppState.H_SHOW_DIALOG -> {
                        Timber.d("Show Dialog")
                        PermissionUtils.hShowPremiumDialog(activity.supportFragmentManager) {
                            activity.startActivity(Intent(activity, ActivityProVersion::class.java))
                        }
                    }
                    else -> {
                        Timber.d("Do NOting")
                    }
                }
            }
        }
    }

    fun audioFilesIntent(fileName: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(fileName)), "audio/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        when {
            MyApplication.isInterAvailable(activity) == true -> {
                ShowInter.showInterstitial(activity)
            }
            else -> when (MyApplication.hCheckForPremiumAcknowledgement()) {
                AppState.H_LOCK_APP -> {
                    Timber.d("Lock App")
                }
                AppState.H_SHOW_DIALOG -> {
                    Timber.d("Show Dialog")
                    PermissionUtils.hShowPremiumDialog(activity.supportFragmentManager) {
                        activity.startActivity(Intent(activity, ActivityProVersion::class.java))
                    }
                }
                else -> {
                    Timber.d("Do NOting")
                }
            }
        }
    }

    /**
     * Unlike the document paths, builds only the tapped entry's entity. It refreshes the stored
     * timestamp when a row with that path exists and opens ActivityZipAndRar with type "all". The
     * interstitial is shown every time, without the availability or premium checks.
     */
    suspend fun intentForRarAndZipFiles( position: Int) {

        if (fileInfoModelList.size > position) {
            if (fileInfoModelList[position] == null) {
                return
            }
            val documentsEntity = DocumentsEntity()
            documentsEntity.documentPath = fileInfoModelList[position].filePath
            documentsEntity.documentName = fileInfoModelList[position].fileName
            val file = File(fileInfoModelList[position].filePath)
            if (Uri.fromFile(file) != null) {
                // Same rounding as the document paths. A 2,048,000-byte archive gives 2000 KB,
                // shown as 1 MB.
                val fileSize = (file.length() / 1024).toInt()
                documentsEntity.fileSize = fileSize
                if (fileSize < 1024)
                    documentsEntity.sizeUnit = "Kb"
                else {
                    documentsEntity.fileSize = fileSize / 1024
                    documentsEntity.sizeUnit = "MB"
                }
            } else {
                documentsEntity.sizeUnit = "MB"
            }

            // Nothing is inserted here. A path with no stored row skips the time update.
            val storedDocument = DbHelper.getDocByPath(
                documentsEntity.documentPath
            )
            // The current wall-clock time in milliseconds is stored against the stored row's id.
            val time = System.currentTimeMillis()
            if (storedDocument != null) DbHelper.updateTime(time, storedDocument.id)
            val zipRarIntent = Intent(activity, ActivityZipAndRar::class.java)
            // The file path and name are also passed separately as "file" and "filename".
            zipRarIntent.putExtra("modelclasses", documentsEntity)
            zipRarIntent.setClass(activity, ActivityZipAndRar::class.java)
            zipRarIntent.putExtra("type", "all")
            zipRarIntent.putExtra("file", fileInfoModelList[position].filePath)
            zipRarIntent.putExtra("filename", fileInfoModelList[position].fileName)
            activity.startActivity(zipRarIntent)
            ShowInter.showInterstitial(activity)
        }
    }

    /**
     * Works like intentForPDF but opens the document viewer, and also sets type from the tapped
     * file during the same loop. The click listener sends only .txt, .doc, .docx, .ppt, .pptx,
     * .xls and .xlsx names here, so one of the four branches always sets type.
     */
    private fun docFilesIntent(position: Int) {
        if (fileInfoModelList.size > position) {
            if (fileInfoModelList[position] == null) {
                return
            }
            // rebuilt for the current list so that the index matches the tapped position
            fileDocList.clear()
            for (i in fileInfoModelList.indices) {
                val documentsEntity = DocumentsEntity()
                val fileInfo = fileInfoModelList[i]
                documentsEntity.documentPath = fileInfo.filePath
                documentsEntity.documentName = fileInfo.fileName

                // the viewer type follows the tapped file
                if (i == position) {
                    // Whole suffixes are compared, so "a.docx" gives "doc", "a.pptx" gives "pptx"
                    // and "a.xls" gives "xlsx".
                    if (fileInfo.fileName.endsWith(".docx") || fileInfo.fileName.endsWith(
                            ".doc"
                        )
                    ) {
                        type = "doc"
                    } else if (fileInfo.fileName.endsWith(".txt")) {
                        type = "txt"
                    } else if (fileInfo.fileName.endsWith(".ppt") || fileInfo.fileName.endsWith(
                            ".pptx"
                        )
                    ) {
                        type = "pptx"
                    } else if (fileInfo.fileName.endsWith(".xls") || fileInfo.fileName.endsWith(
                            ".xlsx"
                        )
                    ) {
                        type = "xlsx"
                    }
                }
                val file = File(fileInfo.filePath)
                if (Uri.fromFile(file) != null) {
                    // For example, a 512,000-byte file gives 500, so the unit is "Kb". A
                    // 3,145,728-byte file gives 3072 KB, shown as 3 MB.
                    val fileSize = (file.length() / 1024).toInt()
                    documentsEntity.fileSize = fileSize
                    Timber.d("" + fileSize)
                    if (fileSize < 1024)
                        documentsEntity.sizeUnit = "Kb"
                    else {
                        documentsEntity.fileSize = fileSize / 1024
                        documentsEntity.sizeUnit = "MB"
                    }

                    fileDocList.add(documentsEntity)
                }
            }
            val intentForDocs = Intent()
            intentForDocs.setClass(activity, ActivityDocumentViewer::class.java)
            intentForDocs.putExtra("type", type)
            // The entity is read from the list rebuilt above, and type is whatever the loop set
            // for the tapped index.
            intentForDocs.putExtra("modelclasses", fileDocList[position])
            activity.startActivity(intentForDocs)
            // This is the same interstitial-or-premium step, run after the viewer has been
            // started.
            when {
                MyApplication.isInterAvailable(activity) == true -> {
                    ShowInter.showInterstitial(activity)
                }
                else -> when (MyApplication.hCheckForPremiumAcknowledgement()) {
                    AppState.H_LOCK_APP -> {
                        Timber.d("Lock App")
                    }
                    AppState.H_SHOW_DIALOG -> {
                        Timber.d("Show Dialog")
                        PermissionUtils.hShowPremiumDialog(activity.supportFragmentManager) {
                            activity.startActivity(Intent(activity, ActivityProVersion::class.java))
                        }
                    }
                    else -> {
                        Timber.d("Do NOting")
                    }
                }
            }
        }
    }

    /**
     * The row count follows the current list. Change the list through setDataList so that the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return fileInfoModelList.size
    }


    /**
     * Looks up the four row views once per holder, so binding does not search the layout again.
     * item_ffiles must contain all four ids.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var parent: CardView = itemView.findViewById(R.id.file)
        var imageView: ImageView = itemView.findViewById(R.id.file_item_icon)
        var filename: TextView = itemView.findViewById(R.id.file_item_name)
        var filesCount: TextView = itemView.findViewById(R.id.file_sub_count)
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row. Call this again after any
     * change to that list.
     */
    fun setDataList(dataList: List<FileInfoModel>) {
        fileInfoModelList = dataList
        notifyDataSetChanged()
    }

}
