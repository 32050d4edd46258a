/*
 * Same shape for AllOffersItemViewModel: get calls the static provide, which passes the KeyModule
 * string through Dagger's null check.
 */
package com.zalrolin.android.features.offers.offersList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllOffersItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AllOffersItemViewModel_HiltModules$KeyModule.provide());
  }
}
