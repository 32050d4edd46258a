/*
 * Gathers all stats for one race from a track stats response: identifiers plus race type status
 * and meet and week variants of three stats kinds. fromResponse passes the meet response and the
 * week response three times each, handing the same object to the track bias, PP bias and run style
 * builders, and each builder may return null on its own. hasStatsFor then tells which detail tab
 * has something to show.
 */
package app.sydalix

import app.util.getEmpty
import com.zalrolin.android.data.network.models.races.brinolix.TrackStatsResponse
import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs

data class TrackSydaLix (
    val trackId: String,
    val raceDate: String,
    val raceNumber: Int,
    val dayEvening: String? = null,
    val countryId: String? = null,
    val raceTypeStatus: RaceTypeStatus? = null,
    val trackBiasStatsMeet: TrackBiasStats? = null,
    val trackBiasStatsWeek: TrackBiasStats? = null,
    val ppBiasStatsMeet: PpBiasStats? = null,
    val ppBiasStatsWeek: PpBiasStats? = null,
    val runStyleStatsMeet: RunStyleStats? = null,
    val runStyleStatsWeek: RunStyleStats? = null,
) {
    /**
     * A tab counts as having stats when either its meet or its week variant exists; success rates
     * depend only on raceTypeStatus, and any other tab value yields false.
     */
    fun hasStatsFor(tabs: RaceDetailStatsTabs) = when {
        tabs == RaceDetailStatsTabs.PP_BIAS && (ppBiasStatsWeek != null || ppBiasStatsMeet != null) -> true
        tabs == RaceDetailStatsTabs.TRACK_BIAS && (trackBiasStatsWeek != null || trackBiasStatsMeet != null) -> true
        tabs == RaceDetailStatsTabs.RUN_STYLE && (runStyleStatsWeek != null || runStyleStatsMeet != null) -> true
        tabs == RaceDetailStatsTabs.SUCCESS_RATES && raceTypeStatus != null -> true
        else -> false
    }
    
    companion object {
        fun fromResponse(trackStats: TrackStatsResponse): TrackSydaLix {
            return TrackSydaLix(
                trackId = trackStats.trackStats.trackId ?: String.getEmpty(),
                raceDate = trackStats.trackStats.raceDate ?: String.getEmpty(),
                raceNumber = trackStats.trackStats.raceNumber ?: 0,
                dayEvening = trackStats.trackStats.dayEvening ?: String.getEmpty(),
                countryId = trackStats.trackStats.countryId ?: String.getEmpty(),
                raceTypeStatus = RaceTypeStatus.fromResponse(trackStats.trackStats.bdsRaceTypeStatus),
                trackBiasStatsMeet = TrackBiasStats.fromResponse(trackStats.trackStats.bdsTrackBiasStatsMeet),
                trackBiasStatsWeek = TrackBiasStats.fromResponse(trackStats.trackStats.bdsTrackBiasStatsWeek),
                ppBiasStatsMeet = PpBiasStats.fromResponse(trackStats.trackStats.bdsTrackBiasStatsMeet),
                ppBiasStatsWeek = PpBiasStats.fromResponse(trackStats.trackStats.bdsTrackBiasStatsWeek),
                runStyleStatsMeet = RunStyleStats.fromResponse(trackStats.trackStats.bdsTrackBiasStatsMeet),
                runStyleStatsWeek = RunStyleStats.fromResponse(trackStats.trackStats.bdsTrackBiasStatsWeek)
            )
        }
    }
}
