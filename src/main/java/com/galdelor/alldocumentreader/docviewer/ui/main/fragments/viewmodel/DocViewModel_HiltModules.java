/*
 * Registers DocViewModel with Hilt's view model support. BindsModule adds it to a map of ViewModel
 * keyed by its full class name, and KeyModule adds that same name to a set of strings.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DocViewModel_HiltModules {
  private DocViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel.DocViewModel")
    public abstract ViewModel binds(DocViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the map key in BindsModule exactly, or this key names no entry in the map.
      return "com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel.DocViewModel";
    }
  }
}
