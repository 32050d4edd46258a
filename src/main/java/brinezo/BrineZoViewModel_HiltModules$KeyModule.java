package brinezo;

/**
 * Supplies the map key for BrineZoViewModel as its fully qualified class name.
 */
public final class BrineZoViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.brinezo.BrineZoViewModel";
  }
}
