package com.zalrolin.android.features.offers.offersList;

/**
 * A component implementing this can fill the injected members of an AllOffersItemFragment.
 */
public interface AllOffersItemFragment_GeneratedInjector {
  void injectAllOffersItemFragment(AllOffersItemFragment allOffersItemFragment);
}
