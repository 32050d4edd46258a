/*
 * Favorite-item callback that ignores the item it receives and has no effect.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal object ItemSelectLambda : (IFavoriteItem) -> Unit {
    override fun invoke(item: IFavoriteItem) {}
}
