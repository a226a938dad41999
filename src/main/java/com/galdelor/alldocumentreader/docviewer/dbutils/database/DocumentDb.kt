/*
 * Declares the Room database that holds the documents, cropped-image and folder tables and exposes
 * each table's DAO through abstract properties that Room implements. One lazily built instance is
 * handed out by a companion accessor.
 */
package com.galdelor.alldocumentreader.docviewer.dbutils.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galdelor.alldocumentreader.docviewer.dbutils.dao.DaoDocuments
import com.galdelor.alldocumentreader.docviewer.dbutils.dao.DaoFolders
import com.galdelor.alldocumentreader.docviewer.dbutils.dao.DaoImageCropped
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.FoldersEntity

@Database(
    entities =
        [DocumentsEntity::class,
        CropEntity::class,
         FoldersEntity::class], version = 5, exportSchema = false
)
abstract class DocumentDb : RoomDatabase() {
    abstract val documentDao: DaoDocuments
    abstract val croppedDao: DaoImageCropped
    abstract val folderDao: DaoFolders

    companion object {
        @Volatile
        private  var sInstance :  DocumentDb? = null
        private const val DB_NAME = "allDocDatabase"

        @JvmStatic
        fun getDatabaseInstance(context: Context): DocumentDb {
            if (sInstance == null) {
                sInstance = Room.databaseBuilder(context, DocumentDb::class.java, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return sInstance as DocumentDb
        }

    }

}
