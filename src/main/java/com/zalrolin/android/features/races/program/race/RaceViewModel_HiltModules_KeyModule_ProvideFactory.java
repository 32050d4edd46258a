/*
 * Key factory for RaceViewModel. provide null-checks the KeyModule string, and get returns
 * whatever provide yields.
 */
package com.zalrolin.android.features.races.program.race;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RaceViewModel_HiltModules$KeyModule.provide());
  }
}
