package com.zalrolin.android.features.funding.paypal;

/**
 * Supplies the map key for PayPalViewModel as its fully qualified class name.
 */
public final class PayPalViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.funding.paypal.PayPalViewModel";
  }
}
