/*
 * Builds a BrinoLix details object for one race and publishes it on the view model's navigation
 * state. It combines fields of the race with a track name and Bris code from the view model's
 * track repository and the race conditions state as it stands at call time. load suspends on those
 * lookups, so it must run in a coroutine.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Race
import app.util.getEmpty
import com.zalrolin.android.data.models.races.BrinoLix

/**
 * Loads the race details and publishes them to the race details navigation state.
 */
internal class BrinoLixLoader(
    private val race: Race,
    private val viewModel: RaceViewModel
) {
    suspend fun load() {

        val trackCode = race.track
        val raceNumber = race.raceNumber
        // A track that is not found does not stop the load: the name falls back to
        // String.getEmpty().
        val track = viewModel.trackRepo.getTrack(race.trackKey)
        val trackName = track?.name ?: String.getEmpty()
        val raceDate = race.raceDate
        val raceConditions = viewModel.raceConditionsState.value
        val brisCode = viewModel.trackRepo.getBrisCode(race.raceKey) ?: String.getEmpty()

        val brinoLix =
            BrinoLix(
                details = trackCode,
                raceDate = raceDate,
                raceNumber = raceNumber,
                brisCode = brisCode,
                raceConditions = raceConditions,
                trackName = trackName
            )

        // copy keeps the other navigation fields; launchDetails set to true marks that the details
        // are ready to open.
        viewModel._brinoLixNavState.value = viewModel._brinoLixNavState.value.copy(
                brinoLix = brinoLix,
                launchDetails = true
            )
    }
}
