/*
 * Callback taking a favorite item and a string; it ignores both.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal object ItemActionLambda : (IFavoriteItem, String) -> Unit {
    override fun invoke(item: IFavoriteItem, text: String) {}
}
