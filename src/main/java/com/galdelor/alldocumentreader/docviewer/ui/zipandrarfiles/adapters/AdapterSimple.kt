/*
 * Shows a folder's files and subfolders in a RecyclerView and opens whichever entry is tapped.
 * Binding picks an icon or a Glide thumbnail from the name's extension. It shows an item count for
 * folders or a formatted size for files, and attaches a click handler that dispatches on the same
 * extensions to one of the intentFor methods. Those either start an in-app viewer with a
 * DocumentsEntity carrying path, name and a KB or MB size, or send ACTION_VIEW with a FileProvider
 * uri, and every successful launch ends with showInter. The list comes from setDataList, and
 * tapping a folder hands its path back to the host activity.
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
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.docviewer.ActivityDocumentViewer
import com.galdelor.alldocumentreader.docviewer.ui.pdf.ActivityPdfReader
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.ui.storage.ActivityDeviceStorage
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityPreviewImage
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityVideoPlayer
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.ActivityZipAndRar
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileInfoModel
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileTypes
import com.zi.wapp.delete.premium.AppState
import java.io.File
import timber.log.Timber

/**
 * The activity serves as context for inflation, Glide, toasts and intents, and its fragment
 * manager hosts the premium dialog.
 */
class AdapterSimple(private val activity: AppCompatActivity) :
    RecyclerView.Adapter<AdapterSimple.ViewHolder>() {

    /**
     * Scratch list that is cleared and refilled on each document or PDF tap; only the tapped entry
     * is ever sent on.
     */
    private val documentModelsList: MutableList<DocumentsEntity> = ArrayList()
    /**
     * Every name that reaches intentForDocs ends in one of the four branch groups there, so this
     * is set before the intent reads it.
     */
    private var type: String? = null
    /**
     * The rows being shown; the adapter position is used directly as an index into this list.
     */
    private var fileInfoModelList: List<FileInfoModel> = ArrayList<FileInfoModel>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_ffiles, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val model: FileInfoModel = fileInfoModelList[i]
        var folderIcon = 0
        // folderIcon is only used for folders; files choose their icon from the name below.
        when (model.fileTypes) {
            // Any other fileTypes value gives the unknown icon, which only shows if isFolder is
            // still true.
            FileTypes.folderFull, FileTypes.folderEmpty -> folderIcon =
                R.drawable.ic_baseline_folder_24dp

            else -> folderIcon = R.drawable.icon_unknown_files
        }
        if (!model.isFolder) {
            // Matching is case-sensitive: "Report.PDF" gets the unknown icon here and a toast when
            // tapped. ".JPG" is the only upper-case extension accepted.
            if (model.fileName.endsWith(".txt")) {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_text_files)
            } else if (model.fileName.endsWith(".pptx") ||
                model.fileName.endsWith(".ppt")
            ) {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_ppt_files)
            } else if (model.fileName.endsWith(".xlsx") ||
                model.fileName.endsWith(".xls")
            ) {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_excel_files)
            } else if (model.fileName.endsWith(".doc") ||
                model.fileName.endsWith(".docx")
            ) {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_word_files)
            } else if (model.fileName.endsWith(".pdf")) {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_pdf_files)
            } else if (model.fileName.endsWith(".zip")) {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_zip_files)
            } else if (model.fileName.endsWith(".rar")) {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_rar_files)
            } else if (model.fileName.endsWith(".jpg") ||
                model.fileName.endsWith(".jpeg") ||
                model.fileName.endsWith(".png") || model.fileName.endsWith(
                    ".JPG"
                ) || model.fileName.endsWith(".mkv") || model.fileName.endsWith(
                    ".mp4"
                ) || model.fileName.endsWith(".3gp") || model.fileName.endsWith(".mov")
            ) {
                // Glide loads a thumbnail straight from the path for images and four video
                // extensions. ".flv" is not listed, so it gets the unknown icon even though a tap
                // opens it like the other videos.
                Glide.with(activity).load(model.filePath)
                    .into(viewHolder.fileIcon)
            } else if (model.fileName.endsWith(".mp3") ||
                model.fileName.endsWith(".wav") ||
                model.fileName.endsWith(".aac")
            ) {
                viewHolder.fileIcon.setImageResource(R.drawable.iconmp3)
            } else {
                viewHolder.fileIcon.setImageResource(R.drawable.icon_unknown_files)
            }
        } else {
            viewHolder.fileIcon.setImageResource(folderIcon)
        }
        if (model.isFolder) {
            // Folders show their entry count through the items string; files show a size formatted
            // by the platform Formatter from the byte count.
            viewHolder.filesCount.text = activity.getString(R.string.items, model.filesCount)
        } else {
            viewHolder.filesCount.text =
                Formatter.formatFileSize(activity, model.fileSize)
        }
        viewHolder.itemView.tag = model
        viewHolder.fileName.text = model.fileName
        // The listener captures model and position i at bind time. Order matters: ".mp4" goes to
        // the in-app player, while ".mkv", ".3gp", ".mov" and ".flv" go to an outside app as
        // video.
        viewHolder.parent.setOnClickListener {
            if (model.fileName.endsWith(".txt") || model.fileName.endsWith(
                    ".pptx"
                ) || model.fileName.endsWith(".ppt") || model.fileName.endsWith(
                    ".xlsx"
                ) || model.fileName.endsWith(".xls") || model.fileName.endsWith(
                    ".doc"
                ) || model.fileName.endsWith(".docx")
            ) {
                intentForDocs(i)
            } else if (model.fileName.endsWith(".pdf")) {
                intentForPDF(i)
            } else if (model.fileName.endsWith(".zip") || model.fileName.endsWith(
                    ".rar"
                )
            ) {
                intentForZipAndRar(i)
            } else if (model.fileName.endsWith(".jpg") || model.fileName.endsWith(
                    ".jpeg"
                ) || model.fileName.endsWith(".png") || model.fileName.endsWith(".JPG")
            ) {
                intentForImages(i)
            } else if (model.fileName.endsWith(".mp3") ||
                model.fileName.endsWith(".wav") ||
                model.fileName.endsWith(".aac")
            ) {
                intentForAudios(model.filePath)
            } else if (model.fileName.endsWith(".mp4")) {
                intentForVideos(i)
            } else if (model.fileName.endsWith(".mkv") || model.fileName.endsWith(".3gp") || model.fileName.endsWith(
                    ".mov"
                ) || model.fileName.endsWith(".flv")
            ) {
                intentForUnknown(model.filePath)
            } else {
                // A folder only reaches this branch if its name matches none of the extensions
                // above, so a folder named "notes.pdf" would go to intentForPDF. The cast throws
                // ClassCastException unless the host is ActivityDeviceStorage.
                if (model.isFolder) {
                    (activity as ActivityDeviceStorage).infoLoadFilePath(model.filePath)
                    showInter()
                } else {
                    Toast.makeText(
                        activity,
                        "Unable to open this file",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Runs after each launch. If an interstitial is ready it is shown. Otherwise the premium
     * acknowledgement state decides: a premium dialog, or just a log line.
     */
    private fun showInter() {
        if (MyApplication.isInterAvailable(activity) == true) {
            ShowInter.showInterstitial(activity)
        } else {
            when (MyApplication.hCheckForPremiumAcknowledgement()) {
                AppState.H_SHOW_DIALOG -> {
                    Timber.d("Show Dialog")
                    val manager = activity.supportFragmentManager
                    // The dialog's callback opens the pro version screen.
                    PermissionUtils.hShowPremiumDialog(manager) {
                        activity.startActivity(Intent(activity, ActivityProVersion::class.java))
                    }
                }

                AppState.H_LOCK_APP -> Timber.d("Lock App")
                else -> Timber.d("Do NOting")
            }
        }
    }

    /**
     * Sends the image path and name as the "imagePath" and "imgname" extras to the in-app preview.
     */
    private fun intentForImages(i: Int) {
        val intent = Intent(
            activity,
            ActivityPreviewImage::class.java
        )
        intent.putExtra("imagePath", fileInfoModelList[i].filePath)
        intent.putExtra("imgname", fileInfoModelList[i].fileName)
        activity.startActivity(intent)
        showInter()
    }

    /**
     * The authority must match a FileProvider declared for this package. getUriForFile throws
     * IllegalArgumentException for paths outside that provider's configured roots.
     */
    fun intentForAudios(filePath: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val file = File(filePath)
        // A content uri from the app's file provider, with read access granted to the player.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        intent.setDataAndType(uri, "audio/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        showInter()
    }

    /**
     * Converts every file in the list, not just the tapped one, into a DocumentsEntity, then sends
     * only the tapped entity with the viewer type.
     */
    private fun intentForDocs(i: Int) {
        if (fileInfoModelList.size > i && fileInfoModelList[i] != null) {
            // Rebuild so that indices match the current file list
            documentModelsList.clear()
            for ((index, fileInfo) in fileInfoModelList.withIndex()) {
                val documentsEntity = DocumentsEntity()
                documentsEntity.documentPath = fileInfo.filePath
                documentsEntity.documentName = fileInfo.fileName
                // the viewer type follows the tapped file
                if (index == i) {
                    if (fileInfo.fileName.endsWith(".doc") || fileInfo.fileName.endsWith(".docx")) {
                        type = "doc"
                    } else if (fileInfo.fileName.endsWith(".txt")) {
                        type = "txt"
                    } else if (fileInfo.fileName.endsWith(".ppt") || fileInfo.fileName.endsWith(".pptx")) {
                        type = "pptx"
                    } else if (fileInfo.fileName.endsWith(".xls") || fileInfo.fileName.endsWith(".xlsx")) {
                        type = "xlsx"
                    }
                }
                val file = File(fileInfo.filePath)
                if (Uri.fromFile(file) != null) {
                    // Size is whole kilobytes, truncated: 5000 bytes gives 4 and 1023 bytes gives
                    // 0, and whole megabytes from 1024 KB. A missing file reports length 0.
                    val fileSize = (file.length() / 1024).toInt()
                    documentsEntity.fileSize = fileSize
                    Timber.d("" + fileSize)
                    // The second division also truncates: 2,000,000 bytes is 1953 KB, which is
                    // stored as 1 MB.
                    if (fileSize < 1024) {
                        documentsEntity.sizeUnit = "Kb"
                    } else {
                        documentsEntity.fileSize = fileSize / 1024
                        documentsEntity.sizeUnit = "MB"
                    }
                    documentModelsList.add(documentsEntity)
                }
            }

            val viewerIntent = Intent()
            viewerIntent.setClass(activity, ActivityDocumentViewer::class.java)
            viewerIntent.putExtra("type", type)
            // Uses the same index as the file list, so the loop must add exactly one entity per
            // file, in order.
            viewerIntent.putExtra("modelclasses", documentModelsList[i])
            activity.startActivity(viewerIntent)
            showInter()
        }
    }

    /**
     * Same rebuild as intentForDocs but with no per-file type; the viewer always gets type "pdf".
     * Example: 3,145,728 bytes gives 3072 KB, stored as 3 MB.
     */
    private fun intentForPDF(i: Int) {
        if (fileInfoModelList.size > i && fileInfoModelList[i] != null) {
            // Rebuild so that indices match the current file list
            documentModelsList.clear()
            for (fileInfo: FileInfoModel in fileInfoModelList) {
                val documentsEntity = DocumentsEntity()
                documentsEntity.documentPath = fileInfo.filePath
                documentsEntity.documentName = fileInfo.fileName

                val file = File(fileInfo.filePath)
                if (Uri.fromFile(file) != null) {
                    val fileSize = (file.length() / 1024).toInt()
                    documentsEntity.fileSize = fileSize
                    Timber.d("" + fileSize)
                    if (fileSize < 1024) {
                        documentsEntity.sizeUnit = "Kb"
                    } else {
                        documentsEntity.fileSize = fileSize / 1024
                        documentsEntity.sizeUnit = "MB"
                    }
                } else {
                    // On this branch fileSize keeps the entity's default and only the unit is set.
                    // The entity is still added below, so indices stay aligned.
                    documentsEntity.sizeUnit = "MB"
                }
                documentModelsList.add(documentsEntity)
            }

            val pdfIntent = Intent(activity,
                ActivityPdfReader::class.java)
            pdfIntent.putExtra("modelclasses", documentModelsList[i])
            pdfIntent.putExtra("type", "pdf")
            activity.startActivity(pdfIntent)
            showInter()
        }
    }

    private fun intentForUnknown(filePath: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val file = File(filePath)
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        intent.setDataAndType(uri, "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        showInter()
    }

    /**
     * Builds a single entity for the tapped video with the same KB or MB rule and passes it to the
     * in-app player.
     */
    private fun intentForVideos(i: Int) {
        val documentsEntity = DocumentsEntity()
        documentsEntity.documentPath = fileInfoModelList[i].filePath
        documentsEntity.documentName = fileInfoModelList[i].fileName
        val file
                = File(fileInfoModelList[i].filePath)
        val uri = Uri.fromFile(file)
        if (uri != null) {
            val fileSize = (file.length() / 1024).toInt()
            documentsEntity.fileSize = fileSize
            if (fileSize < 1024) {
                documentsEntity.sizeUnit = "Kb"
            } else {
                documentsEntity.fileSize = fileSize / 1024
                documentsEntity.sizeUnit = "MB"
            }
        } else {
            documentsEntity.sizeUnit = "MB"
        }
        val videoIntent = Intent(activity,
            ActivityVideoPlayer::class.java)
        videoIntent.putExtra("modelclasses", documentsEntity)
        activity.startActivity(videoIntent)
        showInter()
    }

    /**
     * Sends the archive both as a DocumentsEntity and as plain "file" and "filename" extras, with
     * type "all".
     */
    private fun intentForZipAndRar(i: Int) {
        if (fileInfoModelList.size > i && fileInfoModelList[i] != null) {
            val documentsEntity = DocumentsEntity()
            documentsEntity.documentPath = fileInfoModelList[i].filePath
            documentsEntity.documentName = fileInfoModelList[i].fileName
            val file
                    = File(fileInfoModelList[i].filePath)
            val uri = Uri.fromFile(file)
            if (uri != null) {
                val fileSize = (file.length() / 1024).toInt()
                documentsEntity.fileSize = fileSize
                if (fileSize < 1024) {
                    documentsEntity.sizeUnit = "Kb"
                } else {
                    documentsEntity.fileSize = fileSize / 1024
                    documentsEntity.sizeUnit = "MB"
                }
            } else {
                documentsEntity.sizeUnit = "MB"
            }
            val zipRarIntent = Intent(activity, ActivityZipAndRar::class.java)
            zipRarIntent.putExtra("modelclasses", documentsEntity)
            // The constructor already set ActivityZipAndRar, so this repeats the same target.
            zipRarIntent.setClass(activity, ActivityZipAndRar::class.java)
            zipRarIntent.putExtra("type", "all")
            zipRarIntent.putExtra("file", fileInfoModelList[i].filePath)
            zipRarIntent.putExtra("filename", fileInfoModelList[i].fileName)
            activity.startActivity(zipRarIntent)
            showInter()
        }
    }

    fun hSetItemClickListener(activityDeviceStorage: ActivityDeviceStorage?) {
    }

    override fun getItemCount(): Int {
        return fileInfoModelList.size
    }

    /**
     * Keeps a reference to the caller's list rather than a copy. Later changes to it show only
     * after another notify, and every call redraws every row.
     */
    fun setDataList(dataList: List<FileInfoModel>) {
        this.fileInfoModelList = dataList
        notifyDataSetChanged()
    }

    /**
     * Looks the four row views up once per holder, so each rebind only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parent: CardView
        var fileIcon: ImageView
        var fileName: TextView
        var filesCount: TextView

        init {
            parent = itemView.findViewById(R.id.file)
            fileIcon = itemView.findViewById(R.id.file_item_icon)
            fileName = itemView.findViewById(R.id.file_item_name)
            filesCount = itemView.findViewById(R.id.file_sub_count)
        }

    }

}
