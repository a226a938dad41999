/*
 * Walks every storage root that UtilStore reports, collects the files whose extensions match a
 * requested category, and publishes them as two LiveData lists: one entry per matching file, and
 * one per folder holding matches, with its count. documentUtils resets the per-scan state and
 * starts execute, which runs doInBackground on the IO dispatcher and then onPostExecute on the
 * main thread to set both LiveData values. The recursive walk writes to the shared lists under the
 * instance's lock. documentUtils cancels the previous scan while holding that same lock, so a
 * stale walk adds nothing once it next checks isActive. documentUtils must run before getDocSets,
 * getDirectoryDataSet or execute, because the fields those read are null or uninitialized until
 * then.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own coroutine scope, so execute's launch is tied to this instance's job and cancel()
 * can stop it.
 */
class AllDocuments : CoroutineScope {
    /**
     * One ModelFolders per distinct parent path holding a match, rebuilt by each documentUtils
     * call and handed to dataSetFolders when the scan finishes.
     */
    private var listFolders: ArrayList<ModelFolders>? = null
    private lateinit var context: Context
    /**
     * One DocumentsEntity per matching file, in the order the walk meets them, and handed to
     * documentDataSet when the scan finishes.
     */
    private var docList: ArrayList<DocumentsEntity>? = null
    private lateinit var type: String
    /**
     * Scratch slot for the folder entry being updated for the current file. It is only written
     * inside the per-file lock.
     */
    private var modelFolders: ModelFolders? = null
    private var dataSetFolders: MutableLiveData<List<ModelFolders>>? = null
    private var documentDataSet: MutableLiveData<List<DocumentsEntity>>? = null
    /** The scan documentUtils started last; a new call cancels it before resetting the lists. */
    private var scanJob: Job? = null

    /**
     * The context is rebuilt from Main plus job on every access, so coroutines launched here start
     * on the main thread and are children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Parent of every scan and never replaced, so once cancel() has run, any later launch starts
     * already cancelled and publishes nothing.
     */
    private var job: Job = Job()
    /**
     * Cancels the running scan and every scan started afterwards on this instance.
     */
    fun cancel() {
        job.cancel()
    }

    /**
     * Uses the instance monitor, the same lock the walk takes per file, so a reset cannot
     * interleave with a file being added.
     */
    @Synchronized
    fun documentUtils(type: String, context: Context) {
        // The old scan is cancelled while the lock is held, so its next per-file isActive check
        // fails and it cannot add to the lists created below.
        scanJob?.cancel()
        this.type = type
        // Each call swaps in fresh LiveData objects, and observers of the old ones get no further
        // results.
        documentDataSet = MutableLiveData()
        dataSetFolders = MutableLiveData()
        this.context = context
        // Fresh lists are made rather than the old ones being cleared, so lists a finished scan
        // already published stay unchanged for their observers.
        docList = arrayListOf()
        listFolders = arrayListOf()
        // Keeping the Job lets the next documentUtils call cancel this scan.
        scanJob = execute()
    }


    /**
     * Runs on the main thread, moves the walk to IO, and resumes on the main thread to publish. A
     * direct call reuses the current lists and is not stored in scanJob, so documentUtils will not
     * cancel it.
     */
    fun execute() = launch {
        onPreExecute()
        val result = doInBackground()
        onPostExecute(result)
    }

    /**
     * Results from all roots merge into the same two lists. The returned string is the only value
     * passed on to onPostExecute.
     */
    private suspend fun doInBackground(): String = withContext(Dispatchers.IO) {
        val storageDirectories = UtilStore.getStorageDirectories(context)
        for (directory in storageDirectories) {
            val root = File(directory)
            // Roots that do not exist are skipped, so a missing volume adds nothing and raises no
            // error.
            if (root.exists())
                searchDocumentDirectories(root)
        }
        // Waits one more second on the IO dispatcher. If the scan is cancelled, delay throws
        // CancellationException, so the launch body ends before onPostExecute and nothing is
        // published.
        delay(1000)
        return@withContext "SomeResult"
    }


    private fun onPreExecute() {
    }

