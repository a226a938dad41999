/*
 * Gives the media scanner a client whose connect and scan-complete callbacks both do nothing.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.adapters

import android.media.MediaScannerConnection
import android.net.Uri

class DeleteDocumentScanListener : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
    }

    override fun onScanCompleted(path: String, uri: Uri) {


    }
}
