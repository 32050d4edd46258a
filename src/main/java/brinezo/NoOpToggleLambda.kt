/*
 * Toggle callback taking an item and its checked flag; it ignores both.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal object NoOpToggleLambda : (IFavoriteItem, Boolean) -> Unit {
    override fun invoke(item: IFavoriteItem, checked: Boolean) {
    }
}
