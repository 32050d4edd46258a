package com.zalrolin.android.features.funding.fundingMethod;

/**
 * Supplies the map key for FundingMethodViewModel as its fully qualified class name.
 */
public final class FundingMethodViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel";
  }
}
