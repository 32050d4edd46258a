/*
 * Exposes the AddToStableViewModel map key as a Dagger Factory, passing the key module's string
 * through a non-null check on every get call.
 */
package com.zalrolin.android.features.brinezo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToStableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddToStableViewModel_HiltModules$KeyModule.provide());
  }
}