    /**
     * Runs on the main thread, which setting a LiveData value requires. It passes the list objects
     * themselves. A scan that matched nothing publishes empty lists, not null.
     */
    private fun onPostExecute(result: String) {
        dataSetFolders!!.value = listFolders!!
        documentDataSet!!.value = docList!!
    }

    // Recursively collects files matching the requested type and groups them by parent folder.
    // Each file is taken under the instance's lock and only while this scan is still current.
    @SuppressLint("SimpleDateFormat")
    private fun CoroutineScope.searchDocumentDirectories(dir: File) {
        // listFiles gives null for a path it cannot list, such as an unreadable directory, and
        // that directory is then skipped without error.
        val children = dir.listFiles()
        if (children != null)
            for (fi in children) {
                // Recursion into subdirectories happens outside the lock and without a
                // cancellation check, so a cancelled walk still descends the whole tree.
                if (fi.isDirectory) {
                    searchDocumentDirectories(fi)
                } else synchronized(this@AllDocuments) {
                    // This return leaves only the current directory level. The caller keeps
                    // looping, but every later file fails the same check, so nothing more is
                    // added.
                    if (!isActive) return
                    // type is compared exactly. Any value other than the eight handled below
                    // matches no file, so both published lists come out empty.
                    if(type == "doc") {
                        // Names are lower-cased first, so "Report.DOCX" matches. Each of the eight
                        // branches below uses the same folder, size and date steps, and they
                        // differ only in which extensions match.
                        if (fi.name.toLowerCase().endsWith(".doc") || fi.name.toLowerCase().endsWith(".docx")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            // The folder label is the text after the last "/" of the parent path.
                            // For example, "/storage/emulated/0/Download" gives "Download", and a
                            // path with no "/" is used whole.
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            // Matches are grouped by their folder's full path, wherever the walk
                            // meets them, so same-named folders keep separate entries.
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            // The linear find over listFolders makes each match cost one pass over
                            // the folders found so far.
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                // A new folder goes in at index 0, so listFolders holds the newest
                                // group first.
                                listFolders!!.add(0, modelFolders!!)
                            }else{
                                // For example, three matches in one folder leave that entry's
                                // noOfFiles at 3: set to 1 on the first, then incremented twice.
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.documentPath = fi.absolutePath
                            entity.filetype = type
                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                // Integer division truncates: 1,500 bytes gives 1 and 500 bytes
                                // gives 0. The Long quotient reaches Int through its decimal text.
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                // Sizes under 1024 KB are shown in Kb, larger ones in whole Mb.
                                // For example, 3,500,000 bytes is 3417 KB, which gives fileSize 3
                                // with "Mb", while sizeInKb keeps 3417.
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number/1024
                                    entity.sizeUnit = "Mb"
                                }
                                // dateCreated receives the file's last-modified time, formatted in
                                // UTC. For example, lastModified 0 gives "12:00 AM 01 January
                                // 1970" under an English locale, since month names and the AM/PM
                                // marker follow the default locale.
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }

                            // Entries are added in walk order, unlike folders, which go in at the
                            // front.
                            docList!!.add(entity)
                        }
                    } else if(type == "pdf") {
                        // Same steps as the doc branch, for ".pdf" names only.
                        if (fi.name.toLowerCase().endsWith(".pdf")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, modelFolders!!)
                            }else{
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.documentPath = fi.absolutePath
                            entity.filetype = type
                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number/1024
                                    entity.sizeUnit = "Mb"
                                }
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }
                            docList!!.add(entity)
                        }
                    } else if(type == "txt") {
                        // Same steps as the doc branch, for ".txt" names only.
                        if (fi.name.toLowerCase().endsWith(".txt")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, modelFolders!!)
                            }else{
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.documentPath = fi.absolutePath
                            entity.filetype = type
                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number/1024
                                    entity.sizeUnit = "Mb"
                                }
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }
                            docList!!.add(entity)
                        }
                    } else if(type == "all") {
                        // Takes the union of the ten extensions handled by the single-category
                        // branches: pdf, txt, zip, rar, doc, docx, pptx, ppt, xls and xlsx.
                        if (fi.name.toLowerCase().endsWith(".pdf") || fi.name.toLowerCase().endsWith(".txt")
                            || fi.name.toLowerCase().endsWith(".zip") || fi.name.toLowerCase().endsWith(".rar")
                            || fi.name.toLowerCase().endsWith(".doc") || fi.name.toLowerCase().endsWith(".docx")
                            || fi.name.toLowerCase().endsWith(".pptx") || fi.name.toLowerCase().endsWith(".ppt")
                            || fi.name.toLowerCase().endsWith(".xls")
                            || fi.name.toLowerCase().endsWith(".xlsx")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.documentPath = fi.absolutePath
                            // filetype is set to type, so every entry found in this mode is tagged
                            // "all" rather than with its own extension.
                            entity.filetype = type
                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number / 1024
                                    entity.sizeUnit = "Mb"
                                }
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }
                            docList!!.add(entity)
                        }
                    }  else if(type == "xlsx") {
                        // The "xlsx" category also accepts ".xls". filetype is still stored as
                        // "xlsx" for both.
                        if (fi.name.toLowerCase().endsWith(".xls") || fi.name.toLowerCase().endsWith(".xlsx")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.documentPath = fi.absolutePath
                            entity.filetype = type
                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number / 1024
                                    entity.sizeUnit = "Mb"
                                }
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }
                            docList!!.add(entity)
                        }
                    } else if(type == "pptx") {
                        // The "pptx" category also accepts ".ppt". filetype is still stored as
                        // "pptx" for both.
                        if (fi.name.toLowerCase().endsWith(".ppt") || fi.name.toLowerCase().endsWith(".pptx")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.documentPath = fi.absolutePath
                            entity.filetype = type
                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number / 1024
                                    entity.sizeUnit = "Mb"
                                }
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }

                            docList!!.add(entity)
                        }
                    } else if(type == "zip") {
                        // Same steps as the doc branch, for ".zip" names only. Here filetype is
                        // set before documentPath, which changes nothing.
                        if (fi.name.toLowerCase().endsWith(".zip")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, modelFolders!!)
                            }else{
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.filetype = type
                            entity.documentPath = fi.absolutePath

                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number/1024
                                    entity.sizeUnit = "Mb"
                                }
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }
                            docList!!.add(entity)
                        }
                    }  else if(type == "rar") {
                        // This log runs for every file examined in rar mode, not only for matches.
                        Log.d("temp-d", type)
                        // Same steps as the doc branch, for ".rar" names only.
                        if (fi.name.toLowerCase().endsWith(".rar")) {
                            Log.d("temp", type)
                            val fiPath = fi.parent!!
                            val folderName = fiPath.substring(fiPath.lastIndexOf("/") + 1)
                            modelFolders = listFolders!!.find { it.directoryPath == fiPath }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.directoryName = folderName
                                modelFolders!!.directoryPath = fi.parent
                                modelFolders!!.noOfFiles = 1
                                listFolders!!.add(0, modelFolders!!)
                            }else{
                                modelFolders!!.noOfFiles = 1 + modelFolders!!.noOfFiles
                            }
                            val entity = DocumentsEntity()
                            entity.documentName = fi.name
                            entity.documentPath = fi.absolutePath
                            entity.filetype = type
                            val uri: Uri? = Uri.fromFile(fi)
                            if (uri != null) {
                                val number: Int = (fi.length() / 1024).toString().toInt()
                                entity.sizeInKb = number
                                if (number < 1024) {
                                    entity.fileSize = number
                                    entity.sizeUnit = "Kb"
                                } else {
                                    entity.fileSize = number/1024
                                    entity.sizeUnit = "Mb"
                                }
                                val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                entity.dateCreated = simpleDateFormat.format(Date(fi.lastModified()))
                            }
                            docList!!.add(entity)
                        }
                    }
                }
            }
    }

    /**
     * This returns the LiveData from this instance's most recent documentUtils call.
     */
    fun getDocSets(): LiveData<List<DocumentsEntity>> {
        // The !! throws until documentUtils has run once. A caller that fetched the object before
        // a later documentUtils call keeps observing the old object, which receives no further
        // values.
        return documentDataSet!!
    }

    fun getDirectoryDataSet(): LiveData<List<ModelFolders>> {
        // The !! throws until documentUtils has run once. As with getDocSets, the object is
        // replaced on each documentUtils call, so it should be fetched again after starting a new
        // scan.
        return dataSetFolders!!
    }


}
