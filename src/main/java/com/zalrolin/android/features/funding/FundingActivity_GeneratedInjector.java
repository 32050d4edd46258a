package com.zalrolin.android.features.funding;

/**
 * A component implementing this can fill the injected members of a FundingActivity.
 */
public interface FundingActivity_GeneratedInjector {
  void injectFundingActivity(FundingActivity fundingActivity);
}
