package com.zalrolin.android.features.account.preferences;

/**
 * A component implementing this can fill the injected members of a PreferencesFragment.
 */
public interface PreferencesFragment_GeneratedInjector {
  void injectPreferencesFragment(PreferencesFragment preferencesFragment);
}
