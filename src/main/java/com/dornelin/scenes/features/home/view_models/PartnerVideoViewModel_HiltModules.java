/*
 * Registers PartnerVideoViewModel with Hilt's view-model lookup, keyed by the class's full name.
 * BindsModule adds the injected instance to the ViewModel map under that string, and KeyModule
 * adds the same string to the key set.
 */
package com.dornelin.scenes.features.home.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartnerVideoViewModel_HiltModules {
  private PartnerVideoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.home.view_models.PartnerVideoViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PartnerVideoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Must stay identical to the StringKey in BindsModule, so both literals change together if
      // the class moves or is renamed.
      return "com.dornelin.scenes.features.home.view_models.PartnerVideoViewModel";
    }
  }
}
