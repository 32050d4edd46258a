package com.zalrolin.android.features.races.todaysRaces;

/**
 * A component implementing this can fill the injected members of a TodaysRacesFragment.
 */
public interface TodaysRacesFragment_GeneratedInjector {
  void injectTodaysRacesFragment(TodaysRacesFragment todaysRacesFragment);
}
