/*
 * Gives Dagger the VideoViewModel key string from its key module; get and the static provide
 * return the same null-checked value.
 */
package com.zalrolin.android.features.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VideoViewModel_HiltModules$KeyModule.provide());
  }
}
