/*
 * Turns a race paired with sort info into a flow of runners. The sorting is done by the track
 * repository.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Race
import app.race.Runner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

private suspend fun RaceViewModel.collectRunnersFlatMap(
  collector: FlowCollector<List<Runner>>,
  pair: Pair<Race, SortInfo>
) {
  // The sort field and order are passed through unchanged, so a new pair needs a new flow from
  // runnersFlowFor.
  val race = pair.component1()
  val sort = pair.component2()
  collector.emitAll(this.trackRepo.sortedRunners(race, sort.sortField, sort.sortOrder))
}

internal fun runnersFlowFor(pair: Pair<Race, SortInfo>, viewModel: RaceViewModel): Flow<List<Runner>> =
  flow { viewModel.collectRunnersFlatMap(this, pair) }
