/*
 * Supplies a PromoRepository to Dagger from a PromoDataSource and a MergedContentDataSource.
 * create() wraps the two providers, get() resolves both when it is called, and the static
 * providePromoRepository hands them to RepositoryModule's providePromoRepository and checks that
 * the result is not null.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.MergedContentDataSource;
import com.dornelin.data.datasource.PromoDataSource;
import com.dornelin.domain.repository.PromoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePromoRepositoryFactory implements Factory<PromoRepository> {
  private final Provider<PromoDataSource> promoDataSourceProvider;

  private final Provider<MergedContentDataSource> mergedContentDataSourceProvider;

  public RepositoryModule_ProvidePromoRepositoryFactory(
      Provider<PromoDataSource> promoDataSourceProvider,
      Provider<MergedContentDataSource> mergedContentDataSourceProvider) {
    this.promoDataSourceProvider = promoDataSourceProvider;
    this.mergedContentDataSourceProvider = mergedContentDataSourceProvider;
  }

  @Override
  public PromoRepository get() {
    // Both providers are read on every get(), so whether the two sources are new or shared depends
    // on how those providers are scoped.
    return providePromoRepository(promoDataSourceProvider.get(), mergedContentDataSourceProvider.get());
  }

  public static RepositoryModule_ProvidePromoRepositoryFactory create(
      Provider<PromoDataSource> promoDataSourceProvider,
      Provider<MergedContentDataSource> mergedContentDataSourceProvider) {
    return new RepositoryModule_ProvidePromoRepositoryFactory(promoDataSourceProvider, mergedContentDataSourceProvider);
  }

  public static PromoRepository providePromoRepository(PromoDataSource promoDataSource,
      MergedContentDataSource mergedContentDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository fails here rather than later where it is injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePromoRepository(promoDataSource, mergedContentDataSource));
  }
}
