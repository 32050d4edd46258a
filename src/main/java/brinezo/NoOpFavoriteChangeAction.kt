/*
 * Takes a favorite-change callback's two arguments and does nothing with either of them.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal val NoOpFavoriteChangeAction = { _: IFavoriteItem, _: Boolean -> }
