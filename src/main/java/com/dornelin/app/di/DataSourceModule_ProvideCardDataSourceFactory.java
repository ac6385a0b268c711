package com.dornelin.app.di;

import com.google.gson.Gson;
import com.dornelin.data.client.NetworkClient;
import com.dornelin.data.datasource.CardDataSource;
import com.dornelin.services.encryption.EncryptionService;
import com.dornelin.services.encryption.KeyObfuscatorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideCardDataSourceFactory implements Factory<CardDataSource> {
  /**
   * The providers are kept unresolved, so building this factory triggers no work in them; they are
   * first asked during get.
   */
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptionService> encryptionServiceProvider;

  private final Provider<KeyObfuscatorService> keyObfuscatorServiceProvider;

  public DataSourceModule_ProvideCardDataSourceFactory(
      Provider<NetworkClient> networkClientProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionService> encryptionServiceProvider,
      Provider<KeyObfuscatorService> keyObfuscatorServiceProvider) {
    this.networkClientProvider = networkClientProvider;
    this.gsonProvider = gsonProvider;
    this.encryptionServiceProvider = encryptionServiceProvider;
    this.keyObfuscatorServiceProvider = keyObfuscatorServiceProvider;
  }

  @Override
  public CardDataSource get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order, and
    // an exception from one means the later ones are never asked.
    return provideCardDataSource(networkClientProvider.get(), gsonProvider.get(), encryptionServiceProvider.get(), keyObfuscatorServiceProvider.get());
  }

  public static DataSourceModule_ProvideCardDataSourceFactory create(
      Provider<NetworkClient> networkClientProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionService> encryptionServiceProvider,
      Provider<KeyObfuscatorService> keyObfuscatorServiceProvider) {
    return new DataSourceModule_ProvideCardDataSourceFactory(networkClientProvider, gsonProvider, encryptionServiceProvider, keyObfuscatorServiceProvider);
  }

  public static CardDataSource provideCardDataSource(NetworkClient networkClient, Gson gson,
      EncryptionService encryptionService, KeyObfuscatorService keyObfuscator) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // factory never hands out a null CardDataSource.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCardDataSource(networkClient, gson, encryptionService, keyObfuscator));
  }
}
