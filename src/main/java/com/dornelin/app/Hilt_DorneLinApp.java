package com.dornelin.app;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that Hilt's processor would generate for the @HiltAndroidApp DorneLinApp (hilt-android 2.48
 * shape); written by hand because Hilt's processor does not run in this build. Java, because it names
 * DaggerDorneLinApp_HiltComponents_SingletonC, which Dagger writes from DorneLinApp_HiltComponents during javac.
 */
public abstract class Hilt_DorneLinApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier builds the singleton component when the manager first needs it. The module gets
   * this application as its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDorneLinApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DorneLinApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * A subclass that skips super.onCreate() would never be injected.
   */
  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate(), so DorneLinApp's own onCreate already sees its
    // injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Guards against injecting twice if hiltInternalInject is called again.
    if (!injected) {
      injected = true;
      ((DorneLinApp_GeneratedInjector) generatedComponent()).injectDorneLinApp(UnsafeCasts.<DorneLinApp>unsafeCast(this));
    }
  }
}
