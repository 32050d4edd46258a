package raceresults;

/**
 * Supplies the map key for RaceResultsViewModel as its fully qualified class name.
 */
public final class RaceResultsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.races.raceresults.RaceResultsViewModel";
  }
}
