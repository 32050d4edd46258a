package com.zalrolin.android.features.races.program.racePicker;

/**
 * Supplies the map key for RacePickerViewModel as its fully qualified class name.
 */
public final class RacePickerViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel";
  }
}
