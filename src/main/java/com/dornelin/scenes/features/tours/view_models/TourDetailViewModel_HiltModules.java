/*
 * Registers TourDetailViewModel with Hilt through two Dagger modules: BindsModule binds the
 * injected instance into a ViewModel map keyed by its fully qualified name, and KeyModule adds
 * that same name to a key set.
 */
package com.dornelin.scenes.features.tours.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TourDetailViewModel_HiltModules {
  private TourDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.tours.view_models.TourDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TourDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes to the HiltViewModelMap.KeySet string set; the value matches the StringKey on
     * binds above.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dornelin.scenes.features.tours.view_models.TourDetailViewModel";
    }
  }
}
