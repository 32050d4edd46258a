/*
 * See-all view state, made of a visibility flag, a display name and its list of races.
 */
package app.state2

import app.favorites.FavoriteItemRace
import app.util.getEmpty

data class BrineZoSeeAllState(
    val isVisible: Boolean = false,
    val displayName: String = String.getEmpty(),
    val races: List<FavoriteItemRace> = emptyList()
)
