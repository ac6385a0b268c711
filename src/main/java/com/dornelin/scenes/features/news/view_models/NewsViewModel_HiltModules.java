/*
 * Registers NewsViewModel with Hilt's view-model lookup under its full class name. BindsModule
 * places the injected view model in the ViewModel map keyed by that string, and KeyModule adds the
 * identical string to the key set.
 */
package com.dornelin.scenes.features.news.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsViewModel_HiltModules {
  private NewsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.news.view_models.NewsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NewsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Kept identical to the StringKey in BindsModule; changing one without the other splits the
      // registration.
      return "com.dornelin.scenes.features.news.view_models.NewsViewModel";
    }
  }
}
