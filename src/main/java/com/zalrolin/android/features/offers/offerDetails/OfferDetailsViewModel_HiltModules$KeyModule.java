package com.zalrolin.android.features.offers.offerDetails;

/**
 * Supplies the map key for OfferDetailsViewModel as its fully qualified class name.
 */
public final class OfferDetailsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel";
  }
}
