/*
 * Turns an AlertDialogState into a Material AlertDialog by resolving the title once before
 * composing, then filling the title, text and button slots from the state. The buttons row is
 * right-aligned and holds an optional negative button followed by the positive button. Every way
 * out of the dialog, whether a button press or a dismiss request such as an outside tap or back
 * press, goes through the single onAction callback, so the caller owns both closing the dialog and
 * reacting to the choice.
 */
package app.ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.AlertDialogState
import app.state.AlertDialogState.Companion.DialogButton
import app.ui.buttons.cdiTextButton

/**
 * An alert dialog template that combines a title, optional text, a positive button and an optional negative button,
 * all taken from [state].
 * A title resource takes precedence over a title string; a blank title string shows no title.
 * Button presses and dismissal are reported through [onAction] together with the dialog's request id.
 */
@Composable
fun CdiAlertDialog(
    modifier: Modifier = Modifier,
    state: AlertDialogState,
    onAction: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> },
) {
    // stringResource always yields a String, so the elvis fallback is reached only when the
    // resource id is null; for example, a null id with titleString "  " gives null, and the title
    // slot then draws nothing.
    val titleResolved: String? = state.title?.let {
        stringResource(id = it)
    } ?: state.titleString?.takeIf { it.isNotBlank() }

    AlertDialog(
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The weighted spacer absorbs all free width, pushing both buttons to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                // The negative button exists only when a label resource is given, and its label is
                // upper-cased like the positive one.
                state.negativeButtonText?.let {
                    cdiTextButton(
                        text = stringResource(id = it).uppercase(),
                        onClick = {
                            onAction(
                                DialogButton.NEGATIVE,
                                state.dialogRequestId
                            )
                        }
                    )
                    // This gap sits inside the let, so it appears only when there is a negative
                    // button to separate from the positive one.
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // The positive button is always drawn, since positiveButtonText is read as a
                // required resource id.
                cdiTextButton(
                    text = stringResource(id = state.positiveButtonText).uppercase(),
                    onClick = {
                        onAction(
                            DialogButton.POSITIVE,
                            state.dialogRequestId
                        )
                    }
                )
                // The trailing space keeps the positive button away from the dialog's right edge.
                Spacer(modifier = Modifier.width(20.dp))
            }
        },

        onDismissRequest = { onAction(DialogButton.DISMISS, state.dialogRequestId) },
        modifier = modifier.padding(horizontal = 5.dp),
        title = {
            titleResolved?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.h6
                )
            }
        },

        text = {
            state.text?.let {
                // The body text comes only from a string resource; with a null id the text slot
                // stays empty.
                Text(
                    text = stringResource(id = it),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    )
}
