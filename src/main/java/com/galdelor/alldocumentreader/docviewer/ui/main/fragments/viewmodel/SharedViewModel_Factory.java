/*
 * Dagger factory that builds a SharedViewModel from a DocReaderPrefs. get() takes an instance from
 * the provider on every call and hands it to newInstance, so each call returns a new view model.
 * Static create and newInstance let callers wire the factory or build the view model directly.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel;

import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<DocReaderPrefs> sharedPreferenceProvider;

  public SharedViewModel_Factory(Provider<DocReaderPrefs> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public SharedViewModel get() {
    return newInstance(sharedPreferenceProvider.get());
  }

  public static SharedViewModel_Factory create(Provider<DocReaderPrefs> sharedPreferenceProvider) {
    return new SharedViewModel_Factory(sharedPreferenceProvider);
  }

  public static SharedViewModel newInstance(DocReaderPrefs sharedPreference) {
    return new SharedViewModel(sharedPreference);
  }
}
