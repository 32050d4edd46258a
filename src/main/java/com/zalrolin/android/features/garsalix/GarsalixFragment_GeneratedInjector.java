package com.zalrolin.android.features.garsalix;

/**
 * A component implementing this can fill the injected members of a GarsalixFragment.
 */
public interface GarsalixFragment_GeneratedInjector {
  void injectGarsalixFragment(GarsalixFragment garsalixFragment);
}
