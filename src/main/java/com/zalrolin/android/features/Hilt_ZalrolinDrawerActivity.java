/*
 * Base for ZalrolinDrawerActivity. Its component manager, generatedComponent() and default
 * ViewModel factory serve both injection and ViewModel creation for the activity. Injection goes
 * through ZalrolinDrawerActivity_GeneratedInjector, so the component behind the manager must
 * implement it, as ZalrolinActivityComponent does.
 */
package com.zalrolin.android.features;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for ZalrolinDrawerActivity. It builds its component only when first asked for and injects
 * once, from the context-available listener.
 */
public abstract class Hilt_ZalrolinDrawerActivity<T extends androidx.viewbinding.ViewBinding> extends ZalrolinActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs. Volatile makes the unlocked read in that method see
   * a fully constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ZalrolinDrawerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Added in the constructor, so the callback is already in place when the context is first
    // attached.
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
        // Rechecked under the lock because another thread may have created the manager between the
        // first check and taking the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected, so a subclass can override it to supply a different manager. componentManager()
   * calls it at most once per instance.
   */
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Set before the cast and the call, so if injection throws, later calls will not try again.
    if (!injected) {
      injected = true;
      ((ZalrolinDrawerActivity_GeneratedInjector) generatedComponent()).injectZalrolinDrawerActivity((ZalrolinDrawerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
