/*
 * Lays out the actions area of a bet detail screen: a row of icons, each shown only when its flag
 * is set, above an optional full-width button whose label, loading state and visibility come from
 * a ButtonState. The icons and the button all report clicks through the one onActionClick
 * callback, which receives the chosen BetMenuAction as its receiver.
 */
package ui.evtavio

import affiliate.theme.getDefaultTone
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.signup.ButtonState
import app.ui.buttons.cdiButton
import app.ui.buttons.solidButtonColors
import app.ui.common.DetailActionsColumn
import com.zalrolin.android.R

/**
 * The flags are independent, so with all four false the icon row is empty while the button can
 * still appear.
 */
@Composable
fun BetDetailActionsRow(
    showCancel: Boolean,
    showProgram: Boolean,
    showVideo: Boolean,
    showCopy: Boolean,
    betActionButton: ButtonState,
    enabled: Boolean = true,
    onActionClick: BetMenuAction.() -> Unit = {},
) {
    DetailActionsColumn(
        actionRowContent = {
            if (showCancel) {
                CancelActionIcon(onActionClick)
            }

            if (showProgram) {
                // Only the program and video icons take the enabled flag; the cancel and copy
                // icons get just the callback.
                ProgramActionIcon(enabled, onActionClick)
            }

            if (showVideo) {
                VideoActionIcon(enabled, onActionClick)
            }

            if (showCopy) {
                CopyActionIcon(onActionClick)
            }
        },

        extraContent = {
            if (betActionButton.isVisible) {
                // Tapping the button always sends BET_ACTION, whichever text buttonText selects.
                cdiButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onActionClick(BetMenuAction.BET_ACTION) },
                    label = stringResource(betActionButton.buttonText),
                    loading = betActionButton.loading,
                    // The share button uses the primary colour, every other action the default tone.
                    colors =
                        ButtonDefaults.solidButtonColors(
                            if (betActionButton.buttonText == R.string.bet_details_share_bet_button_text) {
                                MaterialTheme.colors.primary
                            } else {
                                MaterialTheme.colors.getDefaultTone()
                            },
                        ),
                )
            }
        },
    )
}
