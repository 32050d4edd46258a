package com.zalrolin.android.features.races.raceData.scratchesAndChanges;

/**
 * Supplies the map key for ScratchesChangesViewModel as its fully qualified class name.
 */
public final class ScratchesChangesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel";
  }
}
