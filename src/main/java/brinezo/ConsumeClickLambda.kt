/*
 * Click handler for a race favorite that ignores the race and does nothing.
 */
package brinezo

import app.favorites.FavoriteItemRace

internal object ConsumeClickLambda : (FavoriteItemRace) -> Unit {
    override fun invoke(race: FavoriteItemRace) {
    }
}
