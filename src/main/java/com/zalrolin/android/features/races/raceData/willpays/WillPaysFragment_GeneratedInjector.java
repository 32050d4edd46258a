package com.zalrolin.android.features.races.raceData.willpays;

/**
 * A component implementing this can fill the injected members of a WillPaysFragment.
 */
public interface WillPaysFragment_GeneratedInjector {
  void injectWillPaysFragment(WillPaysFragment willPaysFragment);
}
