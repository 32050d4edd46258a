package com.zalrolin.android.components.dialogs;

/**
 * A component implementing this can fill the injected members of an IDScanFragment.
 */
public interface IDScanFragment_GeneratedInjector {
  void injectIDScanFragment(IDScanFragment iDScanFragment);
}
