/*
 * Loads the documents of a requested type from storage through DocFetcher, turns each into a
 * DocumentsEntity with a display size, sorts them by date ascending and emits the list on the
 * files flow. The last requested type is kept so that onRefresh can run the same load again on the
 * IO dispatcher. The fragment passes back the list it shows, with positions into it: deleteFromDB
 * uses one position to drop that path from the stored lists, and shareMultipleDocs uses selected
 * positions to build one send intent, emitted on shareIntent.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.modelclass.CustomFile
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository.DocFetcher
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository.Sorting
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The file list replays its last value to a collector that subscribes after the request (as the
 * fragment does after a permission grant); the share intent has no replay.
 */
@HiltViewModel
class DocViewModel @Inject constructor(
    private val application: MyApplication,
    private var sorting: Sorting
) : ViewModel() {
    /**
     * Null until the first sendFileRequest runs; until then onRefresh does nothing.
     */
    private var type: String? = null




    /**
     * Replaced by a new list on each load rather than changed in place.
     */
    private  var entityList: MutableList<DocumentsEntity> = java.util.ArrayList<DocumentsEntity>()
    private var _files = MutableSharedFlow<List<DocumentsEntity>>(replay = 1)
    var files = _files.asSharedFlow()


    /**
     * With no replay and no buffer, an intent emitted while nothing is collecting is dropped.
     */
    private var _shareIntent = MutableSharedFlow<Intent>()
    var shareIntent = _shareIntent.asSharedFlow()



    fun sendFileRequest(type: String){
        viewModelScope.launch (Dispatchers.IO){
            // The type is saved inside the coroutine, so a refresh launched before this runs still
            // sees the previous type.
            this@DocViewModel.type = type
                hLoadingProcess(type)
        }
    }

    fun onRefresh() {
        viewModelScope.launch (Dispatchers.IO){
            type?.let {
                hLoadingProcess(it)
            }
        }
    }

    private suspend fun hLoadingProcess(type: String) {
            Timber.d("SendFileRequest $type")
            hFetchDocs(type)

    }

    private suspend  fun hFetchDocs(type: String) {
            Timber.d("ViewModel Called")
        val filesFromStorage = DocFetcher.getFilesFromStorage(application, type)
            Timber.d("filesFromStorage ${filesFromStorage.size}")
            val entityList = ArrayList<DocumentsEntity>()
            // Sorting runs only on a non-empty list; an empty list is emitted as it is.
            if (filesFromStorage.isNotEmpty()) {
                for (file in filesFromStorage) {
                    entityList.add(hConvertToDocEntity(file))
                }
                this.entityList = sorting.sortDateAscending(entityList)
            } else {
                this.entityList = entityList
            }
        // If storage returns no files, an empty list is emitted.
        _files.emit(  this.entityList)
    }


    private fun hConvertToDocEntity(customFile: CustomFile): DocumentsEntity {
        val documentsEntity = DocumentsEntity()
        documentsEntity.documentName = customFile.fileName
        documentsEntity.filetype = customFile.fileExtension
        documentsEntity.documentPath = customFile.filePath
        // CustomFile.sizeInKb must be set, because a null here throws and ends the load before
        // anything is emitted.
        documentsEntity.sizeInKb = customFile.sizeInKb!!.toInt()
        // Same rule as PresenterDocs: whole KB under 1024 KB, whole MB above.
        if (documentsEntity.sizeInKb < 1024) {
            documentsEntity.fileSize = documentsEntity.sizeInKb
            documentsEntity.sizeUnit = "Kb"
        } else {
            // Integer division rounds down, so 1536 KB gives fileSize 1 with unit Mb, and 500 KB
            // stays 500 Kb.
            documentsEntity.fileSize = documentsEntity.sizeInKb / 1024
            documentsEntity.sizeUnit = "Mb"
        }
        documentsEntity.dateCreated = customFile.dateCreated
        return documentsEntity
    }

    // Removes the entity at the given position from the stored path lists and clears its favourite flag
    suspend fun deleteFromDB(position: Int, documentList: MutableList<DocumentsEntity>) {
        // The position indexes the list the screen shows, which the sort menu and deletes change.
        val documentsEntity = documentList[position]
        // If either stored list is null, nothing is removed.
        val stringFavDocList: List<String>? = DbHelper.getStringFavDocList()
        val stringSpecificList: List<String>? = DbHelper.getStringSpecificList()

        Timber.d("${stringSpecificList?.size}size is ")

        for (i in 0 until documentList.size) {
            if (stringSpecificList != null && stringFavDocList != null) {
                // A path in either list is enough for removal, and the favourite flag is cleared
                // only for an entity marked favourite.
                if (stringSpecificList.contains(documentsEntity.documentPath) ||
                    stringFavDocList.contains(documentsEntity.documentPath)
                ) {
                    DbHelper.removeDocsByPath(documentsEntity.documentPath)
                    if (documentsEntity.isFavourite) {
                        DbHelper.updateFavouriteDoc(false, documentsEntity.id)
                    }
                    Timber.d("path us ${documentList[i].documentPath}")
                }
            }
        }
    }



    suspend fun shareMultipleDocs(selectedItemPositions: List<Int>, documentList: List<DocumentsEntity>) {

        val uris = java.util.ArrayList<Uri>()
        // Walking the positions backwards puts the URIs in reverse selection order, and entities
        // with no path add no URI.
        for (i in selectedItemPositions.size - 1 downTo 0) {
            Timber.d("${selectedItemPositions.size}size of the selected items")

            val documentsEntity =   documentList[selectedItemPositions[i]]
            documentsEntity.documentPath?.let {
                // The authority is the package name plus ".provider", so it has to match the
                // FileProvider declared for the app or getUriForFile throws.
                uris.add(
                    FileProvider.getUriForFile(
                        application,
                        application.packageName + ".provider",
                        File(it)
                    )
                )
            }
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // A wildcard MIME type lets documents of mixed types go in one intent.
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // emit suspends until every current collector has received the intent.
        _shareIntent.emit(intent)
    }


}
