/*
 * Connects PastPerformanceDialogFragment, a full-screen bottom sheet, to a Hilt component. On
 * attach it wraps the host context once, then fills the fragment's members a single time by
 * casting the component to PastPerformanceDialogFragment_GeneratedInjector. The component manager
 * is built lazily under a lock and is shared by generatedComponent and inject. getContext,
 * onGetLayoutInflater and the default ViewModel factory each hand out wrapped versions, so lookups
 * made from this fragment reach its component.
 */
package com.zalrolin.android.features.races.handicapping;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dialogs.FullscreenBottomSheet;

public abstract class Hilt_PastPerformanceDialogFragment<C extends ViewBinding> extends FullscreenBottomSheet<C> implements GeneratedComponentManager {
  /**
   * Null until the first attach or getContext call. After that, every getContext call returns this
   * same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the base context when the wrapper is first built. If true, getContext keeps
   * returning the wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile, so the unlocked null check in componentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag limits member injection to one time per
   * instance.
   */
  private boolean injected = false;

  Hilt_PastPerformanceDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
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
    // When the base context is null and the flag is false, the fragment reports null instead of a
    // stale wrapper.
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
      ((PastPerformanceDialogFragment_GeneratedInjector) this.generatedComponent()).injectPastPerformanceDialogFragment(UnsafeCasts.<PastPerformanceDialogFragment>unsafeCast(this));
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
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
    // activity than the one now passed in.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
