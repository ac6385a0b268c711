/*
 * Creates SearchDataSource objects for the dependency graph. Its only input is the NetworkClient
 * provider, which is stored untouched at construction and resolved each time get asks
 * DataSourceModule.INSTANCE for a new data source.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.SearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideSearchDataSourceFactory implements Factory<SearchDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvideSearchDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public SearchDataSource get() {
    // An exception thrown inside the provider propagates out of get unchanged.
    return provideSearchDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvideSearchDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvideSearchDataSourceFactory(networkClientProvider);
  }

  public static SearchDataSource provideSearchDataSource(NetworkClient networkClient) {
    // Null results from the module fail here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideSearchDataSource(networkClient));
  }
}
