/*
 * Exposes the TourCountryViewModel key name as a Dagger Factory<String>: get() calls static
 * provide(), which null-checks KeyModule.provide()'s result, and create() returns one shared
 * instance.
 */
package com.dornelin.scenes.features.tours.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TourCountryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TourCountryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws if the @Provides method ever returns null.
    return Preconditions.checkNotNullFromProvides(TourCountryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TourCountryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TourCountryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
