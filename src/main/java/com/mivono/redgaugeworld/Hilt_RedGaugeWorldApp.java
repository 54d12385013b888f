package com.mivono.redgaugeworld;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RedGaugeWorldApp. It holds the singleton component, which is built on the first
 * call to generatedComponent(), and injects the application in onCreate before any other work.
 * Being a GeneratedComponentManager is what lets Hilt's activity and view model managers find
 * the component from the application context.
 */
public abstract class Hilt_RedGaugeWorldApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRedGaugeWorldApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RedGaugeWorldApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // RedGaugeWorldApp extends Hilt_RedGaugeWorldApp
      ((RedGaugeWorldApp_GeneratedInjector) generatedComponent()).injectRedGaugeWorldApp(UnsafeCasts.<RedGaugeWorldApp>unsafeCast(this));
    }
  }
}
