/*
 * Registers PromoDetailViewModel with Hilt through two Dagger modules: BindsModule puts the
 * injected view model into a ViewModel map keyed by its fully qualified class name, and KeyModule
 * adds that same name to a key set.
 */
package com.dornelin.scenes.features.promo.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PromoDetailViewModel_HiltModules {
  private PromoDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.promo.view_models.PromoDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PromoDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dornelin.scenes.features.promo.view_models.PromoDetailViewModel";
    }
  }
}
