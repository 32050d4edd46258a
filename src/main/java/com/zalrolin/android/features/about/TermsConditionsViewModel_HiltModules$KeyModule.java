package com.zalrolin.android.features.about;

/**
 * Supplies the map key for TermsConditionsViewModel as its fully qualified class name.
 */
public final class TermsConditionsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.about.TermsConditionsViewModel";
  }
}
