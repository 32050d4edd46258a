package com.zalrolin.android.features.races.handicapping.jockeyStats;

/**
 * A component implementing this can fill the injected members of a JockeyTrainerFragment.
 */
public interface JockeyTrainerFragment_GeneratedInjector {
  void injectJockeyTrainerFragment(JockeyTrainerFragment jockeyTrainerFragment);
}
