/*
 * Declares the method a Hilt component uses to inject a FragmentDocumentsFavorite.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments;

public interface FragmentDocumentsFavorite_GeneratedInjector {
  void injectFragmentDocumentsFavorite(FragmentDocumentsFavorite fragmentDocumentsFavorite);
}
