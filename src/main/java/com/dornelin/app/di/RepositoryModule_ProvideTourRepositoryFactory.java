/*
 * Supplies a TourRepository to Dagger. create() wraps a TourDataSource provider, and get()
 * resolves it and passes it through the static provideTourRepository to RepositoryModule,
 * rejecting a null result.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.TourDataSource;
import com.dornelin.domain.repository.TourRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTourRepositoryFactory implements Factory<TourRepository> {
  private final Provider<TourDataSource> tourDataSourceProvider;

  public RepositoryModule_ProvideTourRepositoryFactory(
      Provider<TourDataSource> tourDataSourceProvider) {
    this.tourDataSourceProvider = tourDataSourceProvider;
  }

  @Override
  public TourRepository get() {
    // The provider is read on each call, so one factory can serve many requests. Whether they
    // share a data source depends on that provider's scope.
    return provideTourRepository(tourDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideTourRepositoryFactory create(
      Provider<TourDataSource> tourDataSourceProvider) {
    return new RepositoryModule_ProvideTourRepositoryFactory(tourDataSourceProvider);
  }

  public static TourRepository provideTourRepository(TourDataSource tourDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTourRepository(tourDataSource));
  }
}
