package com.zalrolin.android.features.races.raceData;

/**
 * Supplies the map key for RaceDataViewModel as its fully qualified class name.
 */
public final class RaceDataViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.raceData.RaceDataViewModel";
  }
}
