/*
 * Serializable bean for one folder entry as P7zipUtils fills it: name, path, whether it is a
 * folder, a byte size set only for files, a child count set only for folders, and a FileTypes
 * value. Numbers that are not set stay 0, and Java serialization needs FileTypes to be
 * serializable too.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models;

import java.io.Serializable;

/** One entry of a listed folder. */
public class FileInfoModel implements Serializable {
    private String fileName;
    private String filePath;
    private boolean folder;
    private long fileSize;
    private int filesCount;
    private FileTypes fileTypes;

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public boolean isFolder() { return folder; }
    public void setFolder(boolean folder) { this.folder = folder; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public int getFilesCount() { return filesCount; }
    public void setFilesCount(int filesCount) { this.filesCount = filesCount; }
    public FileTypes getFileTypes() { return fileTypes; }
    public void setFileTypes(FileTypes fileTypes) { this.fileTypes = fileTypes; }
}
