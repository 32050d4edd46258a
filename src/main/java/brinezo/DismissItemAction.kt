/*
 * Binds one favorite item to the dismiss callback as a parameterless action.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal fun DismissItemAction(
    onItemDismissed: (IFavoriteItem) -> Unit,
    item: IFavoriteItem
): () -> Unit = {
    onItemDismissed(item)
}
