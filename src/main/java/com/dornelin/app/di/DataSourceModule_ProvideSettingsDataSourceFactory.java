/*
 * Supplies SettingsDataSource objects by delegating to DataSourceModule.INSTANCE with a
 * NetworkClient taken from the stored provider. create and the constructor do the same thing,
 * keeping the provider unresolved until get runs.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.SettingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideSettingsDataSourceFactory implements Factory<SettingsDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvideSettingsDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public SettingsDataSource get() {
    // Each get runs the module method again, so two calls can yield two different data sources
    // unless the module returns a shared one.
    return provideSettingsDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvideSettingsDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvideSettingsDataSourceFactory(networkClientProvider);
  }

  public static SettingsDataSource provideSettingsDataSource(NetworkClient networkClient) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideSettingsDataSource(networkClient));
  }
}
