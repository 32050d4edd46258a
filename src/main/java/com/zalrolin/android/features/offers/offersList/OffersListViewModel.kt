/*
 * Turns the user's login state and the chosen list tab into a LiveData list of offers for the
 * screen. getOffers switches on login state: each change picks the statuses allowed for that
 * state, maps the selected tab to a status list, gets a flow of offers from the repository, keeps
 * one collection of it running in viewModelScope and maps each emission into the sorted list for
 * the visible tab. The tab is held in selectedOffersList, which both the status mapping and the
 * final list mapping read.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model.status.Offer
import app.repositories.OffersRepository
import app.repositories.UserRepository
import com.zalrolin.android.data.enums.offers.OfferStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OffersListViewModel(
    private val offersRepo: OffersRepository,
    private val userRepo: UserRepository
) : ViewModel() {
    /**
     * Tabs of the offers list, each with its label; ALL is the default.
     */
    enum class OfferListTypes(val displayName: String) {
        ALL("All"),
        ACTIVE("Active"),
        ENDED("Ended")
    }

    /**
     * A getter, so getLoginState is called again on each access rather than stored here.
     */
    val userLoginState get() = userRepo.getLoginState()

    /**
     * Starts at ALL, and the status mapping in getOffers observes it.
     */
    private val selectedOffersList = MutableLiveData<OfferListTypes>(OfferListTypes.ALL)

    /**
     * Reads fall back to ALL when the LiveData holds null; the setter uses setValue, so it must
     * run on the main thread.
     */
    var visibleOffersList
        get() = selectedOffersList.value ?: OfferListTypes.ALL
        set(value) {
            selectedOffersList.value = value
        }

    var selectedOfferId: Long = 0

    /**
     * Holds the single live collection of the current offer flow so that a login change can stop
     * the old one.
     */
    private var offerCollectJob: Job? = null

    fun getOffers(): LiveData<List<Offer>> {
        return userLoginState.switchMap { isLoggedIn ->

            // If the user gets logged out this will keep them on the same acceptable route.
            if (!isLoggedIn) visibleOffersList = OfferListTypes.ALL

            // Logged in gives Available and Active; logged out gives Available only.
            val acceptableStatus: List<OfferStatus> =
                if (isLoggedIn) listOf(OfferStatus.Available, OfferStatus.Active)
                else listOf(OfferStatus.Available)
            // The accepted statuses to be displayed

            val statuses: LiveData<List<OfferStatus>> =  // Status list based on the list type selected
                selectedOffersList.map {
                // ACTIVE asks only for Active offers, while ENDED asks for Ended, Available and
                // Active ones.
                when (it) {
                    OfferListTypes.ACTIVE -> listOf(OfferStatus.Active)
                    OfferListTypes.ENDED -> listOf(
                        OfferStatus.Ended,
                        OfferStatus.Available,
                        OfferStatus.Active
                    )
                    // ALL, the type before any is chosen, uses the login-dependent
                    // statuses, so a logged-out user sees only Available offers.
                    OfferListTypes.ALL, null -> acceptableStatus
                }
            }

            // Observe offers for that status
            val offerFlow = offersRepo.observeOffers(statuses, isLoggedIn)
            // Cancelling first leaves only the newest flow collected; without it each login change
            // would leave an older collection running.
            offerCollectJob?.cancel()
            // An empty collect just consumes the flow, and viewModelScope cancels it when the
            // ViewModel is cleared.
            offerCollectJob = viewModelScope.launch { offerFlow.collect() }

            // Map the offers to return for the visible list
            offerFlow.asLiveData().map {
                // The tab is read at each emission, not when the switchMap branch was built.
                return@map when (visibleOffersList) {
                    OfferListTypes.ALL -> it.map { pair -> pair.offer }
                        .sortedByDescending { offer -> offer.startDate }
                    OfferListTypes.ACTIVE -> it.map { pair -> pair.offer }
                        .sortedByDescending { offer -> offer.startDate }
                    // ENDED makes one row per claim via withClaimedDetails, so an offer with three
                    // claims gives three rows and one with none gives no row; rows are sorted
                    // newest endedDate first.
                    OfferListTypes.ENDED -> it
                        .flatMap { offerPair ->
                            offerPair.claims.map { claimed ->
                            offerPair.offer.withClaimedDetails(claimed)
                        }}
                        .sortedByDescending { offer -> offer.endedDate }
                }
            }
        }
    }
}
