/*
 * Returns the DamSireStatsViewModel key string. provide null-checks the KeyModule value with
 * checkNotNullFromProvides, and get is a thin wrapper over provide.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DamSireStatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DamSireStatsViewModel_HiltModules$KeyModule.provide());
  }
}
