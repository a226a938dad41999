/*
 * Registers SharedViewModel with Hilt's view model support. BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name. KeyModule adds the identical name to a set of
 * strings, and the two keys must stay equal.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel.SharedViewModel")
    public abstract ViewModel binds(SharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the map key in BindsModule character for character.
      return "com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel.SharedViewModel";
    }
  }
}
