package com.zalrolin.android.features.races.handicapping;

/**
 * Supplies the map key for PastPerformancesViewModel as its fully qualified class name.
 */
public final class PastPerformancesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.handicapping.PastPerformancesViewModel";
  }
}
