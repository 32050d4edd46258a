/*
 * Key factory for ProgramViewModel. get forwards to provide, which returns the KeyModule string
 * after Dagger's non-null check.
 */
package com.zalrolin.android.features.races.program;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProgramViewModel_HiltModules$KeyModule.provide());
  }
}
