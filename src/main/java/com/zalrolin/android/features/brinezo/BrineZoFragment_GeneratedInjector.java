package com.zalrolin.android.features.brinezo;

/**
 * A component implementing this can fill the injected members of a BrineZoFragment.
 */
public interface BrineZoFragment_GeneratedInjector {
  void injectBrineZoFragment(BrineZoFragment brineZoFragment);
}
