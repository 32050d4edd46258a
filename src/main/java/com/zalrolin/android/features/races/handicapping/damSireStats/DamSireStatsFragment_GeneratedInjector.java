package com.zalrolin.android.features.races.handicapping.damSireStats;

/**
 * A component implementing this can fill the injected members of a DamSireStatsFragment.
 */
public interface DamSireStatsFragment_GeneratedInjector {
  void injectDamSireStatsFragment(DamSireStatsFragment damSireStatsFragment);
}
