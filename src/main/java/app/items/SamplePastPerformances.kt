/*
 * Builds sample past-performance rows from the first mock track, making one row per race and
 * varying the flags and text by the race's index. Indexes 0, 6 and 12 are scratched, and indexes
 * 0, 4 and 8 have no replay.
 */
package app.items

import app.race.CompleteTrack
import app.race.mockTracks
import app.util.getEmpty
import app.util.DateUtils.parseIsoDate

/**
 * The cast throws ClassCastException if the first mock track is not a CompleteTrack, and an empty
 * mockTracks list throws IndexOutOfBoundsException.
 */
private val source = mockTracks[0] as CompleteTrack

/**
 * Sample data for demonstrating the item
 */
val pastPerformances: List<PastPerformanceRaceData> = source.races.mapIndexed { idx, r ->
    PastPerformanceRaceData(
        ppBrisCode = r.raceKey,
        ppTrackType = r.trackType,
        ppRaceDate = r.raceDate,
        date = r.raceDate.parseIsoDate()?.time ?: 0L,
        ppRaceNumber = r.raceNumber,
        ppTrack = source.track.name,
        raceType = r.raceType ?: String.getEmpty(),
        distance = r.distance,
        surface = r.surface ?: String.getEmpty(),
        trackCondition = r.surfaceCondition ?: String.getEmpty(),
        finish = r.raceNumber.toString(),
        comments = "21st / 46",
        postPosition = r.raceNumber,
        isScratched = idx.mod(6) == 0,
        time = "1.5$idx",
        grade = r.grade ?: String.getEmpty(),
        odds = String.getEmpty(),
        hasReplay = idx.mod(4) > 0,
        ppProgramNumber = r.raceNumber.toString(),
        beatenLength = "$idx 1/4",
        raceNumber = r.raceNumber,
        programNumber = r.raceNumber.toString()
    )
}
