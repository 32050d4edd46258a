package com.zalrolin.android.features.account.myFunds;

/**
 * A component implementing this can fill the injected members of a MyFundsFragment.
 */
public interface MyFundsFragment_GeneratedInjector {
  void injectMyFundsFragment(MyFundsFragment myFundsFragment);
}
