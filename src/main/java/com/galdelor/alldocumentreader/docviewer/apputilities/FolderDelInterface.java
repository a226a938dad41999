/*
 * Callback a listener implements to be told that a folder was deleted.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities;

public interface FolderDelInterface {
    void folderDeleted();
}
