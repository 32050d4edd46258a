package app.screens;

/**
 * A component implementing this can fill the injected members of a TermsConditionsFragment2.
 */
public interface TermsConditionsFragment2_GeneratedInjector {
  void injectTermsConditionsFragment2(TermsConditionsFragment2 termsConditionsFragment2);
}
