package com.zalrolin.android.features.funding;

/**
 * Supplies the map key for FundingActivityViewModel as its fully qualified class name.
 */
public final class FundingActivityViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.funding.FundingActivityViewModel";
  }
}
