/*
 * Builds a PartnerRepository from the PartnerDataSource its provider yields, leaving construction
 * to RepositoryModule.INSTANCE. The provider field is final and is read only inside get, so
 * creating the factory does not build a data source.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.PartnerDataSource;
import com.dornelin.domain.repository.PartnerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePartnerRepositoryFactory implements Factory<PartnerRepository> {
  private final Provider<PartnerDataSource> partnerDataSourceProvider;

  public RepositoryModule_ProvidePartnerRepositoryFactory(
      Provider<PartnerDataSource> partnerDataSourceProvider) {
    this.partnerDataSourceProvider = partnerDataSourceProvider;
  }

  @Override
  public PartnerRepository get() {
    // Both the data source and the repository are requested anew on each call; this factory caches
    // neither.
    return providePartnerRepository(partnerDataSourceProvider.get());
  }

  public static RepositoryModule_ProvidePartnerRepositoryFactory create(
      Provider<PartnerDataSource> partnerDataSourceProvider) {
    return new RepositoryModule_ProvidePartnerRepositoryFactory(partnerDataSourceProvider);
  }

  public static PartnerRepository providePartnerRepository(PartnerDataSource partnerDataSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePartnerRepository(partnerDataSource));
  }
}
