/*
 * Provides NewsRepository objects. get fetches a NewsDataSource from the stored provider and hands
 * it to RepositoryModule.INSTANCE, which decides how the repository is built.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.NewsDataSource;
import com.dornelin.domain.repository.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNewsRepositoryFactory implements Factory<NewsRepository> {
  private final Provider<NewsDataSource> newsDataSourceProvider;

  public RepositoryModule_ProvideNewsRepositoryFactory(
      Provider<NewsDataSource> newsDataSourceProvider) {
    this.newsDataSourceProvider = newsDataSourceProvider;
  }

  @Override
  public NewsRepository get() {
    return provideNewsRepository(newsDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideNewsRepositoryFactory create(
      Provider<NewsDataSource> newsDataSourceProvider) {
    return new RepositoryModule_ProvideNewsRepositoryFactory(newsDataSourceProvider);
  }

  /**
   * Static form for callers that already hold a data source; it bypasses the provider but keeps
   * the NullPointerException check on a null result.
   */
  public static NewsRepository provideNewsRepository(NewsDataSource newsDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNewsRepository(newsDataSource));
  }
}
