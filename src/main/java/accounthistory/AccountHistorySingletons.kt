/*
 * Holds ready-made composable lambdas as properties of a single object, so callers can pass them
 * as content slots without rebuilding them. Most wrap one composable call; one builds a full
 * account history screen from fixed wager data and a fixed claim banner.
 */
package accounthistory

import account.models.buildWagerList
import accounthistory.state.AccountHistoryState
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.PagingData
import com.zalrolin.android.R
import kotlinx.coroutines.flow.flowOf
import ui.buttons.ActionButtonState
import androidx.compose.foundation.layout.ColumnScope as CdiInfoScope
import ui.claim.ClaimBannerState
import app.ui.icons.AlertIcon

object AccountHistorySingletons {
    val waitingRoomMessageLambda: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(com.zalrolin.android.R.string.waiting_room_message),
            textAlign = TextAlign.Center
        )
    }

    /**
     * The receiver is ColumnScope under a local alias, so this lambda can only be invoked inside a
     * Column.
     */
    val cdiInfoViewLambda: @Composable CdiInfoScope.() -> Unit = @Composable {
        AlertIcon(
            tint = MaterialTheme.colors.error,
            visible = true
        )
    }

    /**
     * The content description nests the tooltip description string inside the semantics label
     * format string.
     */
    val tooltipIconLambda: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = stringResource(id = R.string.semantics_icon_label, stringResource(id = R.string.tool_tip_description))
        )
    }

    val defaultControlLambda: @Composable () -> Unit = @Composable {
        displayTopAppBar()
    }


    /**
     * Three wager lists are concatenated in a fixed order (paid before the day, unpaid before the
     * day, then unpaid not before the day) and served as one static page through PagingData.from
     * inside a one-item flow.
     */
    val claimAmountRowLambda: @Composable () -> Unit = @Composable {
        accountHistoryScreen(
            AccountHistoryState(
                flowOf(
                    PagingData.from(
                        buildWagerList(withPayout = true, beforeDay = true, suffix = "a") +
                            buildWagerList(withPayout = false, beforeDay = true, suffix = "b") +
                            buildWagerList(withPayout = false, beforeDay = false, suffix = "c")
                    )
                )
            ),
            claimState = ClaimBannerState(
                true,
                amount = "\$2,500",
                action = ActionButtonState(R.string.claim_now_action)
            )
        )
    }

    val dividerLambda: @Composable () -> Unit = @Composable {
        accountHistoryDivider()
    }
}
