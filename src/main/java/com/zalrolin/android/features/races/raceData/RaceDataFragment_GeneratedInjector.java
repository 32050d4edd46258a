package com.zalrolin.android.features.races.raceData;

/**
 * A component implementing this can fill the injected members of a RaceDataFragment.
 */
public interface RaceDataFragment_GeneratedInjector {
  void injectRaceDataFragment(RaceDataFragment raceDataFragment);
}
