package com.zalrolin.android.features.video;

/**
 * Supplies the map key for VideoViewModel as its fully qualified class name.
 */
public final class VideoViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.video.VideoViewModel";
  }
}
