package com.galdelor.alldocumentreader.docviewer.ui.main.adapters

import kotlinx.coroutines.launch

 fun AdapterDocuments.deleteDocumentConfirmed( position: Int) {

 // Launched in the adapter's scope, so the call returns before deletion finishes.
 scope.launch {
 deleteDocument(position)

 }

 }
