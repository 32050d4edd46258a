/*
 * Shows a card that asks the user to confirm cancelling a wager, driven by a
 * CancelWagerActionState and two click callbacks. CdiInfoView gets, in order, a full-width
 * modifier, the surface colour, a delete-icon slot, a progress slot, a title string, a message
 * slot and a slot holding two buttons.
 */
package ui.evtavio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.outlinedButtonColors
import app.ui.common.CdiInfoView
import com.zalrolin.android.R
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState

/**
 * Every parameter has a default, so the view can be called with no arguments; the default
 * callbacks do nothing.
 */
@Composable
internal fun CancelWagerView(
    state: CancelWagerActionState = CancelWagerActionState(), onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit = {}
) {
    CdiInfoView(
        Modifier.fillMaxWidth(),
        MaterialTheme.colors.surface,
        {
            Icon(
                painterResource(R.drawable.ic_icon_delete),
                stringResource(R.string.cancel_icon_description),
                Modifier.size(51.dp),
                LocalContentColor.current
            )
        },
        {
            // When loading is false this slot emits nothing, so no space is given to a spinner.
            if (state.loading) {
                // The spinner sits in a full-width Box so that Alignment.Center can centre it
                // horizontally.
                Box(modifier = Modifier.fillMaxWidth()) {
                    CircularProgressIndicator(
                        Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.primary
                    )
                }
            }
        },
        stringResource(R.string.my_bets_cancel_bet),
        {
            Text(text = stringResource(id = R.string.account_history_cancel_wager_dialog_message))
        },
        {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label and enabled flag come from the state's button entries, so the caller
                // controls the text and whether clicks are accepted; the resource text is shown in
                // upper case.
                cdiOutlinedButton(
                    stringResource(state.negativeButtonState.buttonText).uppercase(),
                    Modifier.weight(1f),
                    enabled = state.negativeButtonState.enable,
                    colors = ButtonDefaults.outlinedButtonColors(primaryColor = MaterialTheme.colors.primary),
                    onClick = onNegativeClick
                )
                // Both buttons use weight 1f, so after this fixed 16dp gap they split the
                // remaining row width equally.
                Spacer(modifier = Modifier.width(16.dp))
                // Built the same way as the negative button, but reads positiveButtonState and
                // calls onPositiveClick.
                cdiOutlinedButton(
                    stringResource(state.positiveButtonState.buttonText).uppercase(),
                    Modifier.weight(1f),
                    enabled = state.positiveButtonState.enable,
                    colors = ButtonDefaults.outlinedButtonColors(primaryColor = MaterialTheme.colors.primary),
                    onClick = onPositiveClick
                )
            }
        }
    )
}
