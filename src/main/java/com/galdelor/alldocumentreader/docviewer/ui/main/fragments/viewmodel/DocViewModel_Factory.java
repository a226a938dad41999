/*
 * Dagger factory that builds a DocViewModel from a MyApplication and a Sorting. get() takes one
 * value from each provider and passes both to newInstance. create wraps the providers for the
 * component, and newInstance lets a caller build the view model directly from values it already
 * has.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel;

import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication;
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository.Sorting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocViewModel_Factory implements Factory<DocViewModel> {
  private final Provider<MyApplication> applicationProvider;

  private final Provider<Sorting> sortingProvider;

  public DocViewModel_Factory(Provider<MyApplication> applicationProvider,
      Provider<Sorting> sortingProvider) {
    this.applicationProvider = applicationProvider;
    this.sortingProvider = sortingProvider;
  }

  @Override
  public DocViewModel get() {
    // Every call asks both providers again, so each call returns a new DocViewModel.
    return newInstance(applicationProvider.get(), sortingProvider.get());
  }

  public static DocViewModel_Factory create(Provider<MyApplication> applicationProvider,
      Provider<Sorting> sortingProvider) {
    return new DocViewModel_Factory(applicationProvider, sortingProvider);
  }

  public static DocViewModel newInstance(MyApplication application, Sorting sorting) {
    return new DocViewModel(application, sorting);
  }
}
