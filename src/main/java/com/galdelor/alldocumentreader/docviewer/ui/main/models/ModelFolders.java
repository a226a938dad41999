/*
 * A Serializable bean holding a folder's name, path and file count, with plain getters and setters
 * and no checks; noOfFiles starts at 0 and the strings start as null until they are set.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.models;

import java.io.Serializable;

/** A folder holding documents of the listed type, as the Folders tab shows it. */
public class ModelFolders implements Serializable {
    private String directoryName;
    private String directoryPath;
    private int noOfFiles;

    public String getDirectoryName() { return directoryName; }
    public void setDirectoryName(String directoryName) { this.directoryName = directoryName; }
    public String getDirectoryPath() { return directoryPath; }
    public void setDirectoryPath(String directoryPath) { this.directoryPath = directoryPath; }
    public int getNoOfFiles() { return noOfFiles; }
    public void setNoOfFiles(int noOfFiles) { this.noOfFiles = noOfFiles; }
}
