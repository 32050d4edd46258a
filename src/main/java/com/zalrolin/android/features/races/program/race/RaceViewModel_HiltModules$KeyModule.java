package com.zalrolin.android.features.races.program.race;

/**
 * Supplies the map key for RaceViewModel as its fully qualified class name.
 */
public final class RaceViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.program.race.RaceViewModel";
  }
}
