/*
 * Declares the method a Hilt component uses to inject an ActivityDocsMain.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main;

public interface ActivityDocsMain_GeneratedInjector {
  void injectActivityDocsMain(ActivityDocsMain activityDocsMain);
}
