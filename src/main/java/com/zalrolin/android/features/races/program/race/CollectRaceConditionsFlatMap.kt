package com.zalrolin.android.features.races.program.race

import app.race.Race
import com.zalrolin.android.data.models.races.RaceConditions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun RaceViewModel.collectRaceConditionsFlatMap(
  collector: FlowCollector<RaceConditions>,
  race: Race
) {
  // Re-emits each conditions value for this race key unchanged.
  collector.emitAll(this.trackRepo.raceConditions(race.raceKey))
}
