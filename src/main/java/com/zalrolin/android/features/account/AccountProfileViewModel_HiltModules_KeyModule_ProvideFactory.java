/*
 * Serves the AccountProfileViewModel key string as a Dagger Factory; provide() passes the
 * KeyModule value through Dagger's null check before returning it.
 */
package com.zalrolin.android.features.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountProfileViewModel_HiltModules$KeyModule.provide());
  }
}
