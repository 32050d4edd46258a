package com.zalrolin.android.features;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationPromptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Passes the key through Preconditions.checkNotNullFromProvides before returning it. No instance is needed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotificationPromptViewModel_HiltModules$KeyModule.provide());
  }
}
