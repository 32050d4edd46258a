/*
 * Adapts a dialog's button-and-text callback to one taking the button and the item.
 */
package brinezo

import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import app.state2.BrineZoDialogState
import app.state.AlertDialogState

/** Forwards a dialog button press together with the dialog's item. */
internal class ActionDispatchLambda(
    private val onAction: (AlertDialogState.Companion.DialogButton, IFavoriteItem) -> Unit,
    private val state: BrineZoDialogState
) : (AlertDialogState.Companion.DialogButton, String) -> Unit {

    override fun invoke(action: AlertDialogState.Companion.DialogButton, text: String) {
        // The text is dropped, and the item is read at press time, so a null item throws
        // NullPointerException.
        onAction.invoke(action, state.item!!)
    }
}
