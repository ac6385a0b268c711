/*
 * Creates ProductRepository objects by handing the ProductDataSource from its provider to
 * RepositoryModule.INSTANCE. create and the constructor only store the provider, and resolution
 * waits until get.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.ProductDataSource;
import com.dornelin.domain.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<ProductDataSource> productDataSourceProvider;

  public RepositoryModule_ProvideProductRepositoryFactory(
      Provider<ProductDataSource> productDataSourceProvider) {
    this.productDataSourceProvider = productDataSourceProvider;
  }

  @Override
  public ProductRepository get() {
    // get goes through the static method, so direct callers and the graph share the same null
    // check.
    return provideProductRepository(productDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideProductRepositoryFactory create(
      Provider<ProductDataSource> productDataSourceProvider) {
    return new RepositoryModule_ProvideProductRepositoryFactory(productDataSourceProvider);
  }

  public static ProductRepository provideProductRepository(
      ProductDataSource productDataSource) {
    // A null from the module fails here with NullPointerException instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideProductRepository(productDataSource));
  }
}
