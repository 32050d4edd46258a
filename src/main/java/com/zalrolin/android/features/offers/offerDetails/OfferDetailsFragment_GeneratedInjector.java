package com.zalrolin.android.features.offers.offerDetails;

/**
 * A component implementing this can fill the injected members of an OfferDetailsFragment.
 */
public interface OfferDetailsFragment_GeneratedInjector {
  void injectOfferDetailsFragment(OfferDetailsFragment offerDetailsFragment);
}
