/*
 * Returns the fully qualified ContactViewModel class name as a fixed string.
 */
package com.zalrolin.android.features.about;

public final class ContactViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.about.ContactViewModel";
  }
}
