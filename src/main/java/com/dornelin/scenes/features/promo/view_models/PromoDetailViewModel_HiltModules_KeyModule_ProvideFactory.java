/*
 * Exposes the PromoDetailViewModel key name as a Dagger Factory<String>: get() and the static
 * provide() return KeyModule.provide()'s value after a null check, and create() returns one shared
 * instance.
 */
package com.dornelin.scenes.features.promo.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromoDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PromoDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails with an exception if the @Provides method returned null.
    return Preconditions.checkNotNullFromProvides(PromoDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PromoDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromoDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
