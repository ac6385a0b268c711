/*
 * Supplies PartnerVideoDataSource objects by pairing the NetworkClient provider with
 * DataSourceModule.INSTANCE. The factory does not change after construction: its single field is
 * final and get only reads it, so one instance can serve repeated requests.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.PartnerVideoDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidePartnerVideoDataSourceFactory implements Factory<PartnerVideoDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  public DataSourceModule_ProvidePartnerVideoDataSourceFactory(
      Provider<NetworkClient> networkClientProvider) {
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public PartnerVideoDataSource get() {
    // No result is remembered between calls; every get reruns the module method with a freshly
    // requested client.
    return providePartnerVideoDataSource(networkClientProvider.get());
  }

  public static DataSourceModule_ProvidePartnerVideoDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider) {
    return new DataSourceModule_ProvidePartnerVideoDataSourceFactory(networkClientProvider);
  }

  public static PartnerVideoDataSource providePartnerVideoDataSource(NetworkClient networkClient) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.providePartnerVideoDataSource(networkClient));
  }
}
