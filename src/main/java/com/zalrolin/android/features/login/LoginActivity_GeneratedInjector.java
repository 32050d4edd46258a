package com.zalrolin.android.features.login;

/**
 * A component implementing this can fill the injected members of a LoginActivity.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
