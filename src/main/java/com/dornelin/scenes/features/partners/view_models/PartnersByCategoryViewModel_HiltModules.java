/*
 * Registers PartnersByCategoryViewModel with Hilt's view-model lookup under its full class name.
 * BindsModule contributes the injected instance to the ViewModel map with that string as key,
 * while KeyModule contributes the same string to the key set.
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

public final class PartnersByCategoryViewModel_HiltModules {
  private PartnersByCategoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.partners.view_models.PartnersByCategoryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PartnersByCategoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Has to match the StringKey in BindsModule character for character; a rename or package
      // move must change both.
      return "com.dornelin.scenes.features.partners.view_models.PartnersByCategoryViewModel";
    }
  }
}
