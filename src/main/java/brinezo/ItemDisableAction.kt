/*
 * Binds an item to onFavoriteChanged with false, which gives a parameterless disable action.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal fun ItemDisableAction(
    onFavoriteChanged: (IFavoriteItem, Boolean) -> Unit,
    item: IFavoriteItem
): () -> Unit = {
    onFavoriteChanged(item, false)
}
