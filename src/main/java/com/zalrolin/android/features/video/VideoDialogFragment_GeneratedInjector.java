package com.zalrolin.android.features.video;

/**
 * A component implementing this can fill the injected members of a VideoDialogFragment.
 */
public interface VideoDialogFragment_GeneratedInjector {
  void injectVideoDialogFragment(VideoDialogFragment videoDialogFragment);
}
