package com.zalrolin.android.features.races.program.race;

/**
 * A component implementing this can fill the injected members of a RaceFragment.
 */
public interface RaceFragment_GeneratedInjector {
  void injectRaceFragment(RaceFragment raceFragment);
}
