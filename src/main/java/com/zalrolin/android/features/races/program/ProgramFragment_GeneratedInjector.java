package com.zalrolin.android.features.races.program;

/**
 * A component implementing this can fill the injected members of a ProgramFragment.
 */
public interface ProgramFragment_GeneratedInjector {
  void injectProgramFragment(ProgramFragment programFragment);
}
