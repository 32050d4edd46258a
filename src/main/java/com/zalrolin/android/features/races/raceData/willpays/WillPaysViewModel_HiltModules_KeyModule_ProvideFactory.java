/*
 * Supplies the String from the WillPays key module's provide through Dagger's Factory, throwing if
 * that value is null.
 */
package com.zalrolin.android.features.races.raceData.willpays;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WillPaysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WillPaysViewModel_HiltModules$KeyModule.provide());
  }
}
