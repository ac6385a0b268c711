/*
 * Registers ProductDetailViewModel with Hilt using two Dagger modules: BindsModule contributes the
 * injected instance to a ViewModel map under its fully qualified class name, and KeyModule
 * contributes the same name to a key set.
 */
package com.dornelin.scenes.features.shop.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the injected ProductDetailViewModel itself as this ViewModel map value.
     */
    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.shop.view_models.ProductDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProductDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dornelin.scenes.features.shop.view_models.ProductDetailViewModel";
    }
  }
}
