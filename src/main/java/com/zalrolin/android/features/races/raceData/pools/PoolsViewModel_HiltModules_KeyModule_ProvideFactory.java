/*
 * Supplies PoolsViewModel's fully qualified class name through a Dagger Factory, with get
 * delegating to the static provide.
 */
package com.zalrolin.android.features.races.raceData.pools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PoolsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The checkNotNullFromProvides call throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(PoolsViewModel_HiltModules$KeyModule.provide());
  }
}
