/*
 * Registers PartnersViewModel with Hilt's view-model lookup, keyed by its full class name.
 * BindsModule puts the injected view model into the ViewModel map under that string, and KeyModule
 * adds the same string to the key set.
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

public final class PartnersViewModel_HiltModules {
  private PartnersViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.partners.view_models.PartnersViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PartnersViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Identical to the StringKey on binds; both need updating together if the class is renamed
      // or moved.
      return "com.dornelin.scenes.features.partners.view_models.PartnersViewModel";
    }
  }
}
