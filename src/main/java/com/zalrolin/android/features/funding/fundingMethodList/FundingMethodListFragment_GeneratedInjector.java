package com.zalrolin.android.features.funding.fundingMethodList;

/**
 * A component implementing this can fill the injected members of a FundingMethodListFragment.
 */
public interface FundingMethodListFragment_GeneratedInjector {
  void injectFundingMethodListFragment(FundingMethodListFragment fundingMethodListFragment);
}
