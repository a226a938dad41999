package com.galdelor.alldocumentreader.docviewer.dbutils.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "documentfolders")
public class FoldersEntity implements Serializable {
    /**
     * While id is 0, which is its default, Room assigns a new key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "name")
    private String playlistName;
    @ColumnInfo(name = "itemCounts")
    private int noOfItems;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPlaylistName() { return playlistName; }
    public void setPlaylistName(String playlistName) { this.playlistName = playlistName; }
    public int getNoOfItems() { return noOfItems; }
    public void setNoOfItems(int noOfItems) { this.noOfItems = noOfItems; }
}
