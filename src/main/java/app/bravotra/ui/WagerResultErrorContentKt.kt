/*
 * Renders a wager error as bottom-sheet content: a header row pairs a check-circle icon with the
 * error's message, and a content row holds two equal-width outlined buttons. The left button calls
 * onAction with no argument, while the right one, labelled from the error's own action string,
 * passes the same error back to onError. Both callbacks default to no-ops, so callers may omit
 * either.
 */
package app.bravotra.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.unit.dp

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.WagerErrors

import app.ui.buttons.ButtonSize
import app.ui.buttons.cdiOutlinedButton as CdiOutlinedButton
import app.ui.buttons.buttonSize
import app.ui.buttons.cdiOutlinedButtonColors
import app.ui.common.ErrorBottomSheetContent

@Composable
/**
 * Error viewer for wagers during the results screen
 *
 * @param error The enum from [WagerErrors] to display correct message and instructions.
 * @param onError Called with [error] when the error's action button is pressed.
 * @param onAction Called when the OK button is pressed.
 */
fun WagerResultErrorContent(error: WagerErrors,
                            onError: (WagerErrors) -> Unit = {},
                            onAction: () -> Unit = {}) {
    ErrorBottomSheetContent(
        header = {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center) {

                // Vertical centring lines the icon up with the single line of message text beside
                // it.
                Icon(imageVector = Icons.Filled.CheckCircle,
                    contentDescription = stringResource(id = R.string.circle_check_mark_description),
                    modifier = Modifier.align(Alignment.CenterVertically))
                Spacer(Modifier.width(15.dp))
                // Both the message and the button label come from resource ids held on the enum
                // value; uppercase() is locale-invariant.
                Text(text = stringResource(id = error.displayMessage).uppercase(),
                    fontWeight = FontWeight.Bold)
            }
        },
        content = {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center) {
                // Both buttons take weight 1f, so they split the width left after the 20dp spacer
                // equally: a 340dp row gives each 160dp.
                CdiOutlinedButton(text = stringResource(id = R.string.ok_action).uppercase(),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.cdiOutlinedButtonColors(LocalContentColor.current),
                    size = ButtonDefaults.buttonSize(ButtonSize.SMALL), onClick = onAction)
                Spacer(Modifier.width(20.dp))
                // remember keyed on onError and error keeps one lambda instance across
                // recompositions until either key changes.
                CdiOutlinedButton(text = stringResource(id = error.action).uppercase(),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.cdiOutlinedButtonColors(LocalContentColor.current),
                    size = ButtonDefaults.buttonSize(ButtonSize.SMALL),
                    onClick = remember(onError, error) { { onError(error) } })
            }
        }
    )
}
