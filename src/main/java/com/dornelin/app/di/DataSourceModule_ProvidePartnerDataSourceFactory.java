/*
 * Wires a NetworkClient into a PartnerDataSource through DataSourceModule.INSTANCE. The client is
 * resolved from its provider at each get rather than at construction, so a failing provider only
 * fails when a data source is requested.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.PartnerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidePartnerDataSourceFactory implements Factory<PartnerDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvidePartnerDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public PartnerDataSource get() {
    return providePartnerDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvidePartnerDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvidePartnerDataSourceFactory(networkClientProvider);
  }

  public static PartnerDataSource providePartnerDataSource(NetworkClient networkClient) {
    // checkNotNullFromProvides makes a null module result fail at once with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.providePartnerDataSource(networkClient));
  }
}
