package com.zalrolin.android.features.races.raceData.probables;

/**
 * A component implementing this can fill the injected members of a ProbablesFragment.
 */
public interface ProbablesFragment_GeneratedInjector {
  void injectProbablesFragment(ProbablesFragment probablesFragment);
}
