/*
 * Declares the single injection method that Hilt_ZalrolinActivity calls on its generated
 * component.
 */
package com.zalrolin.android;

public interface ZalrolinComponentInjector {
    void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
