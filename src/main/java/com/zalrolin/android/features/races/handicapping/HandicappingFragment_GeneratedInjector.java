package com.zalrolin.android.features.races.handicapping;

/**
 * A component implementing this can fill the injected members of a HandicappingFragment.
 */
public interface HandicappingFragment_GeneratedInjector {
  void injectHandicappingFragment(HandicappingFragment handicappingFragment);
}
