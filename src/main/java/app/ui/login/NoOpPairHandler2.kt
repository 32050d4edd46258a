/*
 * Private two-argument no-op for dialog button and text, discarding both values.
 */
package app.ui.login

import app.state.AlertDialogState

private val NoOpPairHandler: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> }
