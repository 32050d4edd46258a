/*
 * Key factory for PastPerformancesViewModel. The static provide fetches the KeyModule string and
 * null-checks it, and the Factory get method returns that result.
 */
package com.zalrolin.android.features.races.handicapping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PastPerformancesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PastPerformancesViewModel_HiltModules$KeyModule.provide());
  }
}
