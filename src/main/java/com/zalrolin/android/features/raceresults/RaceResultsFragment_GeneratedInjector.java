package com.zalrolin.android.features.raceresults;

/**
 * A component implementing this can fill the injected members of a RaceResultsFragment.
 */
public interface RaceResultsFragment_GeneratedInjector {
  void injectRaceResultsFragment(RaceResultsFragment raceResultsFragment);
}
