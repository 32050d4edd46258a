package com.zalrolin.android.features.about;

/**
 * A component implementing this can fill the injected members of a ContactFragment.
 */
public interface ContactFragment_GeneratedInjector {
  void injectContactFragment(ContactFragment contactFragment);
}
