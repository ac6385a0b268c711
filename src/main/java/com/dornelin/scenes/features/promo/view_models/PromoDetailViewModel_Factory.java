/*
 * Creates PromoDetailViewModel objects for Dagger: get() takes a PromoRepository from the stored
 * provider and passes it through newInstance to the constructor, so every call yields a new view
 * model.
 */
package com.dornelin.scenes.features.promo.view_models;

import com.dornelin.domain.repository.PromoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoDetailViewModel_Factory implements Factory<PromoDetailViewModel> {
  private final Provider<PromoRepository> promoRepositoryProvider;

  public PromoDetailViewModel_Factory(Provider<PromoRepository> promoRepositoryProvider) {
    this.promoRepositoryProvider = promoRepositoryProvider;
  }

  @Override
  public PromoDetailViewModel get() {
    // The repository is fetched on each call, so whether view models share one depends on the
    // provider's scope.
    return newInstance(promoRepositoryProvider.get());
  }

  public static PromoDetailViewModel_Factory create(
      Provider<PromoRepository> promoRepositoryProvider) {
    return new PromoDetailViewModel_Factory(promoRepositoryProvider);
  }

  public static PromoDetailViewModel newInstance(PromoRepository promoRepository) {
    return new PromoDetailViewModel(promoRepository);
  }
}
