/*
 * Immutable dialog state holding visibility, an optional title, a text value, the target favorite
 * item, and the positive and negative button string resources.
 */
package app.state2

import androidx.annotation.StringRes
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

data class BrineZoDialogState(
    val isVisible: Boolean = false,
    val titleString: String? = null,
    val text: Int? = null,
    val item: IFavoriteItem? = null,
    @StringRes val positiveButtonText: Int = R.string.ok_action,
    @StringRes val negativeButtonText: Int? = R.string.cancel
)
