/*
 * Base for ErrorScreenActivity. It lazily creates one ActivityComponentManager per instance, uses
 * its component to inject the activity at most once after the context is available, and returns a
 * Hilt-wrapped default ViewModel factory. The inject cast needs the component to implement
 * ErrorScreenActivity_GeneratedInjector.
 */
package com.zalrolin.android.features;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ErrorScreenActivity<T extends androidx.viewbinding.ViewBinding> extends ZalrolinActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile is required for the double-checked locking in componentManager(). Without it, a
   * thread could see a reference to a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ErrorScreenActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener keeps a reference to this activity and calls back inject(). Because inject() is
    // guarded, any extra callbacks do nothing.
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager(
      ) {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory in as the fallback that Hilt's activity factory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection is skipped.
      injected = true;
      ((ErrorScreenActivity_GeneratedInjector) generatedComponent()).injectErrorScreenActivity((ErrorScreenActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
