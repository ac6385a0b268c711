/*
 * Registers EventDetailViewModel with Hilt's view-model lookup. BindsModule binds the injected
 * EventDetailViewModel into the ViewModel map under its fully qualified class name, and KeyModule
 * contributes the same name to the Hilt key set.
 */
package com.dornelin.scenes.features.events.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventDetailViewModel_HiltModules {
  private EventDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.events.view_models.EventDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(EventDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide(
        ) {
      // This must equal the StringKey in BindsModule and the class's real package and name. If the
      // class is moved or renamed, both strings have to change together.
      return "com.dornelin.scenes.features.events.view_models.EventDetailViewModel";
    }
  }
}
