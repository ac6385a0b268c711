/*
 * Registers ToursViewModel with Hilt through two Dagger modules: BindsModule maps its fully
 * qualified class name to the injected instance as a ViewModel, and KeyModule adds that same name
 * to a key set.
 */
package com.dornelin.scenes.features.tours.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ToursViewModel_HiltModules {
  private ToursViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.tours.view_models.ToursViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ToursViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dornelin.scenes.features.tours.view_models.ToursViewModel";
    }
  }
}
