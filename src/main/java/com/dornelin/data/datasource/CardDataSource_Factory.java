package com.dornelin.data.datasource;

import com.google.gson.Gson;
import com.dornelin.data.client.NetworkClient;
import com.dornelin.services.encryption.EncryptionService;
import com.dornelin.services.encryption.KeyObfuscatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDataSource_Factory implements Factory<CardDataSource> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptionService> encryptionServiceProvider;

  private final Provider<KeyObfuscatorService> keyObfuscatorServiceProvider;

  public CardDataSource_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<Gson> gsonProvider, Provider<EncryptionService> encryptionServiceProvider,
      Provider<KeyObfuscatorService> keyObfuscatorServiceProvider) {
    this.networkClientProvider = networkClientProvider;
    this.gsonProvider = gsonProvider;
    this.encryptionServiceProvider = encryptionServiceProvider;
    this.keyObfuscatorServiceProvider = keyObfuscatorServiceProvider;
  }

  @Override
  public CardDataSource get() {
    // The providers are read in the constructor's parameter order. Each get() constructs a new
    // CardDataSource, and each of the four dependencies is new or shared according to its own
    // provider's scoping.
    return newInstance(networkClientProvider.get(), gsonProvider.get(), encryptionServiceProvider.get(), keyObfuscatorServiceProvider.get());
  }

  public static CardDataSource_Factory create(Provider<NetworkClient> networkClientProvider,
      Provider<Gson> gsonProvider, Provider<EncryptionService> encryptionServiceProvider,
      Provider<KeyObfuscatorService> keyObfuscatorServiceProvider) {
    return new CardDataSource_Factory(networkClientProvider, gsonProvider, encryptionServiceProvider, keyObfuscatorServiceProvider);
  }

  /**
   * This can be used without a factory instance when the arguments are already at hand. The
   * arguments pass straight through in the order the CardDataSource constructor declares them.
   */
  public static CardDataSource newInstance(NetworkClient networkClient, Gson gson,
      EncryptionService encryptionService, KeyObfuscatorService keyObfuscatorService) {
    return new CardDataSource(networkClient, gson, encryptionService, keyObfuscatorService);
  }
}
