/*
 * Wraps a MergedContentDataSource into a MergedContentRepository by calling
 * RepositoryModule.INSTANCE. The factory keeps only the data-source provider and resolves it each
 * time get runs, so every call requests a new repository from the module.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.MergedContentDataSource;
import com.dornelin.domain.repository.MergedContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMergedContentRepositoryFactory implements Factory<MergedContentRepository> {
  private final Provider<MergedContentDataSource> mergedContentDataSourceProvider;

  public RepositoryModule_ProvideMergedContentRepositoryFactory(
      Provider<MergedContentDataSource> mergedContentDataSourceProvider) {
    this.mergedContentDataSourceProvider = mergedContentDataSourceProvider;
  }

  @Override
  public MergedContentRepository get() {
    // Any exception from the data-source provider, including one raised deeper in its own
    // dependencies, passes straight out of get.
    return provideMergedContentRepository(mergedContentDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideMergedContentRepositoryFactory create(
      Provider<MergedContentDataSource> mergedContentDataSourceProvider) {
    return new RepositoryModule_ProvideMergedContentRepositoryFactory(mergedContentDataSourceProvider);
  }

  public static MergedContentRepository provideMergedContentRepository(
      MergedContentDataSource mergedContentDataSource) {
    // A null from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMergedContentRepository(mergedContentDataSource));
  }
}
