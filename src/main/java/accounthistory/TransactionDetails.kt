/*
 * Builds the Compose screen that shows one account-history transaction in a full sheet, with
 * optional snackbars, a cancel-wager confirmation and a share sheet. The outer
 * TransactionDetailsScreen sets up the Scaffold and sheet, then hands off to the inner overload.
 * The inner overload chooses between the cancel view and the details content.
 * TransactionDetailsContent stacks header, wager, ended-bet and common rows in a scrolling column
 * and keeps the action buttons below it. Data arrives through TransactionDetailsState,
 * CancelWagerActionState and BetShareActionState, and every user action leaves through the
 * callback parameters without changing that state here.
 */
package accounthistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import affiliate.theme.getDefaultTone
import app.state.SnackbarState
import app.state.TransactionDetailsState
import app.ui.common.ErrorSnackbar
import app.ui.common.FullSheetContent
import app.ui.common.SuccessSnackbar
import app.util.DateUtils
import app.util.ShowShareSheet
import app.util.formatAmount
import app.util.getEmpty
import app.util.isAmountWholeNumber
import com.zalrolin.android.R
import com.zalrolin.android.features.account.accountHistory.BetShareActionState
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState
import ui.evtavio.BetDetailActionsRow
import ui.evtavio.BetMenuAction
import ui.evtavio.BetShareDetailRows
import ui.evtavio.CancelWagerView
import ui.evtavio.EndedBetDetailRows
import ui.evtavio.WagerRaceAndType
import ui.evtavio.ActiveBetRow
import ui.evtavio.renderTransactionAmount
import java.math.BigDecimal

/**
 * Emits the trailing rows, each followed by a full-width divider. The adjustment-type row appears
 * only when isAdjustment is set, and the transaction-id row only when isWager is set. Date and
 * time are always shown. An adjustment called without transactionType shows that parameter's
 * default under its label.
 */
@Composable
private fun CommonDetailRows(
    transactionId: String,
    date: String,
    time: String,
    transactionType: String = String.getEmpty(),
    isAdjustment: Boolean = false,
    isWager: Boolean = false,
) {
    if (isAdjustment) {
        TransactionDetailRow(
            text = transactionType,
            label = stringResource(R.string.account_history_details_adjustment_type)
        )
        Divider(modifier = Modifier.fillMaxWidth())
    }

    if (isWager) {
        TransactionDetailRow(
            text = transactionId,
            label = stringResource(R.string.account_history_details_transaction_id)
        )
        Divider(modifier = Modifier.fillMaxWidth())
    }

    TransactionDetailRow(
        text = date,
        label = stringResource(R.string.account_history_details_date),
    )
    Divider(modifier = Modifier.fillMaxWidth())

    TransactionDetailRow(
        text = time,
        label = stringResource(R.string.time_label),
    )
    Divider(modifier = Modifier.fillMaxWidth())
}

/**
 * Slot overload that every detail row is built on. It draws the label at 75% alpha of the current
 * content color so it reads as secondary, puts the caller's content below it, and pads the block
 * 16dp horizontally and 4dp vertically.
 */
@Composable
fun TransactionDetailRow(
    label: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = label, color = LocalContentColor.current.copy(alpha = 0.75f))
        content()
    }
}

/**
 * Text overload that delegates to the slot overload, wrapping the value in a body1 Text. The color
 * defaults to the ambient content color, so callers pass it only to highlight a value.
 */
@Composable
fun TransactionDetailRow(
    text: String,
    label: String,
    color: Color = LocalContentColor.current
) {
    TransactionDetailRow(label = label) {
        Text(text = text, color = color, style = MaterialTheme.typography.body1)
    }
}

