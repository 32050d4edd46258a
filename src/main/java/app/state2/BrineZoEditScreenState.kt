/*
 * Edit-screen state for one favorite item, with visibility, a loading flag and a comment input
 * that starts empty; editPrefix is not part of equality.
 */
package app.state2

import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import forms.InputState

data class BrineZoEditScreenState(
    val isVisible: Boolean = false,
    val item: IFavoriteItem? = null,
    val loading: Boolean = false,
    val comment: InputState = InputState(initialValue = String.getEmpty())
) {
    val editPrefix: Int = R.string.edit_prefix
}
