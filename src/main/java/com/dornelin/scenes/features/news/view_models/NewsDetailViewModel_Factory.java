/*
 * Creates NewsDetailViewModel objects from a held Provider of NewsRepository. get() pulls a
 * repository from the provider on every call and passes it to newInstance, so each call returns a
 * freshly constructed view model.
 */
package com.dornelin.scenes.features.news.view_models;

import com.dornelin.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public NewsDetailViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public NewsDetailViewModel get() {
    return newInstance(newsRepositoryProvider.get());
  }

  public static NewsDetailViewModel_Factory create(
      Provider<NewsRepository> newsRepositoryProvider) {
    return new NewsDetailViewModel_Factory(newsRepositoryProvider);
  }

  /**
   * Lets callers that already hold a NewsRepository build the view model without a provider.
   */
  public static NewsDetailViewModel newInstance(NewsRepository newsRepository) {
    return new NewsDetailViewModel(newsRepository);
  }
}
