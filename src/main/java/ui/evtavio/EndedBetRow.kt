/*
 * Renders one settled wager as a tappable card. The top row shows race info and a colored payout,
 * the second row shows bet type, stake and runners, and a dots icon sits at the bottom right.
 * EndedBetRow stacks BetTypeRow over PoolDetailsRow, and both only read the passed
 * AccountTransaction and hold no state. The card and the icon call the same onClick with the bet.
 */
package ui.evtavio

import account.models.AccountTransaction
import affiliate.theme.defaultTone
import app.util.empty
import app.util.format
import app.util.isZero
import app.util.toDecimal
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

@Composable
fun EndedBetRow(
    modifier: Modifier = Modifier,
    bet: AccountTransaction,
    onClick: AccountTransaction.() -> Unit = {},
    enabled: Boolean = true
) {
    // clickable comes before the caller's modifier, so any padding the caller adds is inside the
    // tap area; enabled only turns off this card-wide click.
    Column(
        modifier = Modifier
            .clickable(
                enabled = enabled,
                onClick = { onClick(bet) }
            )
            .then(modifier)
            .fillMaxWidth()
    ) {
        BetTypeRow(bet)
        Spacer(Modifier.height(10.dp))
        PoolDetailsRow(bet)
        // This clickable ignores enabled, so the dots icon still calls onClick when the card is
        // disabled.
        Icon(
            modifier = Modifier
                .align(Alignment.End)
                .clickable(
                    onClick = { onClick(bet) }
                ),
            painter = painterResource(R.drawable.pools_dots),
            contentDescription = stringResource(R.string.dots),
            tint = LocalContentColor.current
        )
    }
}

@Composable
private fun BetTypeRow(bet: AccountTransaction) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Weight 1f gives RaceInfo all width left after the amount row, which pushes the amount to
        // the right edge.
        RaceInfo(Modifier.weight(1f), bet)
        Spacer(Modifier.width(12.dp))
        Row(
            modifier = Modifier.align(Alignment.Top),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only an amount strictly above zero counts as won; zero or a negative amount gets no
            // icon.
            val won = bet.amount > 0.toDecimal()
            // A frozen wager takes primary whether won or not; otherwise a win takes defaultTone,
            // e.g. frozen 5 is primary, unfrozen 5 is defaultTone, 0 keeps the current content
            // color.
            val color = if (bet.isFrozenWager)
                MaterialTheme.colors.primary
            else if (won)
                MaterialTheme.colors.defaultTone
            else LocalContentColor.current
            if (won)
                Icon(
                    painter = painterResource(id = R.drawable.ic_icon_winning),
                    contentDescription = stringResource(id = R.string.winning_wager_description),
                    tint = if (bet.isFrozenWager)
                        MaterialTheme.colors.primary
                    else MaterialTheme.colors.defaultTone
                )
            // The 10dp start padding applies even when no win icon precedes the text.
            Text(
                text = bet.amount.format(includeCurrency = true),
                style = LocalTextStyle.current.copy(color = color, fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(start = 10.dp)
            )
        }
    }
}

@Composable
private fun PoolDetailsRow(bet: AccountTransaction) {
    Row(
        modifier = Modifier
    ) {
        Text(
            text = bet.betTypeLabel,
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.width(20.dp))
        Text(
            text = bet.wagerAmount.format(showZeroAsNoSign = bet.wagerAmount.isZero()),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.width(20.dp))
        // Null runners show as empty text, and the spacers before it stay in place.
        Text(
            text = bet.displayRunners ?: String.empty,
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
        )
    }
}
