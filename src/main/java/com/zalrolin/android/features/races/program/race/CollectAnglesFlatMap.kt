/*
 * Builds a cold flow of angle state for one race by combining four track repository flows keyed on
 * the race key. Each emission rebuilds all four angle items from fresh data, while the selection
 * flags are read from the view model's current angle state.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Race
import com.zalrolin.android.features.races.program.race.state.AngleTypes
import com.zalrolin.android.features.races.program.race.state.AnglesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

private suspend fun RaceViewModel.collectAnglesFlatMap(
  collector: FlowCollector<AnglesState>,
  race: Race
) {
  val raceKey = race.raceKey
  // combine emits nothing until each of the four sources has emitted once, and after that it emits
  // on any change. Selections are read from _anglesState at that moment, so a toggle made between
  // emissions is kept. The result is only emitted here and is not written back.
  collector.emitAll(combine(this.trackRepo.topPicks(raceKey), this.trackRepo.topClass(raceKey), this.trackRepo.topSpeed(raceKey), this.trackRepo.topPace(raceKey)) { topPicks, topClass, topSpeed, topPace ->
    // Rebuild each angle while keeping its current selection.
    _anglesState.value.copy(
      topPicks = toAngleItem(AngleTypes.TopPicks, topPicks, _anglesState.value.topPicks.isSelected),
      topSpeed = toAngleItem(AngleTypes.TopSpeed, topSpeed, _anglesState.value.topSpeed.isSelected),
      topClass = toAngleItem(AngleTypes.TopClass, topClass, _anglesState.value.topClass.isSelected),
      topPace = toAngleItem(AngleTypes.TopPace, topPace, _anglesState.value.topPace.isSelected)
    )
  })
}

/**
 * Each collection starts a new combine over new repository flows.
 */
internal fun anglesFlowFor(race: Race, viewModel: RaceViewModel): Flow<AnglesState> =
  flow { viewModel.collectAnglesFlatMap(this, race) }
