/*
 * Immutable state for the results list, which groups races by track for one date.
 */
package app.racing.results

import app.race.ResultTrackWithRaces
import app.util.DateUtils.now
import java.util.Date

data class RaceResultsState(
    val loading: Boolean = false,
    val showResultDetails: Boolean = false,
    val selectedDate: Date = now(),
    val tracksWithRaces: List<ResultTrackWithRaces> = listOf(),
) {
    /**
     * An empty companion lets extension members be declared on RaceResultsState itself.
     */
    companion object
}
