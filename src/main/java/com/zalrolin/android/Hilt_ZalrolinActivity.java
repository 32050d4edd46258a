/*
 * Gives an activity a lazily built ActivityComponentManager of its own, runs member injection once
 * the activity's context is available, and swaps in a Hilt-aware default ViewModel factory.
 * generatedComponent() feeds both injection and any caller that needs the component. The cast in
 * inject() requires that component to implement ZalrolinComponentInjector.
 */
package com.zalrolin.android;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.zalrolin.android.features.ZalrolinActivity;

public abstract class Hilt_ZalrolinActivity<T extends androidx.viewbinding.ViewBinding> extends ZalrolinActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager published inside the lock is fully visible to threads that read it on
   * the unlocked fast path.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ZalrolinActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection is queued before any lifecycle callback can
    // fire.
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager(
      ) {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        // The second check stops two threads that both saw null from creating two managers.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before injecting, so repeated calls do nothing and a failed injection is not
    // retried.
    if (!injected) {
      injected = true;
      ((ZalrolinComponentInjector) generatedComponent()).injectSplashScreenActivity((SplashScreenActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
