/*
 * Provides the NetworkClient, which needs no inputs, directly from NetworkModule.INSTANCE, with a
 * null check that throws NullPointerException.
 */
package com.dornelin.app.di;

import com.dornelin.data.client.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkClientFactory implements Factory<NetworkClient> {
  @Override
  public NetworkClient get() {
    return provideNetworkClient();
  }

  public static NetworkModule_ProvideNetworkClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkClient provideNetworkClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkClient());
  }

  /**
   * The JVM initializes this holder class once, on the first create call, so every create returns
   * the same stateless factory object.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideNetworkClientFactory INSTANCE = new NetworkModule_ProvideNetworkClientFactory();
  }
}
