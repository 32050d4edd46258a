package com.zalrolin.android.features.races.handicapping.jockeyStats;

/**
 * Supplies the map key for JockeyTrainerViewModel as its fully qualified class name.
 */
public final class JockeyTrainerViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerViewModel";
  }
}
