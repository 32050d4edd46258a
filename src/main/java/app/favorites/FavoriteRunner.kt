/*
 * Models a stable runner as an IFavoriteItem and builds one from either of two server responses.
 * fromResponse maps a stable listing entry, marks it as a favorite and keeps its uuid, comment and
 * latest activity date. fromSearchResponse maps a search hit with an empty uuid and takes the
 * favorite flag from the response. In both, missing strings become empty and a missing year of
 * birth becomes 0, so only a missing id drops the item. Neither mapper sets silkImagePath, so it
 * stays null unless a caller passes it directly.
 */
package app.favorites

import app.util.getEmpty
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.data.network.models.brinezo.FavoriteRunnersResponse
import com.zalrolin.android.data.network.models.brinezo.FavoriteRunnersSearchResponse

/**
 * A runner in the stable, stored in the FavoriteRunner table: uuid is the summary, sourceKey the
 * comment column and isFavorite the isInStable column.
 */
data class FavoriteRunner(
    val uuid: String,
    override val id: Long,
    val runnerName: String,
    val breedType: String,
    val whereBred: String,
    val yearOfBirth: Long,
    val silkImagePath: String? = null,
    val lastActiveDate: String? = null,
    override val sourceKey: String = String.getEmpty(),
    override val itemType: StableAlertType = StableAlertType.RUNNER,
    override val isFavorite: Boolean = false
) : IFavoriteItem {

    /**
     * Returns the uuid as it is, so a runner built from a search result has an empty summary.
     */
    override val summary: String
        get() = uuid

    /**
     * An empty string when the response had no runner name, because the mappers substitute empty
     * rather than null.
     */
    override val displayName: String
        get() = runnerName

    /**
     * Neither factory passes itemType, so every mapped runner is RUNNER. Callers must handle the
     * null result, which marks a response without an id.
     */
    companion object {
        /**
         * Null when the response has no runnerId.
         */
        fun fromResponse(response: FavoriteRunnersResponse): FavoriteRunner? =
            response.runnerId?.let { id ->
                FavoriteRunner(
                    uuid = response.uuid ?: String.getEmpty(),
                    id = id,
                    runnerName = response.runnerName ?: String.getEmpty(),
                    breedType = response.breedType ?: String.getEmpty(),
                    whereBred = response.whereBred ?: String.getEmpty(),
                    yearOfBirth = response.yearOfBirth ?: 0L,
                    lastActiveDate = response.latestActivityDate,
                    sourceKey = response.comment ?: String.getEmpty(),
                    isFavorite = true
                )
            }

        /**
         * Null when the search result has no brisId.
         */
        fun fromSearchResponse(response: FavoriteRunnersSearchResponse): FavoriteRunner? =
            response.brisId?.let { id ->
                FavoriteRunner(
                    uuid = String.getEmpty(),
                    id = id,
                    runnerName = response.name ?: String.getEmpty(),
                    breedType = response.breedType ?: String.getEmpty(),
                    whereBred = response.whereBred ?: String.getEmpty(),
                    yearOfBirth = response.yob ?: 0L,
                    isFavorite = response.isCurrentFavorite
                )
            }
    }
}
