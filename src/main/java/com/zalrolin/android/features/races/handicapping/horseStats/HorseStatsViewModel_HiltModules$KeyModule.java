package com.zalrolin.android.features.races.handicapping.horseStats;

/**
 * Supplies the map key for HorseStatsViewModel as its fully qualified class name.
 */
public final class HorseStatsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsViewModel";
  }
}
