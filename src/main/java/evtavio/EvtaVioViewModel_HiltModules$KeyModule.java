package evtavio;

/**
 * Supplies the map key for EvtaVioViewModel as its fully qualified class name.
 */
public final class EvtaVioViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.evtavio.EvtaVioViewModel";
  }
}
