package com.zalrolin.android.features.races.picks;

/**
 * A component implementing this can fill the injected members of a PicksDetailFragment.
 */
public interface PicksDetailFragment_GeneratedInjector {
  void injectPicksDetailFragment(PicksDetailFragment picksDetailFragment);
}
