/*
 * Shows the summary of a claimed offer inside a modal dialog. GarsaTiaSummaryScreen reads the view
 * model's uiState and picks one body: a pulsing loader while details load, the offer content once
 * an offer is present, or a generic error otherwise. GarsaTiaSummaryContent builds a scrolling
 * list of rows that depend on the offer's status and promo flags. Leaderboard rows, or their
 * loading or error placeholders, follow those rows, and an actions column sits below the list. The
 * display mode is passed unchanged down to that actions column.
 */
package app.offers.claimedsummary

import affiliate.theme.getDefaultTone
import jalranix.ModalJalraNix
import app.model.status.Offer
import app.model.status.formatDateRange
import app.model.status.formatDateTime
import app.model.status.formatEndDate
import app.model.status.formatEndDateTime
import app.model.status.formatEndDateTimeFull
import app.model.status.formatEndTime
import app.ui.common.IndicatorStyle
import app.ui.common.CdiInfoView as InfoView
import app.ui.common.LoadingIndicator
import app.util.formatCurrency
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryViewModel
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.math.BigDecimal

@Composable
internal fun GarsaTiaSummaryContent(offer: Offer, leaderboardLoading: Boolean = false, displayMode: GarsaTiaDetailDisplayMode = GarsaTiaDetailDisplayMode.default()) {

    Column(Modifier.fillMaxWidth()) {
        // weight(1f) gives the list only the height left after the actions column is measured, so
        // a long list scrolls within that space.
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {

            item {
                Spacer(modifier = Modifier.height(24.dp))
                Text(offer.name.uppercase(), modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), style = MaterialTheme.typography.h6)
            }

            // This row is added only when the offer has a playthrough. A missing minAmount is
            // passed as a zero deposit.
            offer.playthrough?.let { playthrough ->
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                    PlaythroughIndicator(playthrough, awardedAmount = offer.amount, depositAmount = offer.minAmount ?: BigDecimal.ZERO)
                }
            }

            item {
                OfferSummarySection(
                    label = stringResource(R.string.claimed_offer_summary_status_title).uppercase()
                ) {
                    // Status text rule: an ended promo that is expired shows the expired string,
                    // and an ended promo that is not expired shows the opted-out string. Every
                    // other case, including ended non-promo and active offers, shows
                    // assignmentStatus as it is.
                    val isEndedPromo = offer.status == OfferStatus.Ended && offer.isPromo
                    val statusText = if(isEndedPromo && offer.isExpired) stringResource(R.string.offer_status_expired) else if (isEndedPromo && !offer.isExpired) stringResource(R.string.offer_status_opted_out) else offer.assignmentStatus
                    // Only active offers get the theme's default tone. All other statuses inherit
                    // the surrounding content color.
                    val textColor = if (offer.status == OfferStatus.Active) getDefaultTone(MaterialTheme.colors) else LocalContentColor.current
                    Text(statusText.uppercase(), modifier = Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.subtitle1.copy(color = textColor))
                }
            }

            // Only Active and Ended add detail rows. Any other status goes straight to the
            // leaderboard section.
            when(offer.status) {

                OfferStatus.Active -> {

                    // Both rows under the opt-in labels take their values from the end-date and
                    // end-time formatters.
                    item { OfferSummaryItem(title = R.string.claimed_offer_summary_opt_in_date, value = offer.formatEndDate()) }
                    item { OfferSummaryItem(title = R.string.claimed_offer_summary_opt_in_time, value = offer.formatEndTime()) }
                }

                OfferStatus.Ended -> {

                    // Amount rows appear only for non-promo offers. Promo offers start at the type
                    // row.
                    if(!offer.isPromo) {
                        item { OfferSummaryItem(title = R.string.claimed_offer_summary_offer_amount_title, value = formatCurrency(offer.amount)) }
                        item { OfferSummaryItem(title = R.string.claimed_offer_summary_amount_awarded_title, value = formatCurrency(offer.amountAwarded)) }
                    }
                    item {
                        OfferSummaryItem(title = R.string.claimed_offer_summary_offer_type_title, value = if(offer.isPromo) stringResource(id = R.string.offer_type_promo) else stringResource(id = R.string.offer_type_bonus))
                    }
                    // Example: an ended promo that is not expired gets the type, date range,
                    // opt-out and opt-in rows. An expired promo gets the same rows without
                    // opt-out. A non-promo offer gets amount, awarded, type, completed and opt-in.
                    if(!offer.isPromo) {
                        item { OfferSummaryItem(title = R.string.claimed_offer_summary_completed_title, value = offer.formatDateTime()) }
                    } else {
                        item { OfferSummaryItem(title = R.string.claimed_offer_summary_offer_dates, value = offer.formatDateRange()) }
                        if (!offer.isExpired)
                            item { OfferSummaryItem(title = R.string.claimed_offer_summary_opt_out_date, value = offer.formatEndDateTimeFull()) }
                    }
                    // This row closes every ended offer, promo or not.
                    item { OfferSummaryItem(title = R.string.claimed_offer_summary_opt_in_date, value = offer.formatEndDateTime()) }
                }

                else -> { }
            }

            // The loading flag wins over offer data, so the spinner shows even for offers that are
            // not promo offers. The leaderboard itself is shown only for isPromoOffer, which is a
            // separate flag from isPromo used above.
            if(leaderboardLoading) {
                item {
                    LeaderboardLoadingIndicator()
                }
            } else if(offer.isPromoOffer) {
                // A non-null tracker is expanded into list items with 16dp padding. A null tracker
                // falls through the elvis to a single error item.
                offer.tracker?.let { leaderboard ->
                    this.addLeaderboardItems(leaderboard, 16.dp)
                } ?: item {
                    LeaderboardError()
                }
            }

        }

        //Fixed column at bottom so actions buttons stay in view even if the table is taller
        OfferActionsColumn(modifier = Modifier.background(color = MaterialTheme.colors.background).padding(top = 20.dp), offer = offer, actions = displayMode)
    }
}

