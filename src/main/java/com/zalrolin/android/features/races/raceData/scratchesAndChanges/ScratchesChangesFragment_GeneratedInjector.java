package com.zalrolin.android.features.races.raceData.scratchesAndChanges;

/**
 * A component implementing this can fill the injected members of a ScratchesChangesFragment.
 */
public interface ScratchesChangesFragment_GeneratedInjector {
  void injectScratchesChangesFragment(ScratchesChangesFragment scratchesChangesFragment);
}
