package app.model.status

import app.util.getEmpty
import com.zalrolin.android.data.network.models.offers.LeaderboardDetailsResponse

/**
 * Represents the leaderboard of a contest.
 */
data class ContestLeaderboard(
    /**
     * True if the leaderboard has entries and the last race number is greater than zero.
     */
    val hasValidPoints: Boolean,

    /**
     * Last time the leaderboard was updated
     */
    val lastUpdateDateTime: String,

    /**
     * Last race number
     */
    val lastRaceNumber: Int,

    /**
     * Entry limit from the response, or 0 if it is missing
     */
    val limit: Int,

    /**
     * List of leaderboard entries
     */
    val leaderboardEntries: List<LeaderboardEntry>
) {
    companion object {
        fun fromResponse(response: LeaderboardDetailsResponse): ContestLeaderboard {
            // Race number and update time come from the first track
            val track = response.leaderboardContestTrackDetailsList.firstOrNull()

            // Without any track the race number falls back to 0, which keeps hasValidPoints false,
            // and the update time shows "-".
            val lastRace = track?.idRace ?: 0
            val lastUpdate = track?.contestProcessDateTime ?: "-"
            val maxEntries = response.limit ?: 0

            // Names become the first name plus the uppercased first letter of the last name, e.g.
            // "Jane D".
            val entries = response.leaderboardContestList.map { entry ->
                LeaderboardEntry(
                    entry.position,
                    entry.sortOrder,
                    "${entry.firstName.orEmpty()} ${entry.lastName?.take(1)?.uppercase().orEmpty()}",
                    entry.stateAbbreviation ?: String.getEmpty(),
                    entry.points
                )
            }

            // hasValidPoints needs both entries and a race number above zero; an empty list or
            // race 0 yields false.
            return ContestLeaderboard(
                entries.isNotEmpty() && lastRace > 0,
                lastUpdate,
                lastRace,
                maxEntries,
                entries
            )
        }
    }
}
