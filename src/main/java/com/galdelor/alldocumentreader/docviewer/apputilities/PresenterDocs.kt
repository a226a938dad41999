/*
 * Walks every storage root returned by UtilStore on the IO dispatcher, collects the files whose
 * extension fits a requested kind, and groups them into folder entries with counts. executeMain is
 * the entry point: it cancels any running scan, swaps in fresh lists and fresh LiveData objects,
 * seeds the folder list with a fixed default entry, then launches execute. execute switches to IO
 * for searchDir's recursive walk and, back on the main dispatcher, sets the folder LiveData and
 * then the document LiveData. The walk and executeMain share the instance monitor, so the lists
 * are never swapped while a file is being added. The getters throw until executeMain has run, and
 * must be called again after each executeMain to reach that run's LiveData.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scans every storage root for files of the kind chosen by executeMain. It publishes two lists:
 * the matching files, and folder entries with a file count for each folder.
 */
class PresenterDocs : ViewModel() {

    /**
     * Kind key set by executeMain and read by searchDir for every file; reading it before the
     * first executeMain throws UninitializedPropertyAccessException.
     */
    private lateinit var type: String

    /**
     * Matching files of the current scan, appended in walk order; once published, this same list
     * object is what observers hold.
     */
    private var docList: ArrayList<DocumentsEntity> = ArrayList()

    /**
     * Folder entries of the current scan; new folders go in at index 0, so the default entry stays
     * at the end.
     */
    private var listFolders: ArrayList<ModelFolders> = ArrayList()

    /**
     * Scratch reference to the entry last created or found, written by defaultDirectory and by
     * searchDir under the instance lock; each of them assigns it before reading it.
     */
    private var modelFolders: ModelFolders? = null
    /**
     * Only used by doInBackground to ask UtilStore for the storage roots.
     */
    private lateinit var context: Context
    /**
     * Recreated by each executeMain and set once per completed scan in onPostExecute; null until
     * the first executeMain.
     */
    private var documentDataSet: MutableLiveData<List<DocumentsEntity>>? = null
    /**
     * Same life cycle as documentDataSet, holding the folder entries instead.
     */
    private var dataSetFolders: MutableLiveData<List<ModelFolders>>? = null
    /** The scan executeMain started last; a new call cancels it before resetting the lists. */
    private var scanJob: Job? = null

    @Synchronized
    fun executeMain(type: String, context: Context) {
        // Cancel comes before the reset: the old walk checks isActive under the lock before each
        // file, so once this runs it stops writing, and its withContext ends in
        // CancellationException, so the old run never reaches onPostExecute.
        scanJob?.cancel()
        this.type = type
        // Fresh LiveData objects on each call, so observers of a previous call's objects receive
        // nothing from this scan.
        documentDataSet = MutableLiveData()
        dataSetFolders = MutableLiveData()
        // type and context are assigned before execute runs, because the IO block reads both of
        // them.
        this.context = context

        // The lists are emptied before defaultDirectory adds its entry. New folders are always
        // inserted at index 0, so "My Collection" ends up as the last element.
        docList = ArrayList()
        // New list objects rather than clear(), so lists already handed to observers by an earlier
        // onPostExecute stay intact.
        listFolders = ArrayList()
        // Must follow the reset so the default entry lands in the new folder list.
        defaultDirectory()
        // The returned Job is kept so the next executeMain can cancel it.
        scanJob = execute()
    }

    /**
     * Runs on viewModelScope, which uses the main dispatcher and is cancelled when the ViewModel
     * is cleared. Calling execute on its own, without a new executeMain, walks again into the
     * current lists, so every match is counted and listed a second time.
     */
    fun execute(): Job = viewModelScope.launch {
        onPreExecute()
        // Suspends this main-dispatcher coroutine while the walk runs on IO; the walk fills
        // docList and listFolders as side effects.
        val result = doInBackground()
        // Reached only if the walk finished without cancellation, and back on the main dispatcher,
        // which LiveData.setValue requires.
        onPostExecute(result)
    }

