/*
 * Builds TourDetailViewModel objects for Dagger: get() takes a TourRepository from the stored
 * provider and passes it to newInstance, so each call constructs a new view model.
 */
package com.dornelin.scenes.features.tours.view_models;

import com.dornelin.domain.repository.TourRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourDetailViewModel_Factory implements Factory<TourDetailViewModel> {
  private final Provider<TourRepository> tourRepositoryProvider;

  public TourDetailViewModel_Factory(Provider<TourRepository> tourRepositoryProvider) {
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public TourDetailViewModel get() {
    // The provider is queried on every call, so repository sharing follows the provider's scope.
    return newInstance(tourRepositoryProvider.get());
  }

  public static TourDetailViewModel_Factory create(Provider<TourRepository> tourRepositoryProvider) {
    return new TourDetailViewModel_Factory(tourRepositoryProvider);
  }

  public static TourDetailViewModel newInstance(TourRepository tourRepository) {
    return new TourDetailViewModel(tourRepository);
  }
}
