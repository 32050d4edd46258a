package com.zalrolin.android.features.races.handicapping.horseStats;

/**
 * A component implementing this can fill the injected members of a HorseStatsFragment.
 */
public interface HorseStatsFragment_GeneratedInjector {
  void injectHorseStatsFragment(HorseStatsFragment horseStatsFragment);
}
