package com.zalrolin.android.features;

import zl.b_2;
import zl.d_2;

/**
 * Static. Returns the drawer view model key after passing it through d_2.d.
 */
public final class ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    return d_2.d(ZalrolinDrawerViewModel_HiltModules$KeyModule.provide());
  }
}
