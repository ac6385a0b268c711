/*
 * Builds ProductListViewModel objects for Dagger: get() resolves a ProductRepository from the
 * stored provider and hands it to newInstance, producing a separate view model on each call.
 */
package com.dornelin.scenes.features.shop.view_models;

import com.dornelin.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public ProductListViewModel_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ProductListViewModel get() {
    return newInstance(productRepositoryProvider.get());
  }

  public static ProductListViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new ProductListViewModel_Factory(productRepositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the view model without a provider.
   */
  public static ProductListViewModel newInstance(ProductRepository productRepository) {
    return new ProductListViewModel(productRepository);
  }
}
