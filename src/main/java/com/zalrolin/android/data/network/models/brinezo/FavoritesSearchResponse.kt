/*
 * Groups search hits into runners, trainers and jockeys; none of the lists is nullable.
 */
package com.zalrolin.android.data.network.models.brinezo

data class FavoritesSearchResponse(
    val runners: List<FavoriteRunnersSearchResponse>,
    val trainers: List<FavoritePersonSearchResponse>,
    val jockeys: List<FavoritePersonSearchResponse>
)
