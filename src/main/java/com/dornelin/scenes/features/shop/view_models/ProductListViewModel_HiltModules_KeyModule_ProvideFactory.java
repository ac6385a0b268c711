/*
 * Supplies one String through Dagger's Factory interface. Both get() and the static provide()
 * return ProductListViewModel_HiltModules.KeyModule.provide(), and a null from it fails the
 * non-null check instead of being passed on.
 */
package com.dornelin.scenes.features.shop.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises a nested holder class only on first use, so INSTANCE is built once, at the
   * first create() call.
   */
  private static final class InstanceHolder {
    private static final ProductListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
