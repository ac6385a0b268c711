/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * return the view model's key after checkNotNullFromProvides, which throws if the module method
 * yields null.
 */
package com.dornelin.scenes.features.home.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnerVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartnerVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartnerVideoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single shared instance is built the first time create() runs.
   */
  private static final class InstanceHolder {
    private static final PartnerVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartnerVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
