package com.zalrolin.android.features.races.raceData.willpays;

/**
 * Supplies the map key for WillPaysViewModel as its fully qualified class name.
 */
public final class WillPaysViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel";
  }
}
