package com.zalrolin.android.features.brinezo;

/**
 * Supplies the map key for AddToStableViewModel as its fully qualified class name.
 */
public final class AddToStableViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.brinezo.AddToStableViewModel";
  }
}
