/*
 * Registers EventsViewModel with Hilt's view-model lookup. BindsModule maps the injected
 * EventsViewModel into the ViewModel map keyed by its fully qualified class name, and KeyModule
 * adds that same name to the key set.
 */
package com.dornelin.scenes.features.events.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.events.view_models.EventsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(EventsViewModel vm);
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
      // This must match the StringKey in BindsModule and the class's actual package and name, or
      // lookups by key and by map entry disagree.
      return "com.dornelin.scenes.features.events.view_models.EventsViewModel";
    }
  }
}
