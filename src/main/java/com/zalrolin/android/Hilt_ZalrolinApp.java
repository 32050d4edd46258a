/*
 * Application base that holds one ApplicationComponentManager, whose supplier builds AppComponent.
 * In onCreate it injects the app's members through that component.
 */
package com.zalrolin.android;

public abstract class Hilt_ZalrolinApp extends android.app.Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * The supplier builds AppComponent from this application only when generatedComponent()
   * first needs it.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManagerHolder = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return AppComponent.builder().applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_ZalrolinApp.this)).build();
    }
  });

  private boolean injected = false;

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager(
      ) {
    return componentManagerHolder;
  }

  protected void injectApplication() {
    // The guard keeps injection to one pass even if injectApplication() is called more than once.
    if (!injected) {
      injected = true;
      ((ZalrolinAppInjector) generatedComponent()).inject((ZalrolinApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so injected fields are already set when the base
    // Application onCreate runs.
    injectApplication();
    super.onCreate();
  }
}
