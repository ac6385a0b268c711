/*
 * Builds CardRepositoryImpl for Dagger from a CardDataSource and an Android Context. get()
 * resolves both providers and passes them to newInstance, which calls the constructor directly, so
 * each get() constructs a new repository.
 */
package com.dornelin.data.repository;

import android.content.Context;

import com.dornelin.data.datasource.CardDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardRepositoryImpl_Factory implements Factory<CardRepositoryImpl> {
  private final Provider<CardDataSource> cardDataSourceProvider;

  private final Provider<Context> contextProvider;

  public CardRepositoryImpl_Factory(Provider<CardDataSource> cardDataSourceProvider,
      Provider<Context> contextProvider) {
    this.cardDataSourceProvider = cardDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CardRepositoryImpl get() {
    // The Context is whatever Context binding the graph supplies. This factory does not choose
    // between an application context and any other kind.
    return newInstance(cardDataSourceProvider.get(), contextProvider.get());
  }

  public static CardRepositoryImpl_Factory create(
      Provider<CardDataSource> cardDataSourceProvider, Provider<Context> contextProvider) {
    return new CardRepositoryImpl_Factory(cardDataSourceProvider, contextProvider);
  }

  public static CardRepositoryImpl newInstance(CardDataSource cardDataSource, Context context) {
    return new CardRepositoryImpl(cardDataSource, context);
  }
}
