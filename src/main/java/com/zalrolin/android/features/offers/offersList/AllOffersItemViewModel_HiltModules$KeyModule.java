package com.zalrolin.android.features.offers.offersList;

/**
 * Supplies the map key for AllOffersItemViewModel as its fully qualified class name.
 */
public final class AllOffersItemViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel";
  }
}
