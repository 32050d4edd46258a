package com.zalrolin.android.features.login;

/**
 * Supplies the map key for LoginGraphViewModel as its fully qualified class name.
 */
public final class LoginGraphViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.login.LoginGraphViewModel";
  }
}
