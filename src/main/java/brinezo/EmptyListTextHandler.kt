/*
 * Accepts a list of races and a string and ignores both.
 */
package brinezo

import app.favorites.FavoriteItemRace

internal object EmptyListTextHandler : Function2<List<FavoriteItemRace>, String, Unit> {
    override fun invoke(
        value1: List<FavoriteItemRace>,
        value2: String,
    ) {
    }
}