    private suspend fun doInBackground(): String {
        // Scans every storage root on the IO dispatcher
        return withContext(Dispatchers.IO) {
            Log.i("hit", "background")
            // Each returned entry is treated as a path; roots that do not exist are skipped, and
            // the rest are walked in the order returned.
            val storageDirectories = UtilStore.getStorageDirectories(context)
            for (directory in storageDirectories) {
                val root = File(directory)
                if (root.exists()) {
                    // Called with the withContext scope as receiver, so the isActive check inside
                    // searchDir follows cancellation of scanJob.
                    searchDir(root)
                }
            }
            "SomeResult"
        }
    }

    /**
     * Sets folders before documents; setValue notifies active observers synchronously, so folder
     * observers run first. The lists are handed over as they are, not copied.
     */
    private fun onPostExecute(result: String) {
        Log.i("hit", "onPostExecute")
        dataSetFolders!!.value = listFolders
        documentDataSet!!.value = docList
    }

    /**
     * Runs on the main dispatcher before the walk starts; its body is empty.
     */
    private fun onPreExecute() {
    }

    /**
     * Each call adds one more entry with a count of 0. It also makes this entry modelFolders. Its
     * path matches no real folder, so no file is counted against it.
     */
    fun defaultDirectory() {
        modelFolders = ModelFolders()
        modelFolders!!.setDirectoryName("My Collection")
        modelFolders!!.setDirectoryPath("roor")
        modelFolders!!.setNoOfFiles(0)
        // Appended rather than inserted at 0; it is the only entry added this way, which keeps it
        // last.
        listFolders.add(modelFolders!!)
    }

