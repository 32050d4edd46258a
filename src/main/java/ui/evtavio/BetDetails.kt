/*
 * Builds the rows of a bet detail screen from TransactionDetailRow entries, with a full-width
 * Divider between consecutive rows. BetShareDetailRows shows the participant's share count with a
 * percentage, their contribution against the total cost, and the price per share.
 * EndedBetDetailRows shows the finish order followed by optional bet total, refund and payout
 * rows. WagerRaceAndType shows a bet type, wager and runners line for bets that are not shares,
 * then a status row. Numbers are formatted through DecimalParser, and row titles are uppercased
 * with Locale.ROOT so the result does not depend on the device locale.
 */
package ui.evtavio

import account.models.AccountTransaction
import accounthistory.TransactionDetailRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.DecimalParser
import app.util.empty
import app.util.hasCents
import com.zalrolin.android.R
import java.math.BigDecimal
import java.util.Locale

@Composable
fun BetShareDetailRows(
    betShareNumberOfShares: String,
    participantShares: String,
    pricePerShare: BigDecimal,
    betShareCost: BigDecimal,
    participantCost: BigDecimal
) {
    // Share strings that don't parse as integers fall back to 0 before the percentage is computed;
    // for example "2" of "8" is passed as value 2 and total 8.
    val percentage = DecimalParser.percentOf(
        value = participantShares.toIntOrNull() ?: 0,
        total = betShareNumberOfShares.toIntOrNull() ?: 0,
    )

    // My shares
    TransactionDetailRow(
        stringResource(
            R.string.bet_details_bet_share_my_shares,
            participantShares,
            betShareNumberOfShares,
            "($percentage%)"
        ),
        stringResource(R.string.bet_details_bet_share_my_shares_title).uppercase(Locale.ROOT)
    )
    Divider(Modifier.fillMaxWidth())

    // My contribution
    TransactionDetailRow(
        stringResource(
            R.string.bet_details_bet_share_contribution,
            DecimalParser.format(participantCost),
            DecimalParser.format(betShareCost)
        ),
        stringResource(R.string.bet_details_bet_share_contribution_title).uppercase(Locale.ROOT)
    )
    Divider(Modifier.fillMaxWidth())

    // Cost of shares
    TransactionDetailRow(
        stringResource(
            R.string.bet_details_bet_share_cost_of_shares,
            DecimalParser.format(pricePerShare)
        ),
        stringResource(R.string.bet_details_bet_share_cost_of_shares_title).uppercase(Locale.ROOT)
    )
}

/**
 * Each optional row draws its Divider before itself, so a Divider only appears when a row follows
 * the finish order and none is left trailing at the end.
 */
@Composable
fun EndedBetDetailRows(
    finishOrder: String,
    betTotal: String,
    refundAmount: String,
    payoutAmount: String,
    payoutColor: Color,
    hideAmounts: Boolean = false,
) {
    // Finish order
    TransactionDetailRow(
        finishOrder,
        stringResource(R.string.account_history_details_finish)
    )

    // Bet total
    if (!hideAmounts) {
        Divider(Modifier.fillMaxWidth())
        TransactionDetailRow(
            betTotal,
            stringResource(R.string.bet_total_label)
        )
    }

    // The refund row is shown only when the amount parses to a value above zero, so "0.00" or an
    // unparsable string hides it while "2.50" shows it. Unlike the bet total and payout rows, this
    // check ignores hideAmounts.
    if(DecimalParser.toDecimalOrDefault(refundAmount, 0) > BigDecimal.ZERO) {
        // Refund total
        Divider(Modifier.fillMaxWidth())
        TransactionDetailRow(
            refundAmount,
            stringResource(R.string.bet_return_label)
        )
    }

    // Payout
    if (!hideAmounts) {
        Divider(Modifier.fillMaxWidth())
        TransactionDetailRow(
            payoutAmount,
            stringResource(R.string.account_history_details_payout),
            color = payoutColor
        )
    }
}

@Composable
fun WagerRaceAndType(bet: AccountTransaction) {
    // Bet shares skip the wager line and its 64dp spacer and show only the status row.
    if (!bet.isBetShare) {
        val betTypeLabel: String = bet.betType?.abbreviation ?: String.empty
        // A null wager is formatted as zero without a dollar sign, while hasCents is called on the
        // nullable value itself.
        val wagerAmount: String = DecimalParser.format(
            value = bet.wagerAmount ?: BigDecimal.ZERO,
            showDollarSign = false,
            isWriteBetText = bet.wagerAmount.hasCents()
        )
        val displayRunners: String = bet.displayRunners ?: String.empty

        WagerTypeRow(
            betTypeLabel = betTypeLabel,
            wagerAmount = wagerAmount,
            displayRunners = displayRunners
        )
        Spacer(Modifier.height(64.dp))
    }

    TransactionDetailRow(
        stringResource(R.string.account_history_details_status)
    ) {
        Text(
            if (bet.isFrozenWager) {
                stringResource(R.string.ssn_banner_label_text)
            } else bet.status,
            style = MaterialTheme.typography.body2
        )
    }
    Divider(modifier = Modifier.fillMaxWidth())
}

/**
 * Lays out the bet type, wager and runners as three body2 texts in one row, separated by 12dp
 * gaps, with 16dp horizontal padding.
 */
@Composable
private fun WagerTypeRow(
    betTypeLabel: String,
    wagerAmount: String,
    displayRunners: String
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = betTypeLabel,
            style = MaterialTheme.typography.body2
        )
        Spacer(Modifier.width(12.dp))

        Text(
            text = wagerAmount,
            style = MaterialTheme.typography.body2
        )
        Spacer(Modifier.width(12.dp))

        Text(
            text = displayRunners,
            style = MaterialTheme.typography.body2
        )
    }
}
