/*
 * Declares the method a Hilt component uses to inject a FragmentDocumentsRecent.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments;

public interface FragmentDocumentsRecent_GeneratedInjector {
  void injectFragmentDocumentsRecent(FragmentDocumentsRecent fragmentDocumentsRecent);
}
