package com.zalrolin.android.features;

/**
 * A component implementing this can fill the injected members of an ErrorScreenActivity.
 */
public interface ErrorScreenActivity_GeneratedInjector {
  void injectErrorScreenActivity(ErrorScreenActivity errorScreenActivity);
}
