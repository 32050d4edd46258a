package picks;

/**
 * Supplies the map key for PicksDetailViewModel as its fully qualified class name.
 */
public final class PicksDetailViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.picks.PicksDetailViewModel";
  }
}
