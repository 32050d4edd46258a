package com.zalrolin.android.features.brinezo;

/**
 * A component implementing this can fill the injected members of an AddToStableFragment.
 */
public interface AddToStableFragment_GeneratedInjector {
  void injectAddToStableFragment(AddToStableFragment addToStableFragment);
}
