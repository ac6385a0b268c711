/*
 * Builds EncryptionService objects with its no-argument constructor; create returns one shared
 * factory, and get delegates to newInstance.
 */
package com.dornelin.services.encryption;

import dagger.internal.Factory;

public final class EncryptionService_Factory implements Factory<EncryptionService> {
  @Override
  public EncryptionService get() {
    return newInstance();
  }

  public static EncryptionService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EncryptionService newInstance() {
    return new EncryptionService();
  }

  /**
   * The nested holder makes the JVM create the shared factory lazily and only once, when create
   * first touches it.
   */
  private static final class InstanceHolder {
    private static final EncryptionService_Factory INSTANCE = new EncryptionService_Factory();
  }
}
