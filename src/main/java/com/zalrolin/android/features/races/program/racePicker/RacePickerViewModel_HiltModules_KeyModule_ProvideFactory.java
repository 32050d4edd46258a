/*
 * Provides the RacePickerViewModel key string. get delegates to the static provide, which throws
 * rather than pass on a null KeyModule value.
 */
package com.zalrolin.android.features.races.program.racePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RacePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RacePickerViewModel_HiltModules$KeyModule.provide());
  }
}
