/*
 * Supplies the GreyhoundStatsViewModel key. provide reads the KeyModule string, Dagger's
 * checkNotNullFromProvides throws if it is null, and get just delegates.
 */
package com.zalrolin.android.features.races.handicapping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GreyhoundStatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GreyhoundStatsViewModel_HiltModules$KeyModule.provide());
  }
}
