package com.zalrolin.android.features.races.raceData.pools;

/**
 * A component implementing this can fill the injected members of a PoolsFragment.
 */
public interface PoolsFragment_GeneratedInjector {
  void injectPoolsFragment(PoolsFragment poolsFragment);
}
