package com.zalrolin.android.features.funding.fundingMethodList;

/**
 * Supplies the map key for FundingMethodListViewModel as its fully qualified class name.
 */
public final class FundingMethodListViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel";
  }
}
