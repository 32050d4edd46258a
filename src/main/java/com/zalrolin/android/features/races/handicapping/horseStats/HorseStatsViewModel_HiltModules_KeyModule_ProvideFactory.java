/*
 * Key string factory for HorseStatsViewModel. Callers may use get or the static provide, and both
 * yield the null-checked KeyModule value.
 */
package com.zalrolin.android.features.races.handicapping.horseStats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HorseStatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HorseStatsViewModel_HiltModules$KeyModule.provide());
  }
}
