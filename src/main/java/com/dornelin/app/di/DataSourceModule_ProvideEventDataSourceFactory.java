/*
 * Turns a NetworkClient into an EventDataSource by resolving the one stored provider on each get
 * and passing the client to DataSourceModule.INSTANCE. Nothing is cached here, so whether data
 * sources are shared depends on that module and provider.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.EventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideEventDataSourceFactory implements Factory<EventDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvideEventDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public EventDataSource get() {
    return provideEventDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvideEventDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvideEventDataSourceFactory(networkClientProvider);
  }

  public static EventDataSource provideEventDataSource(NetworkClient networkClient) {
    // A null from the module surfaces here as a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideEventDataSource(networkClient));
  }
}
