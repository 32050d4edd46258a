package com.zalrolin.android.features.races.raceData;

/**
 * A component implementing this can fill the injected members of a WagerInfoDialogFragment.
 */
public interface WagerInfoDialogFragment_GeneratedInjector {
  void injectWagerInfoDialogFragment(WagerInfoDialogFragment wagerInfoDialogFragment);
}
