/*
 * Builds ShopViewModel objects for Dagger: get() takes a ProductRepository from the stored
 * provider and passes it to newInstance, so each call constructs a new view model.
 */
package com.dornelin.scenes.features.shop.view_models;

import com.dornelin.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public ShopViewModel_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ShopViewModel get() {
    // Asking the provider here rather than in the constructor defers getting a repository until a
    // view model is needed.
    return newInstance(productRepositoryProvider.get());
  }

  public static ShopViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new ShopViewModel_Factory(productRepositoryProvider);
  }

  public static ShopViewModel newInstance(ProductRepository productRepository) {
    return new ShopViewModel(productRepository);
  }
}
