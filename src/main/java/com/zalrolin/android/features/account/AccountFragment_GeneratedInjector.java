package com.zalrolin.android.features.account;

/**
 * A component implementing this can fill the injected members of an AccountFragment.
 */
public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
