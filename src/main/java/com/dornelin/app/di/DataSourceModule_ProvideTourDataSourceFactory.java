/*
 * Produces TourDataSource objects. get pulls a NetworkClient from the provider field and passes it
 * to DataSourceModule.INSTANCE, and the static provideTourDataSource lets a caller that already
 * holds a client skip the provider.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.TourDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideTourDataSourceFactory implements Factory<TourDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvideTourDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public TourDataSource get() {
    // The provider is consulted on every call, never once at construction.
    return provideTourDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvideTourDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvideTourDataSourceFactory(networkClientProvider);
  }

  public static TourDataSource provideTourDataSource(NetworkClient networkClient) {
    // checkNotNullFromProvides turns a null module result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideTourDataSource(networkClient));
  }
}
