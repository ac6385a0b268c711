/*
 * Exposes PartnersByCategoryViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * String. get() delegates to the static provide(), which returns the key after
 * checkNotNullFromProvides rejects a null.
 */
package com.dornelin.scenes.features.partners.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnersByCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartnersByCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartnersByCategoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Single shared factory, created on demand when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PartnersByCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartnersByCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
