/*
 * Produces a MergedContentDataSource from the NetworkClient supplied by its provider, leaving all
 * construction to DataSourceModule.INSTANCE. Building the factory only stores the provider; the
 * client is fetched anew on every get.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.MergedContentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideMergedContentDataSourceFactory implements Factory<MergedContentDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvideMergedContentDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public MergedContentDataSource get() {
    // Each call asks the provider again and hands the module whatever client it yields at that
    // moment.
    return provideMergedContentDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvideMergedContentDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvideMergedContentDataSourceFactory(networkClientProvider);
  }

  public static MergedContentDataSource provideMergedContentDataSource(
      NetworkClient networkClient) {
    // Null results are rejected with NullPointerException before they can be injected.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideMergedContentDataSource(networkClient));
  }
}
