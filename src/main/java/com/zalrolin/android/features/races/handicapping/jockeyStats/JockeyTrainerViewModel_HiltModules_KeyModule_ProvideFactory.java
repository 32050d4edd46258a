/*
 * Supplies the JockeyTrainerViewModel key. provide forwards the KeyModule string through Dagger's
 * null check, so a null never reaches callers, and get delegates.
 */
package com.zalrolin.android.features.races.handicapping.jockeyStats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JockeyTrainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JockeyTrainerViewModel_HiltModules$KeyModule.provide());
  }
}
