package com.zalrolin.android.features;

import zl.b_2;
import zl.d_2;

public final class ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  /**
   * Static. Returns the key after passing it through d_2.d.
   */
  public static String provide() {
    return d_2.d(ZalrolinActivityViewModel_HiltModules$KeyModule.provide());
  }
}
