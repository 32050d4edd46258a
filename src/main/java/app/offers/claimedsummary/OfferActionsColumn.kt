/*
 * Renders the action area for one offer. A details icon is always shown. While the offer's status
 * is Active, one full-width button is also shown, and its kind depends on whether the offer
 * requires a deposit. Each control passes the offer to the matching callback in
 * OffersLeaderboardActions, so these composables hold no state and the caller decides what each
 * click does.
 */
package app.offers.claimedsummary

import affiliate.theme.getDefaultTone
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.status.Offer
import app.ui.common.LabeledIcon
import app.ui.common.DetailActionsColumn
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferStatus

/**
 * Falls back to OffersLeaderboardActions.Default when the caller passes no actions. The offer is
 * captured in every click lambda, so each callback receives the offer from the latest composition.
 */
@Composable
fun OfferActionsColumn(
    modifier: Modifier = Modifier,
    offer: Offer,
    actions: OffersLeaderboardActions = OffersLeaderboardActions.Default,
) {
    DetailActionsColumn(
        modifier = modifier, 
        actionRowContent = {
            OfferDetailsButton { 
                // The details slot is filled whatever the offer's status, unlike the extra content
                // below.
                actions.onDetailsClicked(offer)
            }
        },
        extraContent = {
            if (offer.status == OfferStatus.Active) {
                // Offers with any status other than Active get no deposit or bet button. The two
                // callbacks are wrapped here, so the content composable only sees plain () -> Unit
                // and never the offer itself.
                OfferActionsColumnContent(offer.requiresDeposit, { actions.onDepositNowClicked(offer) }) { actions.onBetNowClicked(offer) }
            }
        }
    )
}

@Composable
private fun OfferActionsColumnContent(
    requiresDeposit: Boolean,
    onDepositNowClicked: () -> Unit,
    onBetNowClicked: () -> Unit,
) {
    // Exactly one button is shown. When requiresDeposit is true it is an outlined deposit-now
    // button, otherwise a solid bet-now button. Both fill the width, upper-case their label and
    // use the theme's default tone.
    if (requiresDeposit) {
        app.ui.buttons.cdiOutlinedButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.deposit_now_action).uppercase(),
            colors = app.ui.buttons.outlinedButtonColors(
                buttonDefaults = ButtonDefaults,
                tone = MaterialTheme.colors.getDefaultTone(),
            ),
            onClick = onDepositNowClicked,
        )
    } else {
        app.ui.buttons.cdiButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.action_bet_now).uppercase(),
            colors = app.ui.buttons.solidButtonColors(
                buttonDefaults = ButtonDefaults,
                tone = MaterialTheme.colors.getDefaultTone(),
            ),
            onClick = onBetNowClicked,
        )
    }

}

@Composable
private fun OfferDetailsButton(
    onClick: () -> Unit = {},
) {
    LabeledIcon(labelResKey = R.string.claimed_offer_summary_details_button_title) {
        // The 48 dp size and the clickable modifier sit on the icon, not on the label, so only the
        // icon area reacts to taps. Its content description reuses the label string.
        Icon(
            painter = painterResource(R.drawable.ic_icon_details),
            contentDescription = stringResource(R.string.claimed_offer_summary_details_button_title),
            modifier = Modifier
                .size(48.dp)
                .clickable { onClick() },
            tint = LocalContentColor.current,
        )
    }
}
