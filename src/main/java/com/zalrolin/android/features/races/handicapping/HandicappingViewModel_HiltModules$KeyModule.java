package com.zalrolin.android.features.races.handicapping;

/**
 * Supplies the map key for HandicappingViewModel as its fully qualified class name.
 */
public final class HandicappingViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.handicapping.HandicappingViewModel";
  }
}
