/*
 * Provides the OfferDetailsViewModel key string from its KeyModule. get delegates to the static
 * provide, which throws rather than return a null key.
 */
package com.zalrolin.android.features.offers.offerDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfferDetailsViewModel_HiltModules$KeyModule.provide());
  }
}
