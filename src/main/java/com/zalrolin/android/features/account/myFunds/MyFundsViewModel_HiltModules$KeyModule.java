package com.zalrolin.android.features.account.myFunds;

/**
 * Supplies the map key for MyFundsViewModel as its fully qualified class name.
 */
public final class MyFundsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.myFunds.MyFundsViewModel";
  }
}
