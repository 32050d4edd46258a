/*
 * Passes a clicked runner and its track type to the race fragment's runner click handler.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.enums.TrackType
import app.race.Runner

class RunnerClickAction(private val fragment: RaceFragment) : (Runner, TrackType) -> Unit {
    override fun invoke(runner: Runner, trackType: TrackType) = fragment.onRunnerClicked(runner, trackType)
}
