package com.zalrolin.android;

/**
 * Declares the ZalrolinApp injection method the application component must provide.
 */
public interface ZalrolinAppInjector {
  void inject(ZalrolinApp zalrolinApp);
}
