package com.zalrolin.android.features.funding.paynearme;

/**
 * Supplies the map key for PayNearMeViewModel as its fully qualified class name.
 */
public final class PayNearMeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel";
  }
}
