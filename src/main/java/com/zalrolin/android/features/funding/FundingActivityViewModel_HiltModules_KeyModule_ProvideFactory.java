/*
 * Serves the FundingActivityViewModel key string as a Dagger Factory; provide() checks the
 * KeyModule result for null before returning it.
 */
package com.zalrolin.android.features.funding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundingActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FundingActivityViewModel_HiltModules$KeyModule.provide());
  }
}
