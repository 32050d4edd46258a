/*
 * Builds the error and empty-state screens for a bets view by choosing a title, an optional
 * message and action buttons, then passing them down a fixed chain. EvtaVioErrorContent and
 * NoBetsContent pick the strings and buttons. ErrorLayout turns a message into centred text, and
 * ErrorInfoView hands everything to CdiInfoView sized to the whole space. Every button reports
 * only through the caller's onAction callback as a BetMenuAction, so these composables keep no
 * state of their own.
 */
package ui.evtavio

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.buttons.cdiOutlinedButton
import app.ui.buttons.cdiTextButton
import androidx.compose.foundation.layout.ColumnScope as CdiInfoScope
import app.ui.common.CdiInfoView
import com.zalrolin.android.R

@Composable
fun EvtaVioErrorContent(
    modifier: Modifier = Modifier,
    error: EvtaVioError = EvtaVioError.GENERIC_ERROR,
    onAction: (BetMenuAction) -> Unit = {}
) {
    // Only GENERIC_ERROR and WAITING_ROOM draw anything; any other EvtaVioError value renders
    // nothing at all.
    when (error) {
        EvtaVioError.GENERIC_ERROR -> {
            // Calls ErrorInfoView directly with an empty description, so this case shows the title
            // and buttons but no message text.
            ErrorInfoView(
                modifier = modifier,
                title = stringResource(id = R.string.my_bets_unavailable),
                description = {
                }
            ) {
                // Labels are upper-cased from the string resource here, so the button text shows
                // in capitals whatever case the resource uses.
                cdiOutlinedButton(
                    text = stringResource(id = R.string.action_bet_now).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onAction(BetMenuAction.BET_NOW) }
                )
                cdiTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onAction(BetMenuAction.ACCOUNT_HISTORY) },
                    text = stringResource(R.string.action_view_account_history).uppercase()
                )
            }
        }

        EvtaVioError.WAITING_ROOM -> {
            // Offers only Bet Now here, with no account-history button, unlike the generic error.
            ErrorLayout(
                modifier = modifier,
                title = stringResource(id = R.string.waiting_room_title),
                message = stringResource(id = R.string.waiting_room_message)
            ) {
                cdiOutlinedButton(
                    text = stringResource(id = R.string.action_bet_now).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onAction(BetMenuAction.BET_NOW) }
                )
            }
        }

        else -> {}
    }
}

/**
 * Adds a message line to ErrorInfoView. The text fills the width and is centred by copying the
 * current LocalTextStyle with only the alignment changed, so font and colour still come from the
 * surrounding style.
 */
@Composable
private fun ErrorLayout(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    content: @Composable () -> Unit = {}
) {
    ErrorInfoView(
        modifier = modifier, title = title, description = {
            Text(
                message, modifier = Modifier.fillMaxWidth(), style = LocalTextStyle.current.copy(
                    textAlign = TextAlign.Center
                )
            )
        }, content = { content() }
    )
}

/**
 * Appends fillMaxSize to the caller's modifier, so the screen takes all available space, and
 * passes an empty icon. CdiInfoScope is an alias of ColumnScope, so description runs with
 * column-scope modifiers available.
 */
@Composable
private fun ErrorInfoView(
    modifier: Modifier = Modifier,
    title: String,
    description: @Composable CdiInfoScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    CdiInfoView(
        modifier.fillMaxSize(),
        icon = {},
        title = title,
        details = { description() },
        actions = { content() }
    )
}

@Composable
fun NoBetsContent(
    modifier: Modifier = Modifier, showActiveBets: Boolean = true, onAction: (BetMenuAction) -> Unit = {}
) {
    // Both branches share the title. The active list (showActiveBets true, the default) gets only
    // Bet Now, while the ended list also gets the account-history button.
    if (showActiveBets) {
        ErrorLayout(
            modifier = modifier,
            title = stringResource(R.string.my_bets_error_no_bets_title),
            message = stringResource(R.string.my_bets_error_no_active_bets_description)
        ) {
            cdiOutlinedButton(
                text = stringResource(id = R.string.action_bet_now).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onAction(BetMenuAction.BET_NOW) }
            )
        }
    } else {
        ErrorLayout(
            modifier = modifier,
            title = stringResource(R.string.my_bets_error_no_bets_title),
            message = stringResource(R.string.my_bets_error_no_ended_bets_description)
        ) {
            cdiOutlinedButton(
                text = stringResource(id = R.string.action_bet_now).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onAction(BetMenuAction.BET_NOW) }
            )
            cdiTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onAction(BetMenuAction.ACCOUNT_HISTORY) },
                text = stringResource(R.string.action_view_account_history).uppercase()
            )
        }
    }
}
