package com.zalrolin.android.features.races.handicapping;

/**
 * A component implementing this can fill the injected members of a PastPerformanceDialogFragment.
 */
public interface PastPerformanceDialogFragment_GeneratedInjector {
  void injectPastPerformanceDialogFragment(PastPerformanceDialogFragment pastPerformanceDialogFragment);
}
