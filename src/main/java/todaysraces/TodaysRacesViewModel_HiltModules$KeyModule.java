package todaysraces;

/**
 * Supplies the map key for TodaysRacesViewModel as its fully qualified class name.
 */
public final class TodaysRacesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel";
  }
}
