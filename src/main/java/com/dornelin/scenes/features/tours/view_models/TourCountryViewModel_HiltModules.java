/*
 * Registers TourCountryViewModel with Hilt through two Dagger modules: BindsModule puts the
 * injected instance into a ViewModel map under its fully qualified class name, and KeyModule
 * contributes that same name to a key set.
 */
package com.dornelin.scenes.features.tours.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TourCountryViewModel_HiltModules {
  private TourCountryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger uses the injected TourCountryViewModel itself as the map value, exposed as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.tours.view_models.TourCountryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TourCountryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dornelin.scenes.features.tours.view_models.TourCountryViewModel";
    }
  }
}
