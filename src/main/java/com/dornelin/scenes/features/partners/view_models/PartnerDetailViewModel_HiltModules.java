/*
 * Registers PartnerDetailViewModel with Hilt's view-model lookup, keyed by its full class name.
 * BindsModule adds the injected instance to the ViewModel map under that string, and KeyModule
 * puts the same string into the key set.
 */
package com.dornelin.scenes.features.partners.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartnerDetailViewModel_HiltModules {
  private PartnerDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.partners.view_models.PartnerDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PartnerDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Must match the StringKey in BindsModule exactly, including the package, so a move or
      // rename updates both places.
      return "com.dornelin.scenes.features.partners.view_models.PartnerDetailViewModel";
    }
  }
}
