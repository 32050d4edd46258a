package idscan;

/**
 * Supplies the map key for IDScanViewModel as its fully qualified class name.
 */
public final class IDScanViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.auth.registration.idscan.IDScanViewModel";
  }
}
