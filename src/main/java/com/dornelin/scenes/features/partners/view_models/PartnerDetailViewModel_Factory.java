/*
 * Builds PartnerDetailViewModel objects from a held Provider of PartnerRepository. get() takes a
 * repository from the provider on each call and forwards it to newInstance, which constructs a new
 * view model every time.
 */
package com.dornelin.scenes.features.partners.view_models;

import com.dornelin.domain.repository.PartnerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnerDetailViewModel_Factory implements Factory<PartnerDetailViewModel> {
  private final Provider<PartnerRepository> repositoryProvider;

  public PartnerDetailViewModel_Factory(Provider<PartnerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnerDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PartnerDetailViewModel_Factory create(
      Provider<PartnerRepository> repositoryProvider) {
    return new PartnerDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction route for callers that already have a repository.
   */
  public static PartnerDetailViewModel newInstance(PartnerRepository repository) {
    return new PartnerDetailViewModel(repository);
  }
}
