/*
 * Supplies PartnerVideoRepository objects by resolving a PartnerVideoDataSource from its provider
 * and passing it to RepositoryModule.INSTANCE. Factory extends Provider, so
 * DataSourceModule_ProvidePartnerVideoDataSourceFactory can serve as that provider, linking a
 * NetworkClient through the data source into the repository.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.PartnerVideoDataSource;
import com.dornelin.domain.repository.PartnerVideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePartnerVideoRepositoryFactory implements Factory<PartnerVideoRepository> {
  private final Provider<PartnerVideoDataSource> partnerVideoDataSourceProvider;

  public RepositoryModule_ProvidePartnerVideoRepositoryFactory(
      Provider<PartnerVideoDataSource> partnerVideoDataSourceProvider) {
    this.partnerVideoDataSourceProvider = partnerVideoDataSourceProvider;
  }

  @Override
  public PartnerVideoRepository get() {
    // Each call repeats the whole chain from the provider down, since no result is kept between
    // calls.
    return providePartnerVideoRepository(partnerVideoDataSourceProvider.get());
  }

  public static RepositoryModule_ProvidePartnerVideoRepositoryFactory create(
      Provider<PartnerVideoDataSource> partnerVideoDataSourceProvider) {
    return new RepositoryModule_ProvidePartnerVideoRepositoryFactory(partnerVideoDataSourceProvider);
  }

  public static PartnerVideoRepository providePartnerVideoRepository(
      PartnerVideoDataSource partnerVideoDataSource) {
    // checkNotNullFromProvides throws NullPointerException on a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePartnerVideoRepository(partnerVideoDataSource));
  }
}
