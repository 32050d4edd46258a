/*
 * Holds one person search result; isCurrentFavorite is false when the constructor omits it.
 */
package com.zalrolin.android.data.network.models.brinezo

data class FavoritePersonSearchResponse(
    val personId: Long?,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val isCurrentFavorite: Boolean = false
)
