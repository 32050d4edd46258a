/*
 * Accepts an item and a Boolean state and ignores both.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal object EmptyItemToggleHandler : Function2<IFavoriteItem, Boolean, Unit> {
    override fun invoke(
        value1: IFavoriteItem,
        value2: Boolean,
    ) {
    }
}
