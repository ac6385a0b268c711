/*
 * Supplies a SettingsRepository to Dagger. get() resolves a SettingsDataSource and passes it to
 * the static provideSettingsRepository, which delegates to RepositoryModule and checks the result.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.SettingsDataSource;
import com.dornelin.domain.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  public RepositoryModule_ProvideSettingsRepositoryFactory(
      Provider<SettingsDataSource> settingsDataSourceProvider) {
    this.settingsDataSourceProvider = settingsDataSourceProvider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(settingsDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideSettingsRepositoryFactory create(
      Provider<SettingsDataSource> settingsDataSourceProvider) {
    return new RepositoryModule_ProvideSettingsRepositoryFactory(settingsDataSourceProvider);
  }

  public static SettingsRepository provideSettingsRepository(SettingsDataSource settingsDataSource) {
    // RepositoryModule.INSTANCE's provideSettingsRepository decides what repository is returned.
    // This wrapper only adds the non-null check, which throws a NullPointerException on a null
    // return.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSettingsRepository(settingsDataSource));
  }
}
