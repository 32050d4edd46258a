/*
 * Key factory for RaceDataViewModel. Both entry points return the KeyModule string, which
 * checkNotNullFromProvides turns into an exception if null.
 */
package com.zalrolin.android.features.races.raceData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RaceDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RaceDataViewModel_HiltModules$KeyModule.provide());
  }
}
