package com.zalrolin.android.features.login.registration;

/**
 * A component implementing this can fill the injected members of a RegistrationFragment.
 */
public interface RegistrationFragment_GeneratedInjector {
  void injectRegistrationFragment(RegistrationFragment registrationFragment);
}
