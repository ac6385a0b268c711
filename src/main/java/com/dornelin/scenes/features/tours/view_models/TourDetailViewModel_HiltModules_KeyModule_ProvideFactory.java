/*
 * Supplies the TourDetailViewModel key name to Dagger as a Factory<String>: get() delegates to
 * static provide(), which null-checks KeyModule.provide()'s value, and create() returns a single
 * shared instance.
 */
package com.dornelin.scenes.features.tours.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TourDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TourDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TourDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, which only create() touches.
     */
    private static final TourDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TourDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
