/*
 * Accepts an item and a Boolean and ignores both of them.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal object EmptyCheckHandler : Function2<IFavoriteItem, Boolean, Unit> {
    override fun invoke(
        value1: IFavoriteItem,
        value2: Boolean,
    ) {
    }
}
