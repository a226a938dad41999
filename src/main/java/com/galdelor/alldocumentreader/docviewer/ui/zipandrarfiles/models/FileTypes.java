/*
 * Four kinds of entry: empty folder, archive, unknown file, non-empty folder.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models;

public enum FileTypes {
    folderEmpty, fileArchive, fileUnknown, folderFull
}
