package com.zalrolin.android.features.races.program.racePicker;

/**
 * A component implementing this can fill the injected members of a RacePickerFragment.
 */
public interface RacePickerFragment_GeneratedInjector {
  void injectRacePickerFragment(RacePickerFragment racePickerFragment);
}
