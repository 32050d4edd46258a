/*
 * Takes a race list and a key, and does nothing with either of them.
 */
package brinezo

import app.favorites.FavoriteItemRace

internal val NoOpListKeyAction = { _: List<FavoriteItemRace>, _: String -> }
