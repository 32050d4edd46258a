/*
 * Contract for a serializable favorite entry, exposing its identifiers, display text, favorite
 * flag and type.
 */
package com.zalrolin.android.data.models.brinezo

import app.favorites.StableAlertType
import java.io.Serializable

interface IFavoriteItem : Serializable {
    val id: Long
    val sourceKey: String
    val displayName: String
    val summary: String
    val isFavorite: Boolean
    val itemType: StableAlertType
}
