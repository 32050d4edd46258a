package com.zalrolin.android.features.races.raceData.pools;

/**
 * Supplies the map key for PoolsViewModel as its fully qualified class name.
 */
public final class PoolsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.raceData.pools.PoolsViewModel";
  }
}
