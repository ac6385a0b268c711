/*
 * Creates EventDetailViewModel for Dagger from an EventRepository. create() wraps the repository
 * provider. get() resolves the repository on each call and passes it to newInstance, which calls
 * the view model's constructor, so every get() yields a new view model.
 */
package com.dornelin.scenes.features.events.view_models;

import com.dornelin.domain.repository.EventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailViewModel_Factory implements Factory<EventDetailViewModel> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EventDetailViewModel_Factory(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public EventDetailViewModel get() {
    // The repository is read from the provider at call time. Whether separate view models share
    // one repository depends on that provider's scoping.
    return newInstance(eventRepositoryProvider.get());
  }

  public static EventDetailViewModel_Factory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EventDetailViewModel_Factory(eventRepositoryProvider);
  }

  public static EventDetailViewModel newInstance(EventRepository eventRepository) {
    return new EventDetailViewModel(eventRepository);
  }
}
