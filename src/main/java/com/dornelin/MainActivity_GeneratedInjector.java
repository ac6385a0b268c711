/*
 * Lets a Dagger component inject dependencies into a MainActivity instance.
 */
package com.dornelin;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
