/*
 * Creates CardViewModel for Dagger. get() resolves a CardRepository from its provider and passes
 * it to newInstance, which calls the CardViewModel constructor, so each call builds a new view
 * model. The static newInstance lets the same construction run when a repository is already in
 * hand.
 */
package com.dornelin.scenes.features.discount_card.view_models;

import com.dornelin.domain.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardViewModel_Factory implements Factory<CardViewModel> {
  private final Provider<CardRepository> cardRepositoryProvider;

  public CardViewModel_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public CardViewModel get() {
    return newInstance(cardRepositoryProvider.get());
  }

  public static CardViewModel_Factory create(
      Provider<CardRepository> cardRepositoryProvider) {
    return new CardViewModel_Factory(cardRepositoryProvider);
  }

  public static CardViewModel newInstance(CardRepository cardRepository) {
    return new CardViewModel(cardRepository);
  }
}
