/*
 * Builds a CardRepository from a CardDataSource and an Android Context, both resolved from
 * providers on each get and passed to RepositoryModule.INSTANCE. A Factory is itself a Provider,
 * so DataSourceModule_ProvideCardDataSourceFactory fits the first parameter and would chain this
 * repository onto that data source's four dependencies.
 */
package com.dornelin.app.di;

import android.content.Context;

import com.dornelin.data.datasource.CardDataSource;
import com.dornelin.domain.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCardRepositoryFactory implements Factory<CardRepository> {
  private final Provider<CardDataSource> cardDataSourceProvider;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideCardRepositoryFactory(
      Provider<CardDataSource> cardDataSourceProvider, Provider<Context> contextProvider) {
    this.cardDataSourceProvider = cardDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CardRepository get() {
    // The data source is requested before the context; if obtaining it throws, the context
    // provider is never asked.
    return provideCardRepository(cardDataSourceProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvideCardRepositoryFactory create(
      Provider<CardDataSource> cardDataSourceProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideCardRepositoryFactory(cardDataSourceProvider, contextProvider);
  }

  public static CardRepository provideCardRepository(CardDataSource cardDataSource,
      Context context) {
    // A null repository from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCardRepository(cardDataSource, context));
  }
}
