/*
 * Builds ProductDetailViewModel objects for Dagger: each get() takes a ProductRepository from the
 * stored provider and passes it to newInstance, so every call returns a new view model.
 */
package com.dornelin.scenes.features.shop.view_models;

import com.dornelin.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public ProductDetailViewModel_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    return newInstance(productRepositoryProvider.get());
  }

  /**
   * Wraps the provider without calling it; the repository is requested only when get() runs.
   */
  public static ProductDetailViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new ProductDetailViewModel_Factory(productRepositoryProvider);
  }

  public static ProductDetailViewModel newInstance(ProductRepository productRepository) {
    return new ProductDetailViewModel(productRepository);
  }
}
