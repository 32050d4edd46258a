package com.zalrolin.android.features.account.profile;

/**
 * A component implementing this can fill the injected members of an AccountProfileFragment.
 */
public interface AccountProfileFragment_GeneratedInjector {
  void injectAccountProfileFragment(AccountProfileFragment accountProfileFragment);
}
