/*
 * Exposes the track repository's race-conditions flow for one race as a cold flow that the view
 * model collects.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Race
import com.zalrolin.android.data.models.races.RaceConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

private suspend fun RaceViewModel.collectRaceConditionsFlatMap(
  collector: FlowCollector<RaceConditions>,
  race: Race
) {
  // Every item is forwarded until the repository flow completes. Only the race key is used.
  collector.emitAll(this.trackRepo.raceConditions(race.raceKey))
}

internal fun raceConditionsFlowFor(race: Race, viewModel: RaceViewModel): Flow<RaceConditions> =
  flow { viewModel.collectRaceConditionsFlatMap(this, race) }
