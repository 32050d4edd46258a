/*
 * Calls the wrapped two-argument callback with the item and its own sourceKey.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal class ItemStringAction(
    private val onNamed: (IFavoriteItem, String) -> Unit,
) : Function1<IFavoriteItem, Unit> {
    override fun invoke(item: IFavoriteItem) {
        // The string argument always comes from the item itself, so callers cannot supply a
        // different name.
        onNamed(item, item.sourceKey)
    }
}
