package garsalix;

/**
 * Supplies the map key for GarsalixViewModel as its fully qualified class name.
 */
public final class GarsalixViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.garsalix.GarsalixViewModel";
  }
}
