/*
 * Supplies a SearchRepository to Dagger. get() reads one SearchDataSource from its provider and
 * passes it through the static provideSearchRepository to RepositoryModule's
 * provideSearchRepository, which builds the repository. The static method then rejects a null
 * result.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.SearchDataSource;
import com.dornelin.domain.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<SearchDataSource> searchDataSourceProvider;

  public RepositoryModule_ProvideSearchRepositoryFactory(
      Provider<SearchDataSource> searchDataSourceProvider) {
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    // The data source is resolved anew on each get(). Any sharing across calls comes only from the
    // provider's own scoping.
    return provideSearchRepository(searchDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideSearchRepositoryFactory create(
      Provider<SearchDataSource> searchDataSourceProvider) {
    return new RepositoryModule_ProvideSearchRepositoryFactory(searchDataSourceProvider);
  }

  public static SearchRepository provideSearchRepository(SearchDataSource searchDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSearchRepository(searchDataSource));
  }
}
