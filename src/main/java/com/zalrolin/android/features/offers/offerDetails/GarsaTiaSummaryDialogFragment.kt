/*
 * Shows a dialog with a Compose offers summary screen, themed with AffiliateTheme, and sends the
 * screen's bet, deposit and details clicks to one host-supplied listener, tagged with an
 * OfferActions value. Hosts build it through createInstance, which puts the offer id and claim id
 * in the fragment arguments, and then register the listener.
 */
package com.zalrolin.android.features.offers.offerDetails

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.model.status.Offer
import dagger.hilt.android.AndroidEntryPoint
import app.offers.claimedsummary.OffersLeaderboardActions
import app.offers.claimedsummary.GarsaTiaSummaryScreen
import affiliate.theme.AffiliateTheme

@AndroidEntryPoint
class GarsaTiaSummaryDialogFragment : Hilt_GarsaTiaSummaryDialogFragment() {

    private val viewModel by viewModels<GarsaTiaSummaryViewModel>()

    /**
     * Stays null until setOnOfferActionListener runs, and every click handler uses a safe call, so
     * clicks before that do nothing.
     */
    private var onOfferAction: ((OfferActions, Offer) -> Unit)? = null

    @Composable
    override fun ScreenContent() {
        // The handlers are passed by position, so swapping two of them would report clicks under
        // the wrong action.
        val offerActions = OffersLeaderboardActions(
            ::onBetNowClicked,
            ::onDepositNowClicked,
            ::onDetailsClicked
        )
        AffiliateTheme {
            GarsaTiaSummaryScreen(viewModel, offerActions, ::onClose)
        }
    }

    private fun onClose() {
        dismiss()
    }

    fun setOnOfferActionListener(block: (OfferActions, Offer) -> Unit) {
        onOfferAction = block
    }

    private fun onBetNowClicked(offer: Offer) {
        onOfferAction?.invoke(OfferActions.BET_NOW, offer)
    }

    private fun onDepositNowClicked(offer: Offer) {
        onOfferAction?.invoke(OfferActions.DEPOSIT_NOW, offer)
    }

    private fun onDetailsClicked(offer: Offer) {
        onOfferAction?.invoke(OfferActions.DETAILS, offer)
    }

    companion object {

        private const val OFFER_ID_KEY = "OFFER_ID"
        private const val OFFER_CLAIM_ID_KEY = "OFFER_CLAIM_ID"

        val TAG: String = GarsaTiaSummaryDialogFragment::class.java.simpleName

        /**
         * A null offerClaimId is still stored under its key, as a null value.
         */
        fun createInstance(offerId: Long, offerClaimId: Int?) = GarsaTiaSummaryDialogFragment().also {
            it.arguments = bundleOf(OFFER_ID_KEY to offerId, OFFER_CLAIM_ID_KEY to offerClaimId)
        }

        enum class OfferActions {
            DETAILS, BET_NOW, DEPOSIT_NOW
        }
    }
}
