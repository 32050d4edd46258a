package app.favorites

import app.util.getEmpty
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.data.network.models.brinezo.FavoritePersonResponse

/**
 * A jockey or trainer in the stable, stored in the FavoritePerson table: summary is the uuid
 * column, sourceKey the comment column, isFavorite the isInStable column, and role the record
 * columns.
 */
data class FavoritePerson(
    override val summary: String,
    override val id: Long,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val role: FavoritePersonRecord?,
    override val itemType: StableAlertType,
    override val sourceKey: String = String.getEmpty(),
    val isCurrent: Boolean = false
) : IFavoriteItem {

    val record: FavoritePersonRecord?
        get() = role

    override val isFavorite: Boolean
        get() = isCurrent

    override val displayName: String
        get() = "$firstName $lastName"

    companion object {
        /**
         * Null when the response has no personId. A personType other than JOCKEY gives TRAINER.
         */
        fun fromResponse(response: FavoritePersonResponse): FavoritePerson? =
            response.personId?.let { id ->
                FavoritePerson(
                    summary = response.uuid ?: String.getEmpty(),
                    id = id,
                    firstName = response.firstName ?: String.getEmpty(),
                    middleName = response.middleName ?: String.getEmpty(),
                    lastName = response.lastName ?: String.getEmpty(),
                    role = FavoritePersonRecord.fromResponse(response.record),
                    itemType = if (response.personType.equals(StableAlertType.JOCKEY.name, ignoreCase = true)) StableAlertType.JOCKEY else StableAlertType.TRAINER,
                    sourceKey = response.comment ?: String.getEmpty(),
                    isCurrent = true
                )
            }
    }
}
