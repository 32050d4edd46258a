package com.zalrolin.android.features.offers.offerDetails;

/**
 * A component implementing this can fill the injected members of a
 * GarsaTiaSummaryDialogFragment.
 */
public interface GarsaTiaSummaryDialogFragment_GeneratedInjector {
  void injectGarsaTiaSummaryDialogFragment(
      GarsaTiaSummaryDialogFragment garsaTiaSummaryDialogFragment);
}
