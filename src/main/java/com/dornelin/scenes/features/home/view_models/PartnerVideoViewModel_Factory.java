/*
 * Creates PartnerVideoViewModel objects from a held Provider of PartnerVideoRepository. Each call
 * to get() asks the provider for a repository and hands it to newInstance, which always constructs
 * a new view model.
 */
package com.dornelin.scenes.features.home.view_models;

import com.dornelin.domain.repository.PartnerVideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnerVideoViewModel_Factory implements Factory<PartnerVideoViewModel> {
  private final Provider<PartnerVideoRepository> repositoryProvider;

  public PartnerVideoViewModel_Factory(Provider<PartnerVideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnerVideoViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PartnerVideoViewModel_Factory create(
      Provider<PartnerVideoRepository> repositoryProvider) {
    return new PartnerVideoViewModel_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository; it skips the provider entirely.
   */
  public static PartnerVideoViewModel newInstance(PartnerVideoRepository repository) {
    return new PartnerVideoViewModel(repository);
  }
}
