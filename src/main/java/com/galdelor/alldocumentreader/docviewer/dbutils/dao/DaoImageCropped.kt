/*
 * Room queries for the imageFolder table of cropped images, with insert-or-replace, rename and
 * delete by id, and reads of every row or of rows with an exact name.
 */
package com.galdelor.alldocumentreader.docviewer.dbutils.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity

@Dao
interface DaoImageCropped {
    /**
     * REPLACE overwrites a row whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun hInsertImage(model: CropEntity): Long

    @Query("Update imageFolder set name=:name where id=:id")
    fun hUpdateImageNameById(name: String?, id: Int)

    @Query("Delete from imageFolder where id=:id")
    fun hDeleteImageById(id: Int)

    @Query("Select * From imageFolder")
    fun hGetAllImages(): List<CropEntity>?

    @Query("Select * From imageFolder where name=:name")
    fun hGetImagesByName(name: String?): List<CropEntity>?
}