/**
 * Centers a spinner above a loading message, starting 50dp below the top of the space it fills.
 */
@Composable
internal fun LeaderboardLoadingIndicator() {
    Column(
        modifier = Modifier
            .padding(top = 50.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = MaterialTheme.colors.primary, strokeWidth = 3.dp)
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = stringResource(R.string.offer_leaderboard_loading_msg))
    }
}

/**
 * A full-width error view with a warning icon, an uppercase title and a message. The icon has a
 * null contentDescription, so accessibility services treat it as decorative.
 */
@Composable
fun GarsaTiaSummaryError() {
    InfoView(
        modifier = Modifier.fillMaxWidth(),
        icon = { Icon(Icons.Filled.Warning, contentDescription = null) },
        title = stringResource(R.string.error_sorry_title).uppercase(),
        details = { Text(stringResource(R.string.error_sorry_message)) }
    )
}

@Composable
fun GarsaTiaSummaryScreen(
    viewModel: GarsaTiaSummaryViewModel,
    displayMode: GarsaTiaDetailDisplayMode = GarsaTiaDetailDisplayMode.default(),
    onBackClicked: () -> Unit = {}
) {
    // The state starts as visible, so the modal opens as soon as the screen composes. Closing is
    // left to onBackClicked.
    val showDialog = MutableTransitionState(true)
    ModalJalraNix(
        visible = showDialog,
        color = Color.Yellow,
        title = stringResource(id = R.string.claimed_offer_summary_title),
        showHeader = true,
        onClose = onBackClicked,
    ) {
        // Checks run in order: loading first, so any offer already in the state is hidden while
        // details reload. If loading is done and the offer is still null, the error view is shown.
        viewModel.uiState.apply {
            if (detailsLoading) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // fillMaxWidth(0.5f) is followed by fillMaxSize(), and the later modifier sets
                    // the final width, so the loader is centered within the full dialog body.
                    LoadingIndicator(style = IndicatorStyle.Pulsing, color = MaterialTheme.colors.primary)
                }
            } else if (offer != null) {
                GarsaTiaSummaryContent(
                    offer = offer,
                    leaderboardLoading = leaderboardLoading,
                    displayMode = displayMode
                )
            } else {
                GarsaTiaSummaryError()
            }
        }
    }
}
