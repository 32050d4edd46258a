package com.zalrolin.android.features.races.raceData.details;

/**
 * Supplies the map key for BrinoLixViewModel as its fully qualified class name.
 */
public final class BrinoLixViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.raceData.details.BrinoLixViewModel";
  }
}
