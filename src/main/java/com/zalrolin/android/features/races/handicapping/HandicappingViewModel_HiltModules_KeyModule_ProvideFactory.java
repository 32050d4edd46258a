/*
 * Key factory for HandicappingViewModel. get and provide return the same KeyModule string, and a
 * null value becomes a thrown exception.
 */
package com.zalrolin.android.features.races.handicapping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandicappingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HandicappingViewModel_HiltModules$KeyModule.provide());
  }
}
