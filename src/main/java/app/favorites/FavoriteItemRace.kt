/*
 * Holds one race entry for a favorite, combining track, runner and race-status data, and builds
 * lists of these from two kinds of network response. Both builders turn a nullable response list
 * into a list that is never null: a null response gives an empty list, and any element that cannot
 * be converted is dropped. Entries built from upcoming starts always carry an empty uuid and the
 * RUNNER alert type.
 */
package app.favorites

import app.race.RaceMtpData
import app.util.getEmpty
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.data.network.models.brinezo.TodaysEntryDetailsResponse
import com.zalrolin.android.data.network.models.brinezo.UpcomingStartsResponse
import com.zalrolin.android.data.network.models.brinezo.toTodaysEntryDetails

data class FavoriteItemRace @JvmOverloads constructor(
    val uuid: String,
    val type: StableAlertType,
    val trackKey: String,
    val raceKey: String,
    val trackName: String,
    val brisCode: String,
    val trackType: TrackType,
    val raceDate: String,
    val runnerName: String,
    val colorDescription: String,
    val sex: String,
    val age: String,
    val race: RaceMtpData,
    val raceConditions: RaceConditions? = null
) {
    val isOfficial: Boolean
        get() {
            return race.status == TrackRaceStatus.OFFICIAL
        }

    companion object {
        fun fromEntryDetails(
            uuid: String,
            response: List<TodaysEntryDetailsResponse>?,
            type: StableAlertType
        ): List<FavoriteItemRace> {
            // mapNotNull drops responses whose conversion yields null, so the result can be
            // shorter than the input.
            return response?.mapNotNull {
                it.fromTodaysEntryDetails(uuid, type)
            } ?: emptyList()
        }

        fun fromUpcomingStarts(id: Long, response: List<UpcomingStartsResponse>?): List<FavoriteItemRace> {
            // A null from toTodaysEntryDetails skips that element through the labeled return, and
            // never reaches fromTodaysEntryDetails.
            return response?.mapNotNull {
                (it.toTodaysEntryDetails() ?: return@mapNotNull null).fromTodaysEntryDetails(
                    String.getEmpty(),
                    StableAlertType.RUNNER
                )
            } ?: emptyList()
        }
    }
}
