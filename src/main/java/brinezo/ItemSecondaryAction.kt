/*
 * Gives a parameterless action that passes the wrapped favoriteItem to onItemDismissed when it is
 * invoked.
 */
package brinezo

import app.favorites.FavoriteItemWithRaces
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal fun ItemSecondaryAction(
    onItemDismissed: (IFavoriteItem) -> Unit,
    item: FavoriteItemWithRaces
): () -> Unit = {
    onItemDismissed(item.favoriteItem)
}
