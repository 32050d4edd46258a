/*
 * Gives a parameterless action that passes the wrapped favoriteItem, not the wrapper with its
 * races, to onItemSelected.
 */
package brinezo

import app.favorites.FavoriteItemWithRaces
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal fun ItemPrimaryAction(
    onItemSelected: (IFavoriteItem) -> Unit,
    item: FavoriteItemWithRaces
): () -> Unit = {
    onItemSelected(item.favoriteItem)
}
