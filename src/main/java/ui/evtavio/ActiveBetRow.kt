/*
 * Renders one account transaction as a vertical block: a header with title, status, stake and
 * bet-type chip, an optional shared-ticket cost line, a subtitle, and a total line between two
 * dividers. ActiveBetRow builds the block from BetTypeRow and BetTotalRow and passes the same
 * transaction to each. BetTypeRow in turn uses RaceInfo and BetTypeCard. The enabled flag controls
 * both the row click and whether the dots icon appears. The dots icon calls the same onRowClick
 * callback as the row, and isBetShare switches several labels and amounts between shared and
 * regular bets.
 */
package ui.evtavio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import account.models.AccountTransaction
import affiliate.theme.surfaceAccent
import app.util.empty
import app.util.hasDecimals
import app.util.toAmountFormat
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share

/**
 * Public entry point. The default no-op onRowClick means a caller that omits it gets a row that
 * shows the click ripple but does nothing.
 */
@Composable
fun ActiveBetRow(
    modifier: Modifier = Modifier,
    bet: AccountTransaction,
    onRowClick: (AccountTransaction) -> Unit = {},
    enabled: Boolean = true,
) {
    // The clickable is placed before the caller's modifier, so the touch area covers any padding
    // the caller adds. fillMaxWidth comes last and applies inside that padding.
    Column(
        modifier = Modifier
            .clickable(enabled = enabled) { onRowClick(bet) }
            .then(modifier)
            .fillMaxWidth(),
    ) {
        BetTypeRow(bet = bet)
        // The cost line and its spacer appear only for shared bets, so regular bets are 10dp
        // shorter here.
        if (bet.isBetShare) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = "${stringResource(R.string.shared_wager_ticket_cost)}:",
                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = bet.betShareCost.toAmountFormat(),
                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // A null subtitle still produces an empty bold Text plus the spacers around it, so the
        // layout height stays the same.
        Text(
            text = bet.subTitle ?: String.empty(),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(10.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
            thickness = 2.dp,
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The dots visibility follows enabled. A disabled row therefore offers neither the row
        // click nor the dots click.
        BetTotalRow(
            bet = bet,
            onDotsClick = onRowClick,
            showDots = enabled
        )
        Spacer(modifier = Modifier.height(5.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
            thickness = 2.dp,
        )
        Spacer(modifier = Modifier.height(5.dp))
    }
}

@Composable
private fun BetTotalRow(
    bet: AccountTransaction,
    onDotsClick: (AccountTransaction) -> Unit = {},
    showDots: Boolean = true,
) {
    Row {
        // Shared bets show the participant-total label and the payout. Other bets show the
        // bet-total label with a colon and the amount. Both amounts are always formatted with
        // cents.
        Text(
            text = if (bet.isBetShare) stringResource(R.string.shared_wager_participant_total_cost) else "${stringResource(R.string.bet_total_label)}:",
            modifier = Modifier.align(Alignment.CenterVertically),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
        )
        // The weighted spacer takes the leftover width, pushing the amount and the optional dots
        // to the end.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = if (bet.isBetShare) bet.payout.toAmountFormat(showCents = true) else bet.amount.toAmountFormat(showCents = true),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
        )
        if (showDots) {
            Spacer(modifier = Modifier.width(25.dp))
            // The icon has its own clickable, nested inside the row's clickable. Taps on it invoke
            // onDotsClick with the same transaction.
            Icon(
                painter = painterResource(id = R.drawable.pools_dots),
                contentDescription = stringResource(R.string.dots),
                modifier = Modifier.clickable { onDotsClick(bet) },
                tint = LocalContentColor.current
            )
        }
    }
}

/**
 * Draws a text chip on a card. The color defaults to the theme's surfaceAccent, and the text
 * defaults to the current style in bold.
 */
@Composable
fun BetTypeCard(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surfaceAccent,
    textStyle: TextStyle = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
    betType: String
){
    Card(
        modifier = modifier,
        backgroundColor = color,
    ){
        Text(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
            text = betType,
            style = textStyle
        )
    }
}

@Composable
private fun BetTypeRow(bet: AccountTransaction){
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top){
        // RaceInfo is given weight 1f, so it is measured after the right-hand cluster and gets
        // only the remaining width. A long title is therefore cut off instead of pushing the stake
        // off screen.
        RaceInfo(modifier = Modifier.weight(1f), bet = bet)
        Spacer(modifier = Modifier.width(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically){
            if(bet.isBetShare){
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = stringResource(
                        R.string.semantics_icon_label,
                        stringResource(R.string.wager_transaction_shared_bet)
                    ),
                    tint = LocalContentColor.current
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = bet.wagerAmount.toAmountFormat(keepDecimals = hasDecimals(bet.wagerAmount)),
                style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
            )
            // The chip's presence is decided by betType being non-null, but its text comes from
            // betTypeLabel.
            if(bet.betType != null){
                Spacer(modifier = Modifier.width(12.dp))
                BetTypeCard(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    betType = bet.betTypeLabel
                )
            }
        }
    }
}

@Composable
fun RaceInfo(
    modifier: Modifier = Modifier,
    bet: AccountTransaction,
){
    Column(modifier = modifier){
        // The title is uppercased and limited to one line with an ellipsis. The status below it is
        // uppercased but has no line limit.
        Text(
            text = bet.title.uppercase(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
        )
        Text(
            text = bet.status.uppercase(),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
        )
    }
}
