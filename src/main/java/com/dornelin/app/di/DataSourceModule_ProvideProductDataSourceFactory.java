/*
 * Builds ProductDataSource objects from a NetworkClient. get resolves the stored provider and
 * delegates to the static provideProductDataSource, which calls DataSourceModule.INSTANCE and
 * null-checks the result.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.ProductDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideProductDataSourceFactory implements Factory<ProductDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvideProductDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public ProductDataSource get() {
    // Routing get through the static method keeps one code path, so the null check applies both to
    // provider use and to direct calls.
    return provideProductDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvideProductDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvideProductDataSourceFactory(networkClientProvider);
  }

  public static ProductDataSource provideProductDataSource(NetworkClient networkClient) {
    // Throws NullPointerException instead of returning a null data source.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideProductDataSource(networkClient));
  }
}
