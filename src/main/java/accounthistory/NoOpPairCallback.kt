package accounthistory

import app.state.AlertDialogState

/**
 * Ignores both the dialog action and its name; returns Unit.
 */
internal object NoOpPairCallback : (AlertDialogState.Companion.AlertDialogActions, String) -> Unit {
    override fun invoke(
        action: AlertDialogState.Companion.AlertDialogActions,
        name: String
    ) = Unit
}
