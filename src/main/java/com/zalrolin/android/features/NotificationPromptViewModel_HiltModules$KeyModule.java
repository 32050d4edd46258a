/*
 * Returns NotificationPromptViewModel's fully qualified class name as a constant string key.
 */
package com.zalrolin.android.features;

public final class NotificationPromptViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.NotificationPromptViewModel";
  }
}
