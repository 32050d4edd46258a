/*
 * Base class that adds Hilt field injection to FundingActivity. The constructor registers a
 * context-available listener, and that listener calls inject() to hand this activity to the
 * FundingActivity injector held by the activity component. The component manager is built lazily,
 * exactly once, and generatedComponent() reads the component through it. The default ViewModel
 * factory is wrapped so that Hilt can create this activity's ViewModels.
 */
package com.zalrolin.android.features.funding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalrolin.android.features.ZalrolinActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundingActivity<T extends ViewBinding> extends ZalrolinActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that any thread passing the unlocked null check in componentManager()
   * sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run only once. The flag is set before the injector call, so an injection that
   * throws is not retried.
   */
  private boolean injected = false;

  Hilt_FundingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to the point when the activity's context becomes available and does
    // not run during construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock keeps two threads that both saw null from each creating
        // a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
    // create.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FundingActivity_GeneratedInjector) generatedComponent()).injectFundingActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
