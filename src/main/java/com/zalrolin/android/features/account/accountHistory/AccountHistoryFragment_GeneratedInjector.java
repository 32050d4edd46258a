package com.zalrolin.android.features.account.accountHistory;

/**
 * A component implementing this can fill the injected members of an AccountHistoryFragment.
 */
public interface AccountHistoryFragment_GeneratedInjector {
  void injectAccountHistoryFragment(AccountHistoryFragment accountHistoryFragment);
}
