package com.zalrolin.android.features.offers.offersList;

/**
 * A component implementing this can fill the injected members of an OffersListFragment.
 */
public interface OffersListFragment_GeneratedInjector {
  void injectOffersListFragment(OffersListFragment offersListFragment);
}
