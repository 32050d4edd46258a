package com.zalrolin.android.features;

/**
 * A component implementing this can fill the injected members of a ZalrolinDrawerActivity.
 */
public interface ZalrolinDrawerActivity_GeneratedInjector {
  void injectZalrolinDrawerActivity(ZalrolinDrawerActivity zalrolinDrawerActivity);
}
