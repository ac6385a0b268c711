/*
 * Lets a Dagger component inject dependencies into a SplashActivity instance.
 */
package com.dornelin;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
