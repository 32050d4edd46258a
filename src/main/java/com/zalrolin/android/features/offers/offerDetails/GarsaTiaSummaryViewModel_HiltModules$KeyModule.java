/*
 * Supplies the fully qualified GarsaTiaSummaryViewModel class name as a fixed string key.
 */
package com.zalrolin.android.features.offers.offerDetails;

public final class GarsaTiaSummaryViewModel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryViewModel";return key;
  }
}
