package com.zalrolin.android.features.races.handicapping;

/**
 * Supplies the map key for GreyhoundStatsViewModel as its fully qualified class name.
 */
public final class GreyhoundStatsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.handicapping.GreyhoundStatsViewModel";
  }
}
