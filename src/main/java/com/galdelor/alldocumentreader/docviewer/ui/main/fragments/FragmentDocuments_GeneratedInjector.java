/*
 * Declares the method a Hilt component uses to inject a FragmentDocuments.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments;

public interface FragmentDocuments_GeneratedInjector {
  void injectFragmentDocuments(FragmentDocuments fragmentDocuments);
}
