package app.race

import com.zalrolin.android.data.enums.RaceResultsStatus
import com.zalrolin.android.data.enums.TrackRaceStatus

/** Race number with its track status and results status. */
data class RaceWithStatus(
    val raceNumber: Int, val trackRaceStatus: TrackRaceStatus, val raceResultsStatus: RaceResultsStatus
)
