/*
 * Creates PartnersByCategoryViewModel objects from a held Provider of PartnerRepository. get()
 * asks the provider for a repository on every call and passes it to newInstance, so each call
 * produces a separate view model.
 */
package com.dornelin.scenes.features.partners.view_models;

import com.dornelin.domain.repository.PartnerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnersByCategoryViewModel_Factory implements Factory<PartnersByCategoryViewModel> {
  private final Provider<PartnerRepository> repositoryProvider;

  public PartnersByCategoryViewModel_Factory(Provider<PartnerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnersByCategoryViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PartnersByCategoryViewModel_Factory create(
      Provider<PartnerRepository> repositoryProvider) {
    return new PartnersByCategoryViewModel_Factory(repositoryProvider);
  }

  /**
   * Static constructor path for when a PartnerRepository is already available, with no provider
   * involved.
   */
  public static PartnersByCategoryViewModel newInstance(PartnerRepository repository) {
    return new PartnersByCategoryViewModel(repository);
  }
}
