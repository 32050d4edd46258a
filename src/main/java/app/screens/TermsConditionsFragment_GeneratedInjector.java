package app.screens;

/**
 * A component implementing this can fill the injected members of a TermsConditionsFragment.
 */
public interface TermsConditionsFragment_GeneratedInjector {
  void injectTermsConditionsFragment(TermsConditionsFragment termsConditionsFragment);
}
