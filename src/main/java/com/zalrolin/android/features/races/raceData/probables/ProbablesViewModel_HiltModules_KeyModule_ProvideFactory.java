/*
 * Supplies ProbablesViewModel's fully qualified class name through a Dagger Factory, with get
 * delegating to the static provide.
 */
package com.zalrolin.android.features.races.raceData.probables;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProbablesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The checkNotNullFromProvides call throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ProbablesViewModel_HiltModules$KeyModule.provide());
  }
}
