package com.zalrolin.android.features.account.rewards;

/**
 * A component implementing this can fill the injected members of a RewardsFragment.
 */
public interface RewardsFragment_GeneratedInjector {
  void injectRewardsFragment(RewardsFragment rewardsFragment);
}
