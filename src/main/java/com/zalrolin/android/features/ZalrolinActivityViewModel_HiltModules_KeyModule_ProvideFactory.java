/*
 * A Factory<String> that holds no state. get() delegates to the static provide(), so the instance
 * path and the static path both return the same view model key from
 * ZalrolinActivityViewModel_HiltModules$KeyModule.
 */
package com.zalrolin.android.features;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Static. Returns the key after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ZalrolinActivityViewModel_HiltModules$KeyModule.provide());
  }
}
