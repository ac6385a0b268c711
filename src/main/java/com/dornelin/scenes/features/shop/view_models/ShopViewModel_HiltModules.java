/*
 * Registers ShopViewModel with Hilt through two Dagger modules: BindsModule binds the injected
 * instance into a ViewModel map keyed by its fully qualified name, and KeyModule adds that name to
 * a key set.
 */
package com.dornelin.scenes.features.shop.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopViewModel_HiltModules {
  private ShopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.shop.view_models.ShopViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ShopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dornelin.scenes.features.shop.view_models.ShopViewModel";
    }
  }
}
