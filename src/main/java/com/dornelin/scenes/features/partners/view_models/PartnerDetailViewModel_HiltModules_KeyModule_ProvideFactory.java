/*
 * Wraps PartnerDetailViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. Both
 * get() and the static provide() pass the key through checkNotNullFromProvides, which throws if it
 * is null.
 */
package com.dornelin.scenes.features.partners.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnerDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartnerDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartnerDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily built singleton; the holder class loads only when create() is first called.
   */
  private static final class InstanceHolder {
    private static final PartnerDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartnerDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
