package com.zalrolin.android.features;

/**
 * Supplies the map key for ZalrolinActivityViewModel as its fully qualified class name.
 */
public final class ZalrolinActivityViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.ZalrolinActivityViewModel";
  }
}
