package com.zalrolin.android.features;

/**
 * Supplies the map key for ZalrolinDrawerViewModel as its fully qualified class name.
 */
public final class ZalrolinDrawerViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.ZalrolinDrawerViewModel";
  }
}
