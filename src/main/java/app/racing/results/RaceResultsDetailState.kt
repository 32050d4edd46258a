/*
 * Immutable state for a single race's results detail view. It holds loading and error flags, the
 * track code and race number, the fetched results and conditions, and flags for the video, bottom
 * sheet and charts buttons.
 */
package app.racing.results

import app.race.RaceMtpData
import app.race.RaceResults
import app.ui.common.RaceConditionsState
import app.util.DateUtils.formatIsoDate
import app.util.getEmpty
import app.util.DateUtils.now
import com.zalrolin.android.data.enums.TrackType

data class RaceResultsDetailState(
    val loading: Boolean = false,
    val selectedDate: String = formatIsoDate(now()),
    val displayVideo: Boolean = false,
    val errorOccurred: Boolean = false,
    val raceResults: RaceResults? = null,
    val brisCode: String = String.getEmpty(),
    val raceNumber: Int = 0,
    val showBottomSheet: Boolean = false,
    val enableResultsChartsButton: Boolean = false,
    val raceConditionsState: RaceConditionsState? = null,
    val trackType: TrackType = TrackType.Thoroughbred,
    val racesForSelectedTrack: List<RaceMtpData> = listOf(),
    val showStableIndicator: Boolean = false,
    val loadingResultsCharts: Boolean = false,
    val showChartsButton: Boolean = false,
    val trackName: String = String.getEmpty(),
    val isVisible: Boolean = false
)
