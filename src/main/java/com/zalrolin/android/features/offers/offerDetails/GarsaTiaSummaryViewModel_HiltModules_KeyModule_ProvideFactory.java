/*
 * Factory for the GarsaTiaSummaryViewModel key string. Both get and provide return the KeyModule
 * value, and a null value is turned into a thrown exception.
 */
package com.zalrolin.android.features.offers.offerDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GarsaTiaSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GarsaTiaSummaryViewModel_HiltModules$KeyModule.provide());
  }
}
