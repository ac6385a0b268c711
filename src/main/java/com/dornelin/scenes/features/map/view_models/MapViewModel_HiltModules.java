/*
 * Registers MapViewModel with Hilt's view-model lookup under its full class name. BindsModule puts
 * the injected view model into the ViewModel map keyed by that string, and KeyModule contributes
 * the same string to the key set.
 */
package com.dornelin.scenes.features.map.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.map.view_models.MapViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MapViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Has to match the StringKey on binds above; renaming the class means updating both.
      return "com.dornelin.scenes.features.map.view_models.MapViewModel";
    }
  }
}
