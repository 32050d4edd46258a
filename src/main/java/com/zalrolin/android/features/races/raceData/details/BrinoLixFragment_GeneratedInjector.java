package com.zalrolin.android.features.races.raceData.details;

/**
 * A component implementing this can fill the injected members of a BrinoLixFragment.
 */
public interface BrinoLixFragment_GeneratedInjector {
  void injectBrinoLixFragment(BrinoLixFragment brinoLixFragment);
}
