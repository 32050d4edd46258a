package com.zalrolin.android.features.races.handicapping.damSireStats;

/**
 * Supplies the map key for DamSireStatsViewModel as its fully qualified class name.
 */
public final class DamSireStatsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsViewModel";
  }
}
