/*
 * Room row of the documents table that also travels whole between screens as a Serializable extra;
 * its fields are only primitives and Strings. Several fields sit under other column names (time as
 * dateTime, documentName as name, isFavourite as bookmarked, documentPath as documentUri, filetype
 * as docType), so SQL must use the column names.
 */
package com.galdelor.alldocumentreader.docviewer.dbutils.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A document the app has opened, bookmarked or listed. It travels between screens as the
 * "modelclasses" extra, so it is Serializable.
 */
@Entity(tableName = "documents")
public class DocumentsEntity implements Serializable {
    /**
     * 0 on a new object; Room assigns an id on insert, which the document viewer copies back from
     * the insert result.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Milliseconds since the epoch. The viewer sets it to the current time on first open and
     * updates it on later opens.
     */
    @ColumnInfo(name = "dateTime")
    private long time;
    @ColumnInfo(name = "name")
    private String documentName;
    private int folderId;
    @ColumnInfo(name = "bookmarked")
    private boolean isFavourite;
    /**
     * Despite the column name, the viewer opens this as a File path and finds the row by it.
     */
    @ColumnInfo(name = "documentUri")
    private String documentPath;
    @ColumnInfo(name = "docType")
    private String filetype;
    private int fileSize;
    private String sizeUnit;
    private int sizeInKb;
    /** "h:mm a dd MMMM yyyy" */
    private String dateCreated;

    /**
     * Room builds rows through this empty constructor and the setters.
     */
    public DocumentsEntity() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getDocumentName() { return documentName; }
    public void setDocumentName(String documentName) { this.documentName = documentName; }
    public int getFolderId() { return folderId; }
    public void setFolderId(int folderId) { this.folderId = folderId; }
    public boolean isFavourite() { return isFavourite; }
    public void setFavourite(boolean favourite) { isFavourite = favourite; }
    public String getDocumentPath() { return documentPath; }
    public void setDocumentPath(String documentPath) { this.documentPath = documentPath; }
    public String getFiletype() { return filetype; }
    public void setFiletype(String filetype) { this.filetype = filetype; }
    public int getFileSize() { return fileSize; }
    public void setFileSize(int fileSize) { this.fileSize = fileSize; }
    public String getSizeUnit() { return sizeUnit; }
    public void setSizeUnit(String sizeUnit) { this.sizeUnit = sizeUnit; }
    public int getSizeInKb() { return sizeInKb; }
    public void setSizeInKb(int sizeInKb) { this.sizeInKb = sizeInKb; }
    public String getDateCreated() { return dateCreated; }
    public void setDateCreated(String dateCreated) { this.dateCreated = dateCreated; }
}
