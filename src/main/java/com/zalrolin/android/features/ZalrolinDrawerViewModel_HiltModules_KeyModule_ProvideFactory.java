package com.zalrolin.android.features;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static. Returns the drawer view model key after passing it through Preconditions.checkNotNullFromProvides.
 */
public final class ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ZalrolinDrawerViewModel_HiltModules$KeyModule.provide());
  }
}
