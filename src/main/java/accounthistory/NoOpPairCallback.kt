/*
 * A singleton matching the dialog button callback signature; it takes a button and a name and does
 * nothing.
 */
package accounthistory

import app.state.AlertDialogState

internal object NoOpPairCallback : (AlertDialogState.Companion.DialogButton, String) -> Unit {
    override fun invoke(
        action: AlertDialogState.Companion.DialogButton,
        name: String
    ) = Unit
}
