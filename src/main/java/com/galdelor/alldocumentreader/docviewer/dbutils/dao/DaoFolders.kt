/*
 * Room queries for the documentfolders table: folders are inserted without overwriting, updated
 * whole or one column at a time by id, removed by id, and read singly or all together.
 */
package com.galdelor.alldocumentreader.docviewer.dbutils.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.FoldersEntity

@Dao
interface DaoFolders {
    /**
     * IGNORE skips a clashing row instead of replacing it, and Room then returns -1 rather than a
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun hInsertFolder(model: FoldersEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun hUpdateDirectory(folderEntity: FoldersEntity)

    @Query("Select * from documentfolders")
    fun hGetAllDirectories(): List<FoldersEntity>?


    @Query("delete from documentfolders where id=:id")
    fun hRemoveDirectory(id: Int)

    @Query("UPDATE documentfolders SET name = :name where id=:id")
    fun hUpdateDirName(name: String?, id: Int)

    /**
     * Writes itemCount exactly as given, so callers must work out the new total themselves.
     */
    @Query("UPDATE documentfolders SET itemCounts = :itemCount where id=:id")
    fun hUpdateDirById(itemCount: Int, id: Int)


    @Query("Select * from documentfolders where id=:id")
    fun hGetFolderById(id : Int): FoldersEntity
}
