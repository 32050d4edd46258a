/*
 * Shows an amount as text, prefixed by a winning icon when isWinning is set. The icon and the text
 * share one colour.
 */
package ui.evtavio

import affiliate.theme.getDefaultTone
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R

@Composable
fun renderTransactionAmount(
    amount: String,
    isWinning: Boolean = false,
    isDisabled: Boolean = false
) {
    // The first matching case wins, so disabled beats winning. A disabled winning amount is drawn
    // in the error colour but still shows the icon, because that check reads isWinning alone.
    // Otherwise the inherited content colour is kept.
    val overrideColor = when {
        isDisabled -> MaterialTheme.colors.error
        isWinning -> MaterialTheme.colors.getDefaultTone()
        else -> LocalContentColor.current
    }
    Row {
        if (isWinning) {
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_winning),
                contentDescription = stringResource(id = R.string.winning_wager_description),
                tint = overrideColor
            )
        }
        Text(
            text = amount,
            style = MaterialTheme.typography.body1.copy(color = overrideColor)
        )
    }
}
