/*
 * Fetches result charts for a race using its track, track type, number and date.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Race

internal suspend fun RaceViewModel.fetchChartsForRace(race: Race) {
    fetchResultCharts(
        track = race.track,
        trackType = race.trackType,
        raceNumber = race.raceNumber,
        raceDate = race.raceDate
    )
}
