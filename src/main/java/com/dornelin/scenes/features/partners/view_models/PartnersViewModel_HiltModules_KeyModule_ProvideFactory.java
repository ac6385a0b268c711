/*
 * Adapts PartnersViewModel_HiltModules.KeyModule.provide() to a Dagger Factory of String. get()
 * and the static provide() both return the key after checkNotNullFromProvides, which throws on
 * null.
 */
package com.dornelin.scenes.features.partners.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartnersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartnersViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class defers creating the one shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final PartnersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartnersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
