package app.screens;

/**
 * A component implementing this can fill the injected members of a HtmlFragment.
 */
public interface HtmlFragment_GeneratedInjector {
  void injectHtmlFragment(HtmlFragment htmlFragment);
}
