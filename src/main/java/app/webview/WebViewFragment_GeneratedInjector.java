package app.webview;

/**
 * A component implementing this can fill the injected members of a WebViewFragment.
 */
public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
