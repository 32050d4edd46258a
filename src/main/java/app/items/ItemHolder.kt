/*
 * Builds a fixed list of WorkoutData from the first mock track's races once, when this file's
 * top-level values are first used, and getItems hands out that same list.
 */
package app.items

import app.race.mockTracks
import app.util.DateUtils
import app.util.getEmpty

// Sample workout entries built from the races of the first mock track.
private val firstGroup = mockTracks[0]
/**
 * The index is zero-based, so with five races the third entry gets "2.80 H" and "2 of 5"; an
 * unparseable date becomes 0L, and a null surface or condition becomes String.getEmpty().
 */
private val items = firstGroup
    .races
    .mapIndexed { index, race ->
        WorkoutData(
            firstGroup.track.name,
            "${index}.80 H",
            DateUtils.parseIsoDate(race.raceDate)?.time ?: 0L,
            "$index of ${firstGroup.races.size}",
            race.surface ?: String.getEmpty(),
            race.distance,
            race.surfaceCondition ?: String.getEmpty()
        )
    }

fun getItems(): List<WorkoutData> {
    return items
}
