/*
 * Accepts an item and a string name and ignores both.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal object EmptyNameHandler : Function2<IFavoriteItem, String, Unit> {
    override fun invoke(
        value1: IFavoriteItem,
        value2: String,
    ) {
    }
}
