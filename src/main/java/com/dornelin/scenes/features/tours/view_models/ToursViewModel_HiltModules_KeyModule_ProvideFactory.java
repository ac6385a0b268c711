/*
 * Exposes the ToursViewModel key name as a Dagger Factory<String>: get() and static provide()
 * return KeyModule.provide()'s value after a null check, and create() hands out one shared
 * instance.
 */
package com.dornelin.scenes.features.tours.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToursViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ToursViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if KeyModule.provide() returned null.
    return Preconditions.checkNotNullFromProvides(ToursViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ToursViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToursViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
