/*
 * Describes one runner search hit; isCurrentFavorite is false unless the creator explicitly sets
 * it.
 */
package com.zalrolin.android.data.network.models.brinezo

data class FavoriteRunnersSearchResponse(
    val brisId: Long?,
    val name: String?,
    val breedType: String?,
    val whereBred: String?,
    val yob: Long?,
    val upcomingStarts: List<UpcomingStartsResponse>?,
    val isCurrentFavorite: Boolean = false
)
