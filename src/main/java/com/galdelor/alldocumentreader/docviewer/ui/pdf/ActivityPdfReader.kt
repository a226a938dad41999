/*
 * Shows a PDF in a PDFView and picks its source from the launching intent: a serialized
 * DocumentsEntity, a FileInfoModel from an archive listing, a VIEW intent URI (resolved to a path
 * or copied into the cache), or the raw intent data used as a path. After loading, the file is
 * matched by path in DbHelper and either has its time updated or is inserted, so docsEntity
 * carries the row id that the favourite toggle writes to. The options menu toggles favourite,
 * shares the file through FileProvider, captures the page layout as a JPEG for
 * ActivityEditDocuments, and toggles fullscreen. Fullscreen state lives in the "isFullScreen"
 * preference and the companion flag isFullScreenActive, and onBackPressed checks that flag so the
 * first back press only leaves fullscreen.
 */
package com.galdelor.alldocumentreader.docviewer.ui.pdf

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.github.barteksc.pdfviewer.PDFView
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.hashim.hadmanager.adsmodule.types.AdPriorityType
import com.yalantis.ucrop.util.FileUtils
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.CustomPDFScroller
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.editor.ActivityEditDocuments
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileInfoModel

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.launch

import timber.log.Timber

class ActivityPdfReader : AppCompatActivity() {
    /**
     * Null until onCreateOptionsMenu runs, so every page-change callback checks it before touching
     * menu items by position.
     */
    var mMenu: Menu? = null
    var toolbar: Toolbar? = null
    var textPageNo: TextView? = null

