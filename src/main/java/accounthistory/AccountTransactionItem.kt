/*
 * Renders one account-history transaction as a clickable column of up to three rows. The rows are
 * a bet row shown only for wagers, a title row with the formatted amount and an optional winning
 * icon, and a subtitle row that always ends in a dots icon. AccountTransactionItem reads the
 * transaction's flags and passes plain values to private row composables, so each row depends only
 * on its arguments. When no click handler is given, taps go to TransactionItemNoOpAction and do
 * nothing.
 */
package accounthistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import affiliate.theme.getDefaultTone
import app.util.formatAmount
import app.util.hasDecimals
import account.models.AccountTransaction
import com.zalrolin.android.data.enums.BetTypes
import ui.evtavio.BetTypeCard
import modifiers.trailingIcon
import java.math.BigDecimal

/**
 * Represents how a single transaction item is displayed.
 */
@Composable
fun AccountTransactionItem(
    transaction: AccountTransaction,
    onTransactionItemClick: () -> Unit = TransactionItemNoOpAction
) {
    // Clickable comes before padding, so the 15dp padding area also responds to taps.
    Column(
        modifier = Modifier
            .clickable { onTransactionItemClick() }
            .padding(15.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        // Non-wager transactions skip the bet row and start with the title.
        if (transaction.isWager) {
            BetTypeRow(
                transaction.betType,
                transaction.betTypeLabel,
                transaction.wagerAmount,
                transaction.displayRunners
            )
        }
        // The winner flag is true for any open wager, or for a frozen wager whose amount is above
        // zero, so a frozen wager with amount 0 gets no winning icon.
        TitleWithAmountRow(
            transaction.title,
            transaction.isFrozenWager,
            transaction.isOpenWager || (transaction.isFrozenWager && transaction.amount > BigDecimal.ZERO),
            transaction.amount
        )
        SubTitleRow(transaction.subTitle)
    }
}

@Composable
private fun BetTypeRow(
    betType: BetTypes?,
    betTypeLabel: String?,
    amount: BigDecimal?,
    runners: String?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card shows only when betType is non-null, yet its text comes from betTypeLabel, so a
        // null label gives a card with empty text.
        betType?.let {
            BetTypeCard(betType = betTypeLabel.orEmpty())
        }
        // Decimals are shown only when hasDecimals reports that the amount has them, and the
        // spacer and text are skipped when the formatted result is blank.
        val betAmount = amount.formatAmount(showDecimals = amount.hasDecimals())
        if (!betAmount.isBlank()) {
            Spacer(modifier = Modifier.width(5.dp))
            Text(betAmount, fontWeight = FontWeight.Bold)
        }
        if (!runners.isNullOrBlank()) {
            Spacer(modifier = Modifier.width(50.dp))
            Text(runners, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
private fun SubTitleRow(subTitle: String) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
    ) {
        // A blank subtitle leaves only the spacer and the dots icon in the row.
        if (!subTitle.isBlank()) {
            Text(subTitle.uppercase(), fontWeight = FontWeight.Bold)
        }
        // The weighted spacer takes all leftover width, pushing the dots icon to the end.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.pools_dots),
            contentDescription = stringResource(id = R.string.dots),
            modifier = Modifier.trailingIcon(),
            tint = LocalContentColor.current
        )
    }
}

@Composable
private fun TitleWithAmountRow(
    title: String,
    isFrozen: Boolean,
    isWinner: Boolean,
    amount: BigDecimal?
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The weight lets the title fill only what the icon and amount leave, truncating it to one
        // ellipsized line instead of crowding them out.
        Text(
            text = title.uppercase(),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        if (isWinner) {
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_winning),
                contentDescription = stringResource(
                    R.string.winning_wager_description
                ),
                tint = if (isFrozen) {
                    MaterialTheme.colors.primary
                } else {
                    MaterialTheme.colors.getDefaultTone()
                }
            )
        }

        val adjustedAmount = amount.formatAmount(showSymbol = true)
        if (!adjustedAmount.isBlank()) {
            Text(
                adjustedAmount,
                color = if (isFrozen) {
                    MaterialTheme.colors.primary
                } else if (isWinner) {
                    MaterialTheme.colors.getDefaultTone()
                } else {
                    MaterialTheme.colors.onSurface
                },
                fontWeight = FontWeight.Bold
            )
        }
    }
}
