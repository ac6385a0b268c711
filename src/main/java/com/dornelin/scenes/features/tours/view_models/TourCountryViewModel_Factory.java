/*
 * Builds TourCountryViewModel objects for Dagger: get() fetches a TourRepository from the stored
 * provider and passes it to newInstance, so every call returns a new view model.
 */
package com.dornelin.scenes.features.tours.view_models;

import com.dornelin.domain.repository.TourRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourCountryViewModel_Factory implements Factory<TourCountryViewModel> {
  private final Provider<TourRepository> tourRepositoryProvider;

  public TourCountryViewModel_Factory(Provider<TourRepository> tourRepositoryProvider) {
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  @Override
  public TourCountryViewModel get() {
    return newInstance(tourRepositoryProvider.get());
  }

  /**
   * Wraps the provider as is; no repository is obtained until get() is called.
   */
  public static TourCountryViewModel_Factory create(
      Provider<TourRepository> tourRepositoryProvider) {
    return new TourCountryViewModel_Factory(tourRepositoryProvider);
  }

  public static TourCountryViewModel newInstance(TourRepository tourRepository) {
    return new TourCountryViewModel(tourRepository);
  }
}