    // Walks the tree recursively; a file from a folder with no entry yet opens a new folder
    // entry at the head of the list, otherwise that folder's entry count grows. Each file is
    // taken under the instance's lock and only while this scan is still current.
    private fun CoroutineScope.searchDir(dir: File) {
        // Matched against the lowercased name with endsWith, so the leading dot is part of the
        // match: "notes.txt" matches, "notestxt" does not.
        val pdfPattern = ".pdf"
        val txtPattern = ".txt"
        val docPattern = ".doc"
        // ".doc" is not a suffix of "x.docx", which is why the branches that accept both forms
        // test both patterns.
        val docxPattern = ".docx"
        val zipPattern = ".zip"
        val rarPattern = ".rar"
        val pptPattern = ".ppt"
        val pptxPattern = ".pptx"
        val xlsPattern = ".xls"
        val xlsxPattern = ".xlsx"

        // listFiles gives null for a folder that cannot be read or is not a directory; such a
        // folder is skipped with no error.
        val fileList = dir.listFiles()
        if (fileList != null) {
            // The order of entries from listFiles is not specified, so the order of docList and of
            // new folder entries follows whatever the file system returns.
            for (i in fileList.indices) {
                if (fileList[i].isDirectory) {
                    // Recursion is outside the lock and has no cancellation check, so the lock is
                    // taken once per file and executeMain can run between two files.
                    searchDir(fileList[i])
                } else synchronized(this@PresenterDocs) {
                    // This return exits only the current level of searchDir; each caller then
                    // returns at its own next file, so a cancelled walk may still enter further
                    // subfolders but adds nothing from them.
                    if (!isActive) return
                    // Any value of type other than the eight handled below matches no file, so
                    // only the default entry is published.
                    if (type == "doc") {
                        // For "Report.DOCX" the lowercased name ends with ".docx", so it matches.
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(docPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(docxPattern)
                        ) {
                            Log.d("temp", type)
                                // Parent is non-null here because the file came from listing dir.
                                val folder = fileList[i].parent
                                // folderName is the last path segment. For example,
                                // "/storage/emulated/0/Download" gives "Download". Entries are
                                // grouped by the full path, so two folders with the same name keep
                                // their own entries, and a folder seen again counts in its entry.
                                val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                                // A linear search over all entries so far, including the default
                                // one, comparing full parent paths.
                                modelFolders = listFolders.find { it.directoryPath == folder }
                                if (modelFolders == null) {
                                    modelFolders = ModelFolders()
                                    modelFolders!!.setDirectoryName(folderName)
                                    modelFolders!!.setDirectoryPath(fileList[i].parent)
                                    modelFolders!!.setNoOfFiles(1)
                                    // Inserted at the head, so the folder first seen latest in the
                                    // walk comes first.
                                    listFolders.add(0, modelFolders!!)
                                } else {
                                    // Counts every matching file in the folder; for example three
                                    // .doc files in one folder end with noOfFiles 3.
                                    modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                                }

                                // One entity per matching file, added to docList whatever its
                                // folder.
                                val documentsEntity = DocumentsEntity()
                                documentsEntity.documentName = fileList[i].name
                                // Filetype is the requested kind, not the file's extension; a
                                // .docx file gets "doc".
                                documentsEntity.setFiletype(type)
                                documentsEntity.setDocumentPath(fileList[i].absolutePath)
                                if (Uri.fromFile(fileList[i]) != null) {
                                    // Size in whole KB, rounded down by integer division: 800
                                    // bytes gives 0, 1048575 bytes gives 1023.
                                    val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                    documentsEntity.setSizeInKb(sizeInKb)
                                    // Under 1024 KB it is shown in Kb; sizeInKb keeps the KB value
                                    // either way.
                                    if (sizeInKb < 1024) {
                                        documentsEntity.fileSize = sizeInKb

                                        documentsEntity.sizeUnit = "Kb"
                                    } else {
                                        // Whole Mb, rounded down again: 1500 KB gives 1 Mb, and so
                                        // does 2047 KB.
                                        documentsEntity.fileSize = sizeInKb / 1024

                                        documentsEntity.sizeUnit = "Mb"
                                    }
                                    // A fresh formatter per file, so no SimpleDateFormat instance
                                    // is shared between threads; it uses the device's default
                                    // locale for the month and AM/PM text.
                                    val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                    // Times are shown in UTC, not the device time zone; a
                                    // lastModified of 0, which File gives when the time cannot be
                                    // read, prints as 12:00 AM 01 January 1970 in an English
                                    // locale.
                                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                                    val date: String = sdf.format(Date(fileList[i].lastModified()))
                                    documentsEntity.setDateCreated(date)
                                }
                                // Appended at the end, so docList keeps walk order.
                                docList.add(documentsEntity)
                            }
                    } else if (type == "pdf") {
                        // Only .pdf; the rest of this branch records the file exactly as the doc
                        // branch does.
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(pdfPattern)) {
                            Log.d("temp", type)
                            val folder = fileList[i].parent
                            val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                            modelFolders = listFolders.find { it.directoryPath == folder }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.setDirectoryName(folderName)
                                modelFolders!!.setDirectoryPath(fileList[i].parent)
                                modelFolders!!.setNoOfFiles(1)
                                listFolders.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                            }
                            val documentsEntity = DocumentsEntity()
                            documentsEntity.documentName = fileList[i].name
                            documentsEntity.setFiletype(type)
                            documentsEntity.setDocumentPath(fileList[i].absolutePath)
                            if (Uri.fromFile(fileList[i]) != null) {
                                val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                documentsEntity.setSizeInKb(sizeInKb)
                                if (sizeInKb < 1024) {
                                    documentsEntity.fileSize = sizeInKb
                                    documentsEntity.sizeUnit = "Kb"
                                } else {
                                    documentsEntity.fileSize = sizeInKb / 1024
                                    documentsEntity.sizeUnit = "Mb"
                                }
                                val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date: String = sdf.format(Date(fileList[i].lastModified()))
                                documentsEntity.setDateCreated(date)
                            }
                            docList.add(documentsEntity)
                        }
                    } else if (type == "txt") {
                        // Only .txt, recorded the same way.
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(txtPattern)) {
                            Log.d("temp", type)
                            val folder = fileList[i].parent
                            val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                            modelFolders = listFolders.find { it.directoryPath == folder }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.setDirectoryName(folderName)
                                modelFolders!!.setDirectoryPath(fileList[i].parent)
                                modelFolders!!.setNoOfFiles(1)
                                listFolders.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                            }
                            val documentsEntity = DocumentsEntity()
                            documentsEntity.documentName = fileList[i].name
                            documentsEntity.setFiletype(type)
                            documentsEntity.setDocumentPath(fileList[i].absolutePath)
                            if (Uri.fromFile(fileList[i]) != null) {
                                val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                documentsEntity.setSizeInKb(sizeInKb)
                                if (sizeInKb < 1024) {
                                    documentsEntity.fileSize = sizeInKb
                                    documentsEntity.sizeUnit = "Kb"
                                } else {
                                    documentsEntity.fileSize = sizeInKb / 1024
                                    documentsEntity.sizeUnit = "Mb"
                                }
                                val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date: String = sdf.format(Date(fileList[i].lastModified()))
                                documentsEntity.setDateCreated(date)
                            }
                            docList.add(documentsEntity)
                        }
                    } else if (type == "all") {
                        // The ten extensions of the other branches together; every entity recorded
                        // here gets filetype "all", whatever its extension.
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(pdfPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(txtPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(zipPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(rarPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(docPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(docxPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(pptxPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(pptPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(xlsPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(xlsxPattern)
                        ) {
                            Log.d("temp", type)
                            val folder = fileList[i].parent
                            val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                            modelFolders = listFolders.find { it.directoryPath == folder }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.setDirectoryName(folderName)
                                modelFolders!!.setDirectoryPath(fileList[i].parent)
                                modelFolders!!.setNoOfFiles(1)
                                listFolders.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                            }
                            val documentsEntity = DocumentsEntity()
                            documentsEntity.documentName = fileList[i].name
                            documentsEntity.setFiletype(type)
                            documentsEntity.setDocumentPath(fileList[i].absolutePath)
                            if (Uri.fromFile(fileList[i]) != null) {
                                val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                documentsEntity.setSizeInKb(sizeInKb)
                                if (sizeInKb < 1024) {
                                    documentsEntity.fileSize = sizeInKb
                                    documentsEntity.sizeUnit = "Kb"
                                } else {
                                    documentsEntity.fileSize = sizeInKb / 1024
                                    documentsEntity.sizeUnit = "Mb"
                                }
                                val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date: String = sdf.format(Date(fileList[i].lastModified()))
                                documentsEntity.setDateCreated(date)
                            }
                            docList.add(documentsEntity)
                        }
                    } else if (type == "xlsx") {
                        // The xlsx kind also takes .xls files, and both are recorded with filetype
                        // "xlsx".
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(xlsPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(xlsxPattern)
                        ) {
                            Log.d("temp", type)
                            val folder = fileList[i].parent
                            val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                            modelFolders = listFolders.find { it.directoryPath == folder }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.setDirectoryName(folderName)
                                modelFolders!!.setDirectoryPath(fileList[i].parent)
                                modelFolders!!.setNoOfFiles(1)
                                listFolders.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                            }
                            val documentsEntity = DocumentsEntity()
                            documentsEntity.documentName = fileList[i].name
                            documentsEntity.setFiletype(type)
                            documentsEntity.setDocumentPath(fileList[i].absolutePath)
                            if (Uri.fromFile(fileList[i]) != null) {
                                val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                documentsEntity.setSizeInKb(sizeInKb)
                                if (sizeInKb < 1024) {
                                    documentsEntity.fileSize = sizeInKb
                                    documentsEntity.sizeUnit = "Kb"
                                } else {
                                    documentsEntity.fileSize = sizeInKb / 1024
                                    documentsEntity.sizeUnit = "Mb"
                                }
                                val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date: String = sdf.format(Date(fileList[i].lastModified()))
                                documentsEntity.setDateCreated(date)
                            }
                            docList.add(documentsEntity)
                        }
                    } else if (type == "pptx") {
                        // Likewise the pptx kind takes .ppt and .pptx, both recorded as "pptx".
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(pptPattern)
                            || fileList[i].name.lowercase(Locale.getDefault()).endsWith(pptxPattern)
                        ) {
                            Log.d("temp", type)
                            val folder = fileList[i].parent
                            val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                            modelFolders = listFolders.find { it.directoryPath == folder }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.setDirectoryName(folderName)
                                modelFolders!!.setDirectoryPath(fileList[i].parent)
                                modelFolders!!.setNoOfFiles(1)
                                listFolders.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                            }
                            val documentsEntity = DocumentsEntity()
                            documentsEntity.documentName = fileList[i].name
                            documentsEntity.setFiletype(type)
                            documentsEntity.setDocumentPath(fileList[i].absolutePath)
                            if (Uri.fromFile(fileList[i]) != null) {
                                val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                documentsEntity.setSizeInKb(sizeInKb)
                                if (sizeInKb < 1024) {
                                    documentsEntity.fileSize = sizeInKb
                                    documentsEntity.sizeUnit = "Kb"
                                } else {
                                    documentsEntity.fileSize = sizeInKb / 1024
                                    documentsEntity.sizeUnit = "Mb"
                                }
                                val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date: String = sdf.format(Date(fileList[i].lastModified()))
                                documentsEntity.setDateCreated(date)
                            }
                            docList.add(documentsEntity)
                        }
                    } else if (type == "zip") {
                        // Only .zip, recorded the same way.
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(zipPattern)) {
                            Log.d("temp", type)
                            val folder = fileList[i].parent
                            val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                            modelFolders = listFolders.find { it.directoryPath == folder }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.setDirectoryName(folderName)
                                modelFolders!!.setDirectoryPath(fileList[i].parent)
                                modelFolders!!.setNoOfFiles(1)
                                listFolders.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                            }
                            val documentsEntity = DocumentsEntity()
                            documentsEntity.documentName = fileList[i].name
                            documentsEntity.setFiletype(type)
                            documentsEntity.setDocumentPath(fileList[i].absolutePath)
                            if (Uri.fromFile(fileList[i]) != null) {
                                val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                documentsEntity.setSizeInKb(sizeInKb)
                                if (sizeInKb < 1024) {
                                    documentsEntity.fileSize = sizeInKb
                                    documentsEntity.sizeUnit = "Kb"
                                } else {
                                    documentsEntity.fileSize = sizeInKb / 1024
                                    documentsEntity.sizeUnit = "Mb"
                                }
                                val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date: String = sdf.format(Date(fileList[i].lastModified()))
                                documentsEntity.setDateCreated(date)
                            }
                            docList.add(documentsEntity)
                        }
                    } else if (type == "rar") {
                        // Logs once for every file visited in a rar scan, matching or not, before
                        // the extension test.
                        Log.d("temp-d", type)
                        if (fileList[i].name.lowercase(Locale.getDefault()).endsWith(rarPattern)) {
                            Log.d("temp", type)
                            val folder = fileList[i].parent
                            val folderName = folder!!.substring(folder.lastIndexOf("/") + 1)
                            modelFolders = listFolders.find { it.directoryPath == folder }
                            if (modelFolders == null) {
                                modelFolders = ModelFolders()
                                modelFolders!!.setDirectoryName(folderName)
                                modelFolders!!.setDirectoryPath(fileList[i].parent)
                                modelFolders!!.setNoOfFiles(1)
                                listFolders.add(0, modelFolders!!)
                            } else {
                                modelFolders!!.setNoOfFiles(modelFolders!!.noOfFiles + 1)
                            }
                            val documentsEntity = DocumentsEntity()
                            documentsEntity.documentName = fileList[i].name
                            documentsEntity.setFiletype(type)
                            documentsEntity.setDocumentPath(fileList[i].absolutePath)
                            if (Uri.fromFile(fileList[i]) != null) {
                                val sizeInKb = Integer.parseInt((fileList[i].length() / 1024).toString())
                                documentsEntity.setSizeInKb(sizeInKb)
                                if (sizeInKb < 1024) {
                                    documentsEntity.fileSize = sizeInKb
                                    documentsEntity.sizeUnit = "Kb"
                                } else {
                                    documentsEntity.fileSize = sizeInKb / 1024
                                    documentsEntity.sizeUnit = "Mb"
                                }
                                val sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                val date: String = sdf.format(Date(fileList[i].lastModified()))
                                documentsEntity.setDateCreated(date)
                            }
                            docList.add(documentsEntity)
                        }
                    }

                }
            }
        }
    }

    // LiveData implementation


    fun getDocumentDataSet(): LiveData<List<DocumentsEntity>> {
        // Throws NullPointerException if called before executeMain has run on this instance,
        // which returns the pair its most recent executeMain created.
        return documentDataSet!!
    }


    // LiveData for the folder list

    fun getDirectoryDataSet(): LiveData<List<ModelFolders>> {
        // Same null and latest-object rule as getDocumentDataSet, here for the folder entries.
        return dataSetFolders!!
    }
}