@Composable
fun TransactionDetailsContent(
    transactionDetails: TransactionDetailsState,
    onBetAction: (BetMenuAction) -> Unit = {}
) {
    val scrollState = rememberScrollState()
    // A null transaction throws here. The inner TransactionDetailsScreen checks for null before
    // calling, so only a direct caller passing a null transaction reaches this throw.
    val transaction = transactionDetails.transaction ?: throw Exception("Invalid BetDetails object: ${transactionDetails}")
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes the scrolling column take only the height left after the action row.
        // Without it the column would claim all the space, and the actions below could be pushed
        // off screen.
        Column(
            modifier = Modifier
                .verticalScroll(state = scrollState)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A bet share is drawn as a disabled ActiveBetRow card in place of the header. Every
            // other transaction gets the header row, framed by 30dp and 20dp spacers.
            if (transaction.isBetShare) {
                ActiveBetRow(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    transaction,
                    enabled = false
                )
            } else {
                Spacer(modifier = Modifier.height(30.dp))
                TransactionHeaderRow(
                    title = transactionDetails.titleText,
                    subtitle = transaction.subTitle,
                    amount = transaction.formattedAmount,
                    isOpenWager = transaction.isOpenWager,
                    isFrozenWager = transaction.isFrozenWager
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Wagers add race and type, and bet-share wagers also add the share breakdown with its
            // divider. Non-wagers get a 64dp gap instead, so the common rows don't sit right under
            // the header.
            if (transaction.isWager) {
                WagerRaceAndType(bet = transaction)

                if (transaction.isBetShare) {
                    BetShareDetailRows(
                        betShareNumberOfShares = transaction.betShareNumberOfShares,
                        participantShares = transaction.participantShares,
                        pricePerShare = transaction.pricePerShare,
                        betShareCost = transaction.betShareCost,
                        participantCost = transaction.participantCost
                    )
                    Divider(modifier = Modifier.fillMaxWidth())
                }
            } else {
                Spacer(modifier = Modifier.height(64.dp))
            }

            // The finished-bet rows appear only when canShowLink is set. The payout uses the theme
            // tone only when it is strictly above zero: a payout of 5 is toned, while 0 keeps the
            // normal content color. Amounts are hidden for bet shares.
            if (transactionDetails.canShowLink) {
                EndedBetDetailRows(
                    finishOrder = transactionDetails.finishOrder,
                    betTotal = transaction.wagerTotal.formatAmount(),
                    refundAmount = transaction.refundAmount.formatAmount(),
                    payoutAmount = transaction.payoutText,
                    payoutColor = if (transaction.payout > BigDecimal.ZERO) MaterialTheme.colors.getDefaultTone() else LocalContentColor.current,
                    hideAmounts = transaction.isBetShare
                )
                Divider(modifier = Modifier.fillMaxWidth())
            }

            // Date and time both come from the same transactionDate timestamp, formatted with two
            // different patterns. The raw server id and type pass through unchanged, and
            // CommonDetailRows decides from the two flags whether to show them.
            CommonDetailRows(
                transactionId = transaction.serverTransactionId,
                date = DateUtils.formatTimestamp("MMM d, yyyy", transaction.transactionDate),
                time = DateUtils.formatTimestamp("h:mm:ss a/z", transaction.transactionDate),
                transactionType = transaction.serverTransactionType,
                isAdjustment = transaction.isAdjustment,
                isWager = transaction.isWager
            )
        }

        // The action row sits outside the scrolling column, so it stays in place while the rows
        // above scroll, and only wagers get it. Each flag maps onto a differently named state
        // field. Cancel needs hasPayout to be true and the wager not to be frozen.
        if (transaction.isWager) {
            Spacer(modifier = Modifier.height(10.dp))
            BetDetailActionsRow(
                showProgram = transactionDetails.canViewHistory,
                showVideo = transactionDetails.isWagerPlaced,
                showCopy = transactionDetails.isEditable,
                betActionButton = transactionDetails.betAction,
                showCancel = transactionDetails.hasPayout && !transaction.isFrozenWager,
                onActionClick = onBetAction
            )
        }
    }
}

/**
 * Draws nothing while transaction is null, which keeps TransactionDetailsContent from throwing.
 * When the cancel view is requested it replaces the details completely. Otherwise the share sheet,
 * when requested, is launched while the details still compose beneath it, and onShareDismissed is
 * how the caller learns to clear the flag.
 */
@Composable
fun TransactionDetailsScreen(
    transactionDetails: TransactionDetailsState,
    cancelWagerState: CancelWagerActionState,
    betShareActionState: BetShareActionState,
    onBetAction: (BetMenuAction) -> Unit = {},
    onConfirmCancel: () -> Unit = {},
    onDismissCancel: () -> Unit = {},
    onShareDismissed: () -> Unit = {}
) {
    if (transactionDetails.transaction != null) {
        if (cancelWagerState.showCancelWagerView) {
            CancelWagerView(
                state = cancelWagerState,
                onPositiveClick = onConfirmCancel,
                onNegativeClick = onDismissCancel
            )
        } else {
            if (betShareActionState.launchShareSheet) {
                // The message format gets usersName twice, for two placeholders, followed by bet
                // amount, track, share price and URL. Each amount passes its own
                // isAmountWholeNumber result as showCurrencyCode, so the two amounts can differ in
                // whether the currency code is shown.
                ShowShareSheet(
                    onShareSheetClosed = onShareDismissed,
                    message = stringResource(
                        R.string.share_bet_url_message,
                        betShareActionState.usersName,
                        betShareActionState.usersName,
                        betShareActionState.betAmount.formatAmount(
                            showCurrencyCode = betShareActionState.betAmount.isAmountWholeNumber()
                        ),
                        betShareActionState.trackName,
                        betShareActionState.sharePrice.formatAmount(
                            showCurrencyCode = betShareActionState.sharePrice.isAmountWholeNumber()
                        ),
                        betShareActionState.betShareUrl
                    ),
                    title = stringResource(R.string.share_bet_subject_line_message),
                )
            }
            TransactionDetailsContent(
                transactionDetails = transactionDetails,
                onBetAction = onBetAction
            )
        }
    }
}

/**
 * Outer entry point. It owns the Scaffold and its snackbar host and wraps the inner overload in a
 * FullSheetContent whose visibility is turned off while the cancel view is requested. The sheet
 * title is resolved from the optional resource id, with a fallback when it is absent, and
 * onSheetDismiss is wired to the sheet's close action.
 */
@Composable
fun TransactionDetailsScreen(
    detailsState: TransactionDetailsState,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    snackbarState: SnackbarState = SnackbarState(),
    cancelWagerState: CancelWagerActionState,
    betShareActionState: BetShareActionState,
    onBetAction: (BetMenuAction) -> Unit = {},
    onSheetDismiss: () -> Unit = {},
    onConfirmCancel: () -> Unit = {},
    onDismissCancel: () -> Unit = {},
    onShareDismissed: () -> Unit = {}
) {
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(hostState = it) { data: SnackbarData ->
                if (snackbarState.isVisible) {
                    if (snackbarState.isSuccess) SuccessSnackbar(snackbarData = data)
                    else ErrorSnackbar(snackbarData = data)
                }
            }
        }
    ) { paddingValues: PaddingValues ->
        FullSheetContent(
            modifier = Modifier.padding(paddingValues),
            visible = !cancelWagerState.showCancelWagerView,
            title = detailsState.title?.let { stringResource(it) } ?: String.getEmpty(),
            onClose = onSheetDismiss
        ) {
            TransactionDetailsScreen(
                detailsState,
                cancelWagerState,
                betShareActionState,
                onBetAction = onBetAction,
                onConfirmCancel = onConfirmCancel,
                onDismissCancel = onDismissCancel,
                onShareDismissed = onShareDismissed
            )
        }
    }
}

/**
 * Title and subtitle are uppercased and stacked on the left, and SpaceBetween pushes the amount to
 * the far right. An open wager is passed to the amount renderer as winning, and a frozen one as
 * disabled.
 */
@Composable
fun TransactionHeaderRow(
    title: String,
    subtitle: String,
    amount: String,
    isOpenWager: Boolean = false,
    isFrozenWager: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title.uppercase(),
                style = MaterialTheme.typography.body1,
            )
            Text(
                text = subtitle.uppercase(),
                style = MaterialTheme.typography.body1,
            )
        }

        renderTransactionAmount(
            amount = amount,
            isWinning = isOpenWager,
            isDisabled = isFrozenWager
        )
    }
}
