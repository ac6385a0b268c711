/*
 * Supplies the String returned by NewsViewModel_HiltModules.KeyModule.provide to Dagger, both
 * through the Factory get method and through the static provide.
 */
package com.dornelin.scenes.features.news.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the NewsViewModel key; one shared instance suffices.
 */
public final class NewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module method throws a NullPointerException here instead of being
    // handed on.
    return Preconditions.checkNotNullFromProvides(NewsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
