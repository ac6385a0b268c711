/*
 * Produces WhatsAppOrderService instances from two providers, a Context and a SettingsRepository.
 * get resolves both providers when it is called and forwards them to newInstance, which invokes
 * the constructor; create only wraps the providers in a new factory.
 */
package com.dornelin.services.whatsapp;

import android.content.Context;

import com.dornelin.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsAppOrderService_Factory implements Factory<WhatsAppOrderService> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public WhatsAppOrderService_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public WhatsAppOrderService get() {
    // Both providers are queried on every get, so each call builds a new service, while any
    // sharing of the Context or repository depends on how those providers are scoped.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static WhatsAppOrderService_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new WhatsAppOrderService_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static WhatsAppOrderService newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new WhatsAppOrderService(context, settingsRepository);
  }
}
