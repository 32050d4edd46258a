/*
 * Forwards each item unchanged to the wrapped callback.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal class ItemAction(
    private val onItem: (IFavoriteItem) -> Unit,
) : Function1<IFavoriteItem, Unit> {
    override fun invoke(item: IFavoriteItem) {
        onItem(item)
    }
}
