/*
 * Accepts a FavoriteItemRace and does nothing with it.
 */
package brinezo

import app.favorites.FavoriteItemRace

internal object EmptyAlertHandler : Function1<FavoriteItemRace, Unit> {
    override fun invoke(value: FavoriteItemRace) {}
}
