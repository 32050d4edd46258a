/*
 * Serves the LoginGraphViewModel key string as a Dagger Factory; provide() applies Dagger's null
 * check to the KeyModule value.
 */
package com.zalrolin.android.features.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginGraphViewModel_HiltModules$KeyModule.provide());
  }
}
