/*
 * Declares the method a Hilt component uses to inject a FragmentFolders.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments;

public interface FragmentFolders_GeneratedInjector {
  void injectFragmentFolders(FragmentFolders fragmentFolders);
}
