/*
 * Room queries over the documents table: rows are inserted with replace-on-conflict, edited one
 * column at a time by id, deleted either by id or by documentUri, and read back filtered by type,
 * folder, bookmark flag, exact name, keyword or path.
 */
package com.galdelor.alldocumentreader.docviewer.dbutils.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity

@Dao
interface DaoDocuments {
    /**
     * On a key clash REPLACE deletes the existing row and inserts this one, and the returned Long
     * is the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun hInsertDocs(model: DocumentsEntity): Long

    /**
     * Each of these updates sets a single column on the row with the given id, and an id that
     * matches no row changes nothing.
     */
    @Query("update documents set  dateTime=:time where id=:id")
    fun hUpdateTime(time: Long, id: Int)

    @Query("update documents set name=:title where id=:id")
    fun hUpdateDocName(title: String?, id: Int)

    @Query("update documents set folderId=:folderId where id=:id")
    fun hUpdateDocDirectory(folderId: Int, id: Int)

    @Query("update documents set bookmarked=:flag where id=:id")
    fun hUpdateDocFav(flag: Boolean, id: Int)

    /**
     * Deletes by path rather than by id, so every row sharing that documentUri is removed; a null
     * path matches no row under SQL equality.
     */
    @Query("delete from documents where documentUri=:path")
    fun hDeleteDocs(path: String?)

    @Query("delete from documents where id=:id")
    fun hRemoveDocs(id: Int)

    /**
     * Room may hand back a null list, so callers must check it.
     */
    @Query("Select * from documents")
    fun hGetAllDocs(): List<DocumentsEntity>?

    @Query("Select * from documents where docType=:type")
    fun hGetDocsByFileType(type: String?): List<DocumentsEntity>?

    @Query("Select * from documents where name LIKE '%' || :name || '%'")
    fun hGetDocByKeyWord(name: String?): List<DocumentsEntity>?

    @Query("Select * from documents where folderId=:folderId")
    fun hGetDocByFolder(folderId: Int): List<DocumentsEntity>?

    @Query("Select documentUri from documents")
    fun hGetDocsByPath(): List<String>?

    @Query("Select * from documents where bookmarked=1")
    fun hGetAllFavDocs(): List<DocumentsEntity>?

    @Query("Select * from documents where bookmarked=1 and docType=:type")
    fun hGetFavDocsByType(type: String?): List<DocumentsEntity>?

    @Query("Select * from documents where name=:documentName")
    fun hGetDocByName(documentName: String?): DocumentsEntity?

    @Query("Select * from documents where documentUri=:documentPath")
    fun hGetDocByPath(documentPath: String?): DocumentsEntity?

    @Query("Select documentUri from documents where bookmarked=1 order by dateTime DESC")
    fun hGetFavDocsByTimeStamp(): List<String>?
}
