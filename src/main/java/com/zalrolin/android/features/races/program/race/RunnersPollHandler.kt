package com.zalrolin.android.features.races.program.race

import app.race.Race
import app.race.Runner

/**
 * Invoked as a [Function1] with polled runners, which are stored in the wager repository for the race.
 */
internal class RunnersPollHandler(
    private val viewModel: RaceViewModel,
    private val race: Race
) : (List<Runner>) -> Unit {
    override fun invoke(runners: List<Runner>) {
        // Runners are stored under this race's number each time a poll delivers them.
        viewModel.wagerRepo.setRunners(runners, race.raceNumber)
    }
}
