/*
 * Builds ToursViewModel objects for Dagger: get() takes a TourRepository from the stored provider
 * and passes it to newInstance, so each call returns a new view model.
 */
package com.dornelin.scenes.features.tours.view_models;

import com.dornelin.domain.repository.TourRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToursViewModel_Factory implements Factory<ToursViewModel> {
  private final Provider<TourRepository> repositoryProvider;

  public ToursViewModel_Factory(Provider<TourRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ToursViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider; no repository is obtained until get() runs.
   */
  public static ToursViewModel_Factory create(Provider<TourRepository> repositoryProvider) {
    return new ToursViewModel_Factory(repositoryProvider);
  }

  public static ToursViewModel newInstance(TourRepository repository) {
    return new ToursViewModel(repository);
  }
}
