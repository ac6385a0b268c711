/*
 * Wraps KeyModule's EventDetailViewModel key as a Dagger Factory. get() delegates to the static
 * provide(), which checks that the key is not null, and create() returns one shared instance.
 */
package com.dornelin.scenes.features.events.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EventDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM runs this holder's initializer once, on first access, so every create() returns the
   * same factory.
   */
  private static final class InstanceHolder {
    private static final EventDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
