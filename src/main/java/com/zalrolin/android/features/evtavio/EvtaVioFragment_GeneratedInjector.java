package com.zalrolin.android.features.evtavio;

/**
 * A component implementing this can fill the injected members of an EvtaVioFragment.
 */
public interface EvtaVioFragment_GeneratedInjector {
  void injectEvtaVioFragment(EvtaVioFragment evtaVioFragment);
}
