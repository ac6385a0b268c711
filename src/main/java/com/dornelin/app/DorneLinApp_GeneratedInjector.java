/*
 * Lets a Dagger component inject dependencies into a DorneLinApp instance.
 */
package com.dornelin.app;

public interface DorneLinApp_GeneratedInjector {
  void injectDorneLinApp(DorneLinApp dorneLinApp);
}
