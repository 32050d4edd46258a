/*
 * Hands out the OffersListViewModel key string. The instance get forwards to the static provide,
 * which fails on a null from KeyModule.
 */
package com.zalrolin.android.features.offers.offersList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OffersListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OffersListViewModel_HiltModules$KeyModule.provide());
  }
}
