/*
 * Returns the fully qualified AccountProfileViewModel class name as a fixed key string.
 */
package com.zalrolin.android.features.account;

public final class AccountProfileViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.AccountProfileViewModel";
  }
}
