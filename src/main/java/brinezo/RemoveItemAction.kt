/*
 * Binds an item to the onItemSelected callback as a parameterless action.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal fun RemoveItemAction(
    onItemSelected: (IFavoriteItem) -> Unit,
    item: IFavoriteItem
): () -> Unit = {
    onItemSelected(item)
}
