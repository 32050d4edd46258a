package com.zalrolin.android.features.login.forgotpassword;

/**
 * Supplies the map key for ResetPasswordViewModel as its fully qualified class name.
 */
public final class ResetPasswordViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel";
  }
}
