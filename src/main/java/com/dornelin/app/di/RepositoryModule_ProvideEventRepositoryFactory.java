/*
 * Turns an EventDataSource into an EventRepository through RepositoryModule.INSTANCE. The data
 * source comes from a provider that is read on every get. Since Factory extends Provider,
 * DataSourceModule_ProvideEventDataSourceFactory can fill that role, giving a chain from client to
 * data source to repository.
 */
package com.dornelin.app.di;

import com.dornelin.data.datasource.EventDataSource;
import com.dornelin.domain.repository.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEventRepositoryFactory implements Factory<EventRepository> {
  private final Provider<EventDataSource> eventDataSourceProvider;

  public RepositoryModule_ProvideEventRepositoryFactory(
      Provider<EventDataSource> eventDataSourceProvider) {
    this.eventDataSourceProvider = eventDataSourceProvider;
  }

  @Override
  public EventRepository get() {
    return provideEventRepository(eventDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideEventRepositoryFactory create(
      Provider<EventDataSource> eventDataSourceProvider) {
    return new RepositoryModule_ProvideEventRepositoryFactory(eventDataSourceProvider);
  }

  public static EventRepository provideEventRepository(EventDataSource eventDataSource) {
    // Null repositories are rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideEventRepository(eventDataSource));
  }
}
