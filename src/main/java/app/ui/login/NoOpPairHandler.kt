/*
 * File-private handler taking a dialog button and a string, ignoring both.
 */
package app.ui.login

import app.state.AlertDialogState

private val NoOpPairHandler: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> }
