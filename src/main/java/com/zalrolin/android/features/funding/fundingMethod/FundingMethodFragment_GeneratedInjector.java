package com.zalrolin.android.features.funding.fundingMethod;

/**
 * A component implementing this can fill the injected members of a FundingMethodFragment.
 */
public interface FundingMethodFragment_GeneratedInjector {
  void injectFundingMethodFragment(FundingMethodFragment fundingMethodFragment);
}
