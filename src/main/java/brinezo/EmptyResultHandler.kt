/*
 * Accepts a FavoriteItemRace and does nothing with it.
 */
package brinezo

import app.favorites.FavoriteItemRace

internal object EmptyResultHandler : Function1<FavoriteItemRace, Unit> {
    override fun invoke(value: FavoriteItemRace) {}
}
