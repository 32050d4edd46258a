package com.zalrolin.android.features.offers.offersList;

/**
 * Supplies the map key for OffersListViewModel as its fully qualified class name.
 */
public final class OffersListViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.offers.offersList.OffersListViewModel";
  }
}
