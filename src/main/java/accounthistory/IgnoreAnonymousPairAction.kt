/*
 * No-op callback that accepts a dialog button and a string and ignores both.
 */
package accounthistory

import app.state.AlertDialogState

private object IgnoreAnonymousPairAction : (AlertDialogState.Companion.DialogButton, String) -> Unit {
    override fun invoke(p1: AlertDialogState.Companion.DialogButton, p2: String) {
        //no-op
    }
}
