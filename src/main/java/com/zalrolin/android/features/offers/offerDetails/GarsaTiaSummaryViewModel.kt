/*
 * Loads one offer for a summary screen from IDs in the saved state, merging claim details when a
 * claim ID is present, and exposes the result as Compose state that only this view model writes.
 * Promo offers also get leaderboard data, fetched in a separate coroutine with its own loading
 * flag.
 */
package com.zalrolin.android.features.offers.offerDetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.garsatia.GarsaTiaSummaryUIState as GarsaTiaSummaryState
import app.repositories.OffersRepository
import kotlinx.coroutines.launch

class GarsaTiaSummaryViewModel(
    savedStateHandle: SavedStateHandle,
    private val offersRepo: OffersRepository
): ViewModel() {

    /**
     * Starts with details loading so the screen shows progress before the first fetch completes.
     */
    var uiState by mutableStateOf(GarsaTiaSummaryState(detailsLoading = true))
        private set

    init {
        val offerId = savedStateHandle.get<Long>("OFFER_ID")
        val offerClaimId = savedStateHandle.get<Int>("OFFER_CLAIM_ID")
        viewModelScope.launch {
            // A missing claim ID skips this lookup, leaving the offer unmerged.
            val offerClaim = offerClaimId?.let { offersRepo.getOfferDetails(it) }
            // Merge the claim's details into the offer when a claim was found
            val offer = offersRepo.getOfferById(offerId)?.let { selectedOffer ->
                if (offerClaim == null) selectedOffer else selectedOffer.withClaimedDetails(offerClaim)
            }
            if (offer?.isPromoOffer == true) {
                // Each update copies the current uiState, so the two coroutines' loading flags
                // don't overwrite each other.
                viewModelScope.launch {
                    uiState = uiState.copy(leaderboardLoading = true)
                    val leaderboard = offersRepo.fetchLeaderboardDetails(offer.offerId)
                    // This mutates the offer object already published, so the next copy
                    // republishes it for observers.
                    offer.tracker = leaderboard
                    uiState = uiState.copy(offer = offer, leaderboardLoading = false)
                }
            }
            uiState = uiState.copy(offer = offer, detailsLoading = false)
        }
    }

}
