/*
 * Registers NewsDetailViewModel with Hilt's view-model lookup, keyed by its full class name.
 * BindsModule maps that string to the injected ViewModel, and KeyModule adds the same string to
 * the key set.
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

public final class NewsDetailViewModel_HiltModules {
  private NewsDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.news.view_models.NewsDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NewsDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Must equal the StringKey used in BindsModule, or the key set and the map entry would refer
      // to different names.
      return "com.dornelin.scenes.features.news.view_models.NewsDetailViewModel";
    }
  }
}
