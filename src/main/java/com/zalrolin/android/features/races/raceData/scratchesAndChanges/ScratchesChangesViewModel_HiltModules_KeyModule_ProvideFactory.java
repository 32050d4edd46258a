/*
 * Supplies ScratchesChangesViewModel's fully qualified class name through a Dagger Factory, with
 * get delegating to the static provide.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScratchesChangesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The checkNotNullFromProvides call throws if the module's provide returns null.
    return Preconditions.checkNotNullFromProvides(ScratchesChangesViewModel_HiltModules$KeyModule.provide());
  }
}
