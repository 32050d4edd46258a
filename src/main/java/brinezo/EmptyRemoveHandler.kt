/*
 * Accepts an IFavoriteItem and does nothing with it.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal object EmptyRemoveHandler : Function1<IFavoriteItem, Unit> {
    override fun invoke(value: IFavoriteItem) {}
}
