package com.zalrolin.android.features;

import zl.b_2;
import zl.d_2;

public final class NotificationPromptViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  /**
   * Passes the key through d_2.d before returning it. No instance is needed.
   */
  public static String provide() {
    return d_2.d(NotificationPromptViewModel_HiltModules$KeyModule.provide());
  }
}
