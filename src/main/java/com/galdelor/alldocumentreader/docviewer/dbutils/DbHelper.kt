/*
 * Wraps the document, cropped-image and folder DAOs of DocumentDb in suspend functions, and each
 * one moves to Dispatchers.IO for a single DAO call. That lets callers on the main thread use them
 * from a coroutine without blocking it. initialize must run first, because every method reads the
 * lateinit allDocReader. Each DAO is reached through a safe call, so a null DAO makes reads return
 * null and makes writes do nothing, with no error.
 */
package com.galdelor.alldocumentreader.docviewer.dbutils

import android.content.Context
import com.galdelor.alldocumentreader.docviewer.dbutils.database.DocumentDb
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DbHelper {
     /**
      * One database reference is shared app-wide. Reading it before initialize throws
      * UninitializedPropertyAccessException.
      */
     lateinit var allDocReader: DocumentDb
    /**
     * Calling this again replaces the reference with whatever getDatabaseInstance returns for this
     * context.
     */
    fun initialize(context: Context) {
        allDocReader = DocumentDb.getDatabaseInstance(context)

    }
    /**
     * The lookup is by name alone, unlike getDocByPath. Null can also mean documentDao is null.
     */
    suspend fun getDoc(documentName: String) : DocumentsEntity?{
        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetDocByName(documentName)
        }
    }
    /** The record of the file at this path; two files of one name in two folders are two records. */
    suspend fun getDocByPath(documentPath: String) : DocumentsEntity?{
        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetDocByPath(documentPath)
        }
    }
    /**
     * This returns Unit, so the caller cannot tell whether a row changed or the DAO was missing.
     */
    suspend fun updateTime(currentTimeMillis:Long,id : Int){
        withContext(Dispatchers.IO){
            allDocReader.documentDao?.hUpdateTime(currentTimeMillis,id)
        }
    }
    suspend fun updateFavouriteDoc(
        isFavourite:Boolean,id: Int
    ) {
        withContext(Dispatchers.IO){
            allDocReader.documentDao?.hUpdateDocFav(isFavourite,id)

        }
    }

    /**
     * A null result means croppedDao is null.
     */
    suspend fun getAllCroppedDocs():List<CropEntity>? {
        return withContext(Dispatchers.IO){
            allDocReader.croppedDao?.hGetAllImages()
        }
    }
    suspend fun deleteSingleCroppedDoc(id : Int) {
        withContext(Dispatchers.IO){
            allDocReader.croppedDao?.hDeleteImageById(id)
        }
    }
    /**
     * This filters cropped-image records by name, although the method name speaks of folders.
     */
    suspend fun getFoldersByName(name: String): List<CropEntity>? {
        return withContext(Dispatchers.IO){
            allDocReader.croppedDao?.hGetImagesByName(name)
        }
    }
    suspend fun updateName(title: String, id: Int) {
        withContext(Dispatchers.IO){
            allDocReader.croppedDao?.hUpdateImageNameById(title, id)
        }
    }
    /**
     * This is null when croppedDao is null, not only when the insert yields nothing.
     */
    suspend fun insertCroppedDocs(model: CropEntity): Long? {
        return withContext(Dispatchers.IO){
            allDocReader.croppedDao?.hInsertImage(model)
        }
    }
    /**
     * The id selects the folder whose documents are returned.
     */
    suspend fun getFolderDoc(id: Int): Collection<DocumentsEntity>? {
        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetDocByFolder(id)
        }
    }
    suspend fun insertDocs(model: DocumentsEntity): Long? {
        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hInsertDocs(model)
        }
    }
    suspend fun updateDocName(fileName: String, id: Int) {
        withContext(Dispatchers.IO){
            allDocReader.documentDao?.hUpdateDocName(fileName,id)
        }
    }
    /**
     * This runs the same DAO query as stringFavDocList, so both return the same list.
     */
    suspend fun getStringFavDocList(): List<String>? {
        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetFavDocsByTimeStamp()
        }
    }
    /**
     * The DAO call takes no argument and returns plain strings, not entities.
     */
    suspend fun getStringSpecificList(): List<String>? {
        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetDocsByPath()
        }
    }
    /**
     * Removal here is keyed by path, whereas removeDocs is keyed by id.
     */
    suspend fun removeDocsByPath(documentPath: String) {
        withContext(Dispatchers.IO){
            allDocReader.documentDao?.hDeleteDocs(documentPath)
        }
    }
    suspend fun removeDocs(id: Int) {
        withContext(Dispatchers.IO){
            allDocReader.documentDao?.hRemoveDocs(id)
        }
    }
    /**
     * Folder calls go through folderDao, so they are skipped silently when that DAO is null.
     */
    suspend fun updateDirectoryName(directoryName: String, id: Int) {
        withContext(Dispatchers.IO){
            allDocReader.folderDao?.hUpdateDirName(directoryName,id)
        }
    }
    suspend fun removeDirectory(id: Int) {
        withContext(Dispatchers.IO){
            allDocReader.folderDao?.hRemoveDirectory(id)
        }
    }
    suspend fun getDocFavList(): Collection<DocumentsEntity>? {
        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetAllFavDocs()
        }
    }

    /**
     * The type string is passed to the DAO unchanged, and the filtering happens there.
     */
    suspend fun getSpecificDocFavList(type: String) : Collection<DocumentsEntity>? {

        return withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetFavDocsByType(type)
        }
    }
    /**
     * This duplicates getStringFavDocList, so a change to one should be made to the other.
     */
    suspend fun stringFavDocList(): List<String>? {
        return   withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetFavDocsByTimeStamp()
        }
    }

    suspend fun getAllDocs(): Collection<DocumentsEntity>? {
        return   withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetAllDocs()
        }
    }

    /**
     * Unlike getSpecificDocFavList, this filters every document by type, not only favourites.
     */
    suspend fun getSpecificList(type: String): Collection<DocumentsEntity>? {
        return   withContext(Dispatchers.IO){
            allDocReader.documentDao?.hGetDocsByFileType(type)
        }
    }

}
