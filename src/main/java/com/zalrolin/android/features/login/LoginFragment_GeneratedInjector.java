package com.zalrolin.android.features.login;

/**
 * A component implementing this can fill the injected members of a LoginFragment.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
