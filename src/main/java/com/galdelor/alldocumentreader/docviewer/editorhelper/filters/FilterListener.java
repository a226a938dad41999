/*
 * Callback that receives the photo filter chosen by the user.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
