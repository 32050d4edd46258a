/*
 * Binds the wrapper's favoriteItem, not the wrapper with its races, to onFavoriteChanged with
 * true, which gives a parameterless enable action.
 */
package brinezo

import app.favorites.FavoriteItemWithRaces
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal fun ItemEnableAction(
    onFavoriteChanged: (IFavoriteItem, Boolean) -> Unit,
    item: FavoriteItemWithRaces
): () -> Unit = {
    onFavoriteChanged(item.favoriteItem, true)
}
