/*
 * Creates NewsDataSource instances for injection. get fetches a NetworkClient from the stored
 * provider and forwards it to DataSourceModule.INSTANCE, while create and the constructor just
 * keep the provider.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.NewsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideNewsDataSourceFactory implements Factory<NewsDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvideNewsDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public NewsDataSource get() {
    return provideNewsDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvideNewsDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvideNewsDataSourceFactory(networkClientProvider);
  }

  /**
   * Static entry point for callers that already hold a client; it skips the provider and throws
   * NullPointerException if the module returns null.
   */
  public static NewsDataSource provideNewsDataSource(NetworkClient networkClient) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideNewsDataSource(networkClient));
  }
}
