/*
 * Registers CardViewModel with Hilt's view-model lookup through two Dagger modules that share one
 * key. BindsModule puts the injected CardViewModel into the ViewModel map under its fully
 * qualified class name, and KeyModule adds the same string to the key set.
 */
package com.dornelin.scenes.features.discount_card.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardViewModel_HiltModules {
  private CardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dornelin.scenes.features.discount_card.view_models.CardViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide(
        ) {
      // This string must match the StringKey above and the class's actual package and name, or the
      // map and the key set fall out of step.
      return "com.dornelin.scenes.features.discount_card.view_models.CardViewModel";
    }
  }
}
