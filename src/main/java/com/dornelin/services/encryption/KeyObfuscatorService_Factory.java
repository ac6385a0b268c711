package com.dornelin.services.encryption;

import dagger.internal.Factory;

public final class KeyObfuscatorService_Factory implements Factory<KeyObfuscatorService> {
  @Override
  public KeyObfuscatorService get() {
    return newInstance();
  }

  public static KeyObfuscatorService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyObfuscatorService newInstance() {
    return new KeyObfuscatorService();
  }

  /**
   * Holding INSTANCE in a nested class delays creating the factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final KeyObfuscatorService_Factory INSTANCE = new KeyObfuscatorService_Factory();
  }
}