    var pdfview: PDFView? = null
    private var filepath: String? = null
    var docsEntity: DocumentsEntity? = null
    var isFullScreen = true
    private lateinit var adContainerView: FrameLayout
    private lateinit var nativeAd: HnativeBannerView
    /**
     * Read from the "type" intent extra; it chooses the toolbar colour in changeTheme and is
     * forwarded to ActivityEditDocuments with each screenshot.
     */
    private var type: String? = null
    var sharedPreferences: DocReaderPrefs? = null
    private var customPDFScroller: CustomPDFScroller? = null
    private var fileInfoZipRarModel: FileInfoModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdfreader)
        initToolbar()
        initAds()
        sharedPreferences = DocReaderPrefs(this)
        textPageNo = findViewById(R.id.tvPageNumber)
        pdfview = findViewById(R.id.pdfView)
        pdfview?.setVerticalScrollBarEnabled(true)
        openExternalPdfFiles()
        // lifecycleScope dispatches on Main.immediate, so the coroutine started above has already
        // read the "type" extra by the time this runs.
        changeTheme(type)
    }

    fun fullScreen() {
        showFullScreenMethod()
    }

    private fun showFullScreenMethod() {
        // The preference reads true while the bars are showing. This call hides the toolbar and
        // both ad views and stores false; the other branch shows them again, stores true and
        // resets "rotate".
        if (sharedPreferences!!.getBoolean("isFullScreen")) {
            sharedPreferences!!.setBoolean("isFullScreen", false)

            // Static flag read by onBackPressed, so back leaves fullscreen before it closes the
            // screen.
            isFullScreenActive = true

            adContainerView.visibility = View.GONE
            nativeAd.visibility = View.GONE
            toolbar!!.visibility = View.GONE
        } else {
            isFullScreen = true
            sharedPreferences!!.setBoolean("isFullScreen", true)
            sharedPreferences!!.setBoolean("rotate", false)


            nativeAd.visibility = View.VISIBLE
            adContainerView.visibility = View.VISIBLE
            toolbar!!.visibility = View.VISIBLE

            isFullScreenActive = false
        }

    }

    private fun openExternalPdfFiles() {
        lifecycleScope.launch {
            if (intent == null) {
                finish()
                return@launch
            }
            docsEntity = intent.getSerializableExtra("modelclasses") as DocumentsEntity?
            fileInfoZipRarModel = intent.getSerializableExtra("pdfzip") as FileInfoModel?
            type = intent.getStringExtra("type")
            customPDFScroller = CustomPDFScroller(this@ActivityPdfReader)
            // Sources are tried in this order: the DocumentsEntity extra, the archive entry, a
            // VIEW intent with a MIME type, and finally the intent data string as a file path.
            // Only the first and third are recorded in the database.
            if (docsEntity == null) {
                if (fileInfoZipRarModel != null) {
                    title = fileInfoZipRarModel!!.fileName
                    try {
                        // Recycling clears any document the view already holds before the new one
                        // loads.
                        pdfview!!.recycle()
                        pdfview!!.fromFile(File(fileInfoZipRarModel!!.filePath))
                            .onPageChange { page, pageCount ->
                                if (mMenu != null) {
                                    // Page numbers from the viewer start at zero, so page 0 is
                                    // shown as "1".
                                    mMenu!!.getItem(1).isEnabled = true
                                    textPageNo!!.text = (page + 1).toString()
                                }
                            }
                            .scrollHandle(customPDFScroller)
                            .enableSwipe(true)
                            .spacing(10)
                            .load()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Archive entries are shown without a database record, so docsEntity stays
                    // null and the favourite action only shows its error toast.
                    return@launch
                }

                val action = intent.action
                val type = intent.type
                // for open intent
                if (Intent.ACTION_VIEW == action && type != null) {
                    Timber.d(action)
                    Timber.d(type)
                    val uri = intent.data
                    if (uri != null) {
                        Timber.d(uri.toString())
                        try {
                            // getDocumentPath may return null; File(null) then throws
                            // NullPointerException, which sends control to the cache-copy fallback
                            // below.
                            val path = getDocumentPath(this@ActivityPdfReader, uri)
                            val file = File(path)
                            filepath = file.absolutePath
                            openPDFFile(file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // in case getDocumentPath fails, copy the stream into the cache and open the copy
                            try {
                                val stream = contentResolver.openInputStream(uri)
                                if (stream != null) {
                                    val extension = getFileExtension(this@ActivityPdfReader, uri)
                                    // A name such as Document_<millis>.pdf. If no extension is
                                    // found, the null is concatenated as the text "null".
                                    val fileName = "Document_" + System.currentTimeMillis() + "." + extension
                                    val file = copyInputStreamToFile(stream, File(cacheDir, fileName))
                                    filepath = file.absolutePath
                                    openPDFFile(file)
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                    // A file that opened is recorded as a stored document is, so the favourite
                    // action has a row to update.
                    val opened = docsEntity
                    if (opened != null) {
                        val stored = DbHelper.getDocByPath(opened.documentPath)
                        if (stored != null) {
                            docsEntity = stored
                            DbHelper.updateTime(System.currentTimeMillis(), stored.id)
                        } else {
                            DbHelper.insertDocs(opened)?.let { opened.id = it.toInt() }
                        }
                    }
                    return@launch
                }
                // Here the whole URI string is used as a file path; this case is not recorded in
                // the database.
                val data = intent.data
                try {
                    pdfview!!.recycle()
                    pdfview!!.fromFile(File("$data"))
                        .onPageChange { page, pageCount ->
                            if (mMenu != null) {
                                mMenu!!.getItem(1).isEnabled = true
                                textPageNo!!.text = (page + 1).toString()
                            }
                        }
                        .scrollHandle(customPDFScroller)
                        .enableSwipe(true)
                        .spacing(10)
                        .load()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@launch
            }
            title = docsEntity!!.documentName

            try {
                pdfview!!.recycle()
                pdfview!!.fromFile(File(docsEntity!!.documentPath))
                    .onPageChange { page, pageCount ->
                        if (mMenu != null) {
                            mMenu!!.getItem(1).isEnabled = true
                            textPageNo!!.text = (page + 1).toString()
                        }
                    }
                    .scrollHandle(customPDFScroller)
                    .enableSwipe(true)
                    .spacing(10)
                    .load()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Records are matched by path, so two files with the same name in two folders keep
            // their own records.
            val documentsEntity = DbHelper.getDocByPath(docsEntity!!.documentPath)
            // Adopting the stored row brings in its id and favourite flag, which
            // onCreateOptionsMenu and the favourite action rely on.
            if (documentsEntity != null) {
                docsEntity = documentsEntity
                val editTime = System.currentTimeMillis()
                DbHelper.updateTime(editTime, docsEntity!!.id)
                return@launch
            }
            // Not stored yet: stamp the time and insert; the returned row id (Long) becomes the
            // entity id, and the id is left as it was if the insert returns null.
            docsEntity!!.time = System.currentTimeMillis()
            val id = DbHelper.insertDocs(docsEntity!!)
            if (id != null) {
                docsEntity!!.id = id.toInt()
            }
        }
    }

    private fun initAds() {
        adContainerView = findViewById(R.id.ad_view_container)
        MyApplication.hShowBanner(adContainerView, AdPriorityType.H_AD_MOB)

        nativeAd = findViewById(R.id.containersmall)
        MyApplication.hShowNativeBanner(nativeAd)
    }

    private fun updateSizeAndTime(file: File) {
        // Integer division truncates: a 1,500,000-byte file gives 1464 KB, stored as fileSize 1
        // with unit "Mb", while sizeInKb keeps 1464.
        val size = (file.length() / 1024).toString().toInt()
        docsEntity!!.sizeInKb = size
        if (size < 1024) {
            docsEntity!!.fileSize = size
            docsEntity!!.sizeUnit = "Kb"
        } else {
            docsEntity!!.fileSize = size / 1024
            docsEntity!!.sizeUnit = "Mb"
        }
        // The last-modified time is formatted in UTC, not the device zone, using the default
        // locale for the month name.
        val dateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val lastModifiedDate = Date(file.lastModified())
        val formattedDate = dateFormat.format(lastModifiedDate)
        docsEntity!!.dateCreated = formattedDate
    }

    /**
     * Requires filepath to be set first; both callers assign it just before calling.
     */
    private fun openPDFFile(file: File) {
        // This replaces any previous entity with a fresh one, which the caller records.
        docsEntity = DocumentsEntity()
        updateSizeAndTime(file)
        docsEntity!!.documentPath = filepath
        // Text after the last '/'; with no slash lastIndexOf gives -1, so the whole path becomes
        // the name.
        val name = filepath!!.substring(filepath!!.lastIndexOf("/") + 1)
        docsEntity!!.documentName = name
        docsEntity!!.time = System.currentTimeMillis()
        // Unlike the other loaders, this one neither recycles the view nor attaches the scroll
        // handle, and it updates the page label even before the menu exists.
        pdfview!!.fromFile(File(filepath))
            .onPageChange { page, pageCount ->
                if (mMenu != null) {
                    mMenu!!.getItem(1).isEnabled = true
                }
                textPageNo!!.text = (page + 1).toString()
            }
            .spacing(10)
            .load()
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Menu items are addressed by position: item 0 is the favourite action and item 1 starts
     * disabled until a page-change callback enables it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_doc_viewer, mMenu)
        if (mMenu != null) {
            mMenu!!.getItem(1).isEnabled = false
        }
        // If the document was loaded and recorded before the menu was built, the star icon is
        // synced here; otherwise it keeps the layout's default.
        if (docsEntity != null) {
            favIconUpdate(docsEntity!!.isFavourite)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favourite) {
            Timber.d("DocEntity : $docsEntity")
            Timber.d("DocEntity : ${docsEntity?.documentName}")
            Timber.d("DocEntity : ${docsEntity?.id}")
            // The database row is updated first, then the in-memory flag, so the icon reflects the
            // stored state. The id must come from the recording step in openExternalPdfFiles.
            lifecycleScope.launch {
                if (docsEntity == null) {
                    AppUtils.showToast(this@ActivityPdfReader, "error occured")
                    return@launch
                }
                if (!docsEntity!!.isFavourite) {
                    DbHelper.updateFavouriteDoc(true, docsEntity!!.id)
                    docsEntity!!.isFavourite = true
                    AppUtils.showToast(this@ActivityPdfReader, "Added to favourites")
                } else {
                    DbHelper.updateFavouriteDoc(false, docsEntity!!.id)
                    docsEntity!!.isFavourite = false
                    AppUtils.showToast(this@ActivityPdfReader, "Removed from favourites")
                }
                favIconUpdate(docsEntity!!.isFavourite)
            }
        } else if (item.itemId == R.id.action_crop) {
            // Both branches take the screenshot; non-premium users also get the scroller hidden
            // afterwards with hHide.
            if (customPDFScroller != null) {
                customPDFScroller!!.hideDelayed()
                if (!sharedPreferences!!.isPremium) {


                    getScreenShot()
                    customPDFScroller!!.hHide()
                } else getScreenShot()
            }
        } else if (item.itemId == R.id.action_share) {
            try {
                val share = Intent(Intent.ACTION_SEND)
                // The authority is the package name plus ".provider". A null docsEntity or a path
                // outside the provider's configured roots throws, and the catch below swallows it.
                val uri = FileProvider.getUriForFile(
                    this, packageName + ".provider",
                    File(docsEntity!!.documentPath)
                )
                share.type = "application/pdf"
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                share.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                startActivity(Intent.createChooser(share, "Share File"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.fullScreen) {
            fullScreen()
        }
        // Every item also falls through to the default handling, which deals with the home/up
        // button.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A favourite document shows the unstar icon, since tapping it removes the favourite;
     * otherwise the star icon is shown.
     */
    private fun favIconUpdate(isFavourite: Boolean) {
        if (isFavourite) mMenu!!.getItem(0).setIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.icon_unstar_new
            )
        ) else mMenu!!.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.icon_star_new))
    }

    private fun getScreenShot() {
        val date = Date()
        val timestamp =
            DateFormat.format("yyyy-MM-dd_hh:mm:ss", date)
        try {
            val wrapper =
                ContextWrapper(applicationContext)
            // getDir creates or opens an app-private directory, which Android names with an "app_"
            // prefix.
            val dir = wrapper.getDir(
                "DocumentReader",
                Context.MODE_PRIVATE
            ).path
            // The file name is the Date's toString text plus ".jpg".
            val fullPathToImage = "$dir/$date.jpg"
            val rlayout =
                findViewById<RelativeLayout>(R.id.frameLayout)
            // The drawing cache is copied with createBitmap so the bitmap still holds the pixels
            // after the cache is disabled on the next lines.
            rlayout.isDrawingCacheEnabled = true
            val drawingCache = rlayout.drawingCache
            val bitmap = Bitmap.createBitmap(drawingCache)
            rlayout.isDrawingCacheEnabled = false
            val fos = FileOutputStream(File(fullPathToImage))
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // editor is opened on the file.
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                fos
            )
            fos.flush()
            fos.close()
            intentToOpenScreenShot(fullPathToImage)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun intentToOpenScreenShot(fullPathToImage: String) {
        val intent = Intent(this@ActivityPdfReader, ActivityEditDocuments::class.java)
        intent.putExtra("path", fullPathToImage)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Restores the same bars and preferences as the non-fullscreen branch of
        // showFullScreenMethod, but does not finish.
        if (isFullScreenActive) {
            isFullScreen = true
            sharedPreferences!!.setBoolean("isFullScreen", true)
            sharedPreferences!!.setBoolean("rotate", false)

            nativeAd.visibility = View.VISIBLE
            adContainerView.visibility = View.VISIBLE
            toolbar!!.visibility = View.VISIBLE

            isFullScreenActive = false
        } else {
            finish()
        }
    }

    /**
     * Maps a URI to a filesystem path, or null. Storage document IDs such as
     * "primary:Download/a.pdf" become the external storage directory plus "/Download/a.pdf".
     * Download IDs become public_downloads row IDs, and media IDs select an image, video or audio
     * table. Plain content URIs query the data column, and file URIs give their path.
     */
    fun getDocumentPath(context: Context?, uri: Uri): String? {
        var filePath: String? = null
        var contentUri: Uri? = null
        if (DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                // Only the primary volume is handled; other volumes leave filePath null.
                if ("primary".equals(type, ignoreCase = true)) {
                    filePath =
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                val downloadsUri =
                    ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(id)
                    )
                filePath = FileUtils.getDataColumn(context, downloadsUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                // Any other media type leaves contentUri null when it is passed to the query.
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }
                // The _ID column name is shared by the image, video and audio tables, so the
                // Images constant serves all three.
                val selection = MediaStore.Images.Media._ID + "=?"
                val selectionArgs = arrayOf(split[1])
                filePath =
                    FileUtils.getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                filePath = FileUtils.getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                filePath = uri.path
            }
        }
        return filePath
    }

    private fun copyInputStreamToFile(`in`: InputStream, file: File): File {
        // use closes the input stream even when the copy throws.
        `in`.use {
            val out: OutputStream = FileOutputStream(file)
            val buf = ByteArray(1024)
            var len: Int
            // Copies in 1 KB chunks until read returns 0 or -1. A failed read or write ends the
            // copy with its exception, so the partial file is not opened; both streams close.
            out.use {
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
        return file
    }

    /**
     * Content URIs are resolved through their MIME type, for example "application/pdf" to "pdf".
     * Other URIs take the text after the last dot in the path, for example "/sdcard/a.pdf" to
     * "pdf".
     */
    private fun getFileExtension(context: Context, uri: Uri): String? {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val mime = MimeTypeMap.getSingleton()
            // "application/pdf" maps to "pdf"; null when the type is unknown.
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }
    }

    /**
     * Sets the toolbar colour for each known type. Only "pdf" also tints the status bar, and a
     * null or unknown type keeps the layout colours.
     */
    fun changeTheme(type: String?) {
        if (type != null) {
            when (type) {
                "all" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                }
                "doc" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.wordcolor))
                }
                "pdf" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pdfcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.pdfcolordark)
                }
                "rar" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.rarcolor))
                }
                "txt" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor))
                }
                "zip" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.zipcolor))
                }
                "pptx" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pptcolor))
                }
                "xlsx" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.excelcolor))
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and kept for as long as the process lives, not saved with
         * instance state.
         */
        var isFullScreenActive: Boolean = false
        /**
         * These three checks compare the URI authority with the system storage, downloads and
         * media document providers.
         */
        fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }
    }
}
