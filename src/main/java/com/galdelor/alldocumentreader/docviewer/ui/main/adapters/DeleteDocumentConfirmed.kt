package com.galdelor.alldocumentreader.docviewer.ui.main.adapters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 fun AdapterDocuments.deleteDocumentConfirmed( position: Int) {

 // Launched on the main dispatcher as the adapter does, so the call returns before deletion finishes.
 CoroutineScope(Dispatchers.Main).launch {
 deleteDocument(position)

 }

 }
