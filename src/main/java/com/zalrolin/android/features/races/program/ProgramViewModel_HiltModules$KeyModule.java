package com.zalrolin.android.features.races.program;

/**
 * Supplies the map key for ProgramViewModel as its fully qualified class name.
 */
public final class ProgramViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.program.ProgramViewModel";
  }
}
