/*
 * Builds PartnersViewModel objects from a held Provider of PartnerRepository. get() fetches a
 * repository from the provider on each call and hands it to newInstance, which constructs a fresh
 * view model.
 */
package com.dornelin.scenes.features.partners.view_models;

import com.dornelin.domain.repository.PartnerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnersViewModel_Factory implements Factory<PartnersViewModel> {
  private final Provider<PartnerRepository> repositoryProvider;

  public PartnersViewModel_Factory(Provider<PartnerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnersViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PartnersViewModel_Factory create(Provider<PartnerRepository> repositoryProvider) {
    return new PartnersViewModel_Factory(repositoryProvider);
  }

  /**
   * Used directly when a repository is already in hand, bypassing the provider.
   */
  public static PartnersViewModel newInstance(PartnerRepository repository) {
    return new PartnersViewModel(repository);
  }
}
