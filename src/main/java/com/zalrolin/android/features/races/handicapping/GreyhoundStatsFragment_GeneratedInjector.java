package com.zalrolin.android.features.races.handicapping;

/**
 * A component implementing this can fill the injected members of a GreyhoundStatsFragment.
 */
public interface GreyhoundStatsFragment_GeneratedInjector {
  void injectGreyhoundStatsFragment(GreyhoundStatsFragment greyhoundStatsFragment);
}
