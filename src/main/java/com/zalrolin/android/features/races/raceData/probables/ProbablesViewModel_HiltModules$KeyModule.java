package com.zalrolin.android.features.races.raceData.probables;

/**
 * Supplies the map key for ProbablesViewModel as its fully qualified class name.
 */
public final class ProbablesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel";
  }
}
