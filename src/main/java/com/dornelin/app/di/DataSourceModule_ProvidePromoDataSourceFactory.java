/*
 * Provides PromoDataSource instances by fetching a NetworkClient from its provider on each get and
 * passing it to DataSourceModule.INSTANCE. The factory holds only that provider and never caches a
 * result.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.PromoDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidePromoDataSourceFactory implements Factory<PromoDataSource> {
  /**
   * Final and set once in the constructor; create simply calls that constructor.
   */
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvidePromoDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public PromoDataSource get() {
    return providePromoDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvidePromoDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvidePromoDataSourceFactory(networkClientProvider);
  }

  public static PromoDataSource providePromoDataSource(NetworkClient networkClient) {
    // A module that returns null makes this call throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.providePromoDataSource(networkClient));
  }
}
