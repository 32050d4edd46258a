package com.zalrolin.android.features.account.rewards;

/**
 * Supplies the map key for RewardsViewModel as its fully qualified class name.
 */
public final class RewardsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.rewards.RewardsViewModel";
  }
}
