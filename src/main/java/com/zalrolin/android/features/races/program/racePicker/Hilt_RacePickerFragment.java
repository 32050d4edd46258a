/*
 * Gives RacePickerFragment, a Material bottom sheet dialog, access to its Hilt component. The
 * first attach builds a context wrapper and then injects members once through
 * RacePickerFragment_GeneratedInjector. The component itself is obtained lazily from a
 * FragmentComponentManager created under double-checked locking. Contexts, layout inflaters and
 * the default ViewModel factory returned here are all wrapped, so views and ViewModels created
 * from this fragment resolve against its component.
 */
package com.zalrolin.android.features.races.program.racePicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RacePickerFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Stays null until the first attach or getContext call. Once set, it is never rebuilt, even
   * across re-attachment to the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with the wrapper. When false, a detached fragment's getContext yields null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile, so a thread skipping the lock in componentManager never observes a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so the second onAttach overload does not inject again.
   */
  private boolean injected = false;

  Hilt_RacePickerFragment() {
    super();
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A null base context with the flag false means the fragment is detached, so it returns null
    // rather than the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RacePickerFragment_GeneratedInjector) this.generatedComponent()).injectRacePickerFragment(UnsafeCasts.<RacePickerFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapper, so views inflated by this fragment get a context tied
    // to its component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException when an existing wrapper belongs to another activity, which
    // blocks reuse of a retained instance.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
