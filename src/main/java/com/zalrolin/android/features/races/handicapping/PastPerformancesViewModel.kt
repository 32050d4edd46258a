/*
 * Drives the past-performance screen from one StateFlow of PastPerformanceState, and every method
 * updates it by copying the current value. On creation it reads the race number, track code, track
 * type and date from the saved state, then either fetches the product list or records an error. A
 * product click sends an analytics event, then either shows login to a guest or, for a logged-in
 * user, fetches a URL pair and sets showProduct. onActivityClosed and onShowProductFailed clear
 * those flags so that a later click can go through.
 */
package com.zalrolin.android.features.races.handicapping

import account.models.PastPerformanceProduct
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import androidx.lifecycle.viewModelScope
import app.repositories.EcomProductRepo
import app.repositories.UserRepository
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PastPerformancesViewModel(private val trackRepo: TrackRepository,
                                private val eventManager: EventManager,
                                private val userRepo: UserRepository,
                                private val ecommProductRepo: EcomProductRepo,
                                private val savedStateHandle: SavedStateHandle): ViewModel() {
    private val _pastPerformanceState = MutableStateFlow(PastPerformanceState())
    val pastPerformanceState = _pastPerformanceState.asStateFlow()

    /**
     * These navigation arguments are read once, at construction; onPpProductClicked uses these
     * copies, except for its analytics code, which is read from the handle again.
     */
    val raceNumber: Int? = savedStateHandle["race_number"]
    val brisCode: String? = savedStateHandle["bris_code"]
    val trackType: String? = savedStateHandle["track_type"]
    val raceDate: String? = savedStateHandle["race_date"]

    init {
        viewModelScope.launch {
            try {
                // Any null or blank value stops the work before the network call: the error is
                // logged with all four values and then thrown, so the catch below turns it into
                // screen state.
                if (raceNumber == null || brisCode.isNullOrBlank() || trackType.isNullOrBlank() || raceDate.isNullOrBlank()) {
                    val stateError = Exception("Missing required data for API call.")

                    eventManager.logError(
                        stateError, LogCategory.PROGRAM, mapOf(
                            "brisCode" to brisCode,
                            "raceNumber" to raceNumber,
                            "raceDate" to raceDate,
                            "trackType" to trackType,
                        )
                    )

                    throw stateError
                }

                // After the check above, the four values are smart-cast to non-null types.
                fetchPpProducts(raceNumber, brisCode, trackType, raceDate)
            } catch (ex: Exception) {
                // Both the validation error and any exception from the fetch end up here: loading
                // ends, the product list is emptied and the error carries the generic message
                // resource.
                _pastPerformanceState.value = _pastPerformanceState.value.copy(
                    loading = false,
                    pPProductError = EcommProductError(
                        ex, R.string.past_performances_error_message
                    ),
                    pastPerformanceProducts = listOf()
                )
            }
        }
    }

    private suspend fun fetchPpProducts(
        raceNumber: Int, brisCode: String, trackType: String, raceDate: String
    ) {
        // loading is set before the suspend call so the state reads as an initial load (loading,
        // no data, no error) while it waits.
        _pastPerformanceState.value = _pastPerformanceState.value.copy(loading = true)
        val productList = ecommProductRepo.fetchPastPerformanceData(
            race = raceNumber,
            track = brisCode,
            trackType = trackType,
            raceDate = raceDate
        )

        // This runs only if the repository returns; an exception skips it and is handled by the
        // catch in init.
        _pastPerformanceState.value = _pastPerformanceState.value.copy(
            loading = false,
            pastPerformanceProducts = productList
        )
    }

    /**
     * Resets both flags after the login or product screen closes; until then, onPpProductClicked
     * ignores clicks.
     */
    fun onActivityClosed() {
        _pastPerformanceState.value = _pastPerformanceState.value.copy(
            showLogin = false, showProduct = false
        )
    }

    fun onPpProductClicked(product: PastPerformanceProduct) {
        // The analytics event is sent on every click, even one the guard below then ignores; a
        // missing track code is sent as String.empty.
        eventManager.trackEvent(AnalyticsEvent.PpDownload(product.productCode, savedStateHandle["bris_code"] ?: String.empty))

        // Stops a second login or product screen from opening while one is still showing.
        if (_pastPerformanceState.value.showLogin || _pastPerformanceState.value.showProduct) return

        if (userRepo.isLoggedIn()) {
            // Call is logged in. Retrieve product.
            viewModelScope.launch {
                _pastPerformanceState.value = _pastPerformanceState.value.copy(loading = true)

                try {
                    // A null track type, date or code is passed as String.empty, and a null result
                    // is replaced by a pair of String.empty values before the check below.
                    val urlPair = ecommProductRepo.getProductPDFUrl(
                        product, trackType ?: String.empty, raceDate ?: String.empty, brisCode ?: String.empty
                    ) ?: Pair(String.empty, String.empty)

                    // Only a non-blank first element opens the product; otherwise loading ends
                    // with an error.
                    if (urlPair.first.isNotBlank()) {
                        _pastPerformanceState.value = _pastPerformanceState.value.copy(
                            loading = false,
                            pPProductError = null,
                            showLogin = false,
                            showProduct = true,
                            productUrl = urlPair
                        )
                    } else {
                        // The error is set here without throwing, so the loaded product list and
                        // the flags stay as they were.
                        _pastPerformanceState.value = _pastPerformanceState.value.copy(
                            loading = false,
                            pPProductError = EcommProductError(
                                Exception("No product URL returned."), R.string.past_performances_error_message
                            )
                        )
                    }

                } catch (ex: Exception) {
                    // Unlike a failure in init, a failed URL fetch keeps the product list that is
                    // already loaded.
                    _pastPerformanceState.value = _pastPerformanceState.value.copy(
                        loading = false,
                        pPProductError = EcommProductError(
                            ex, R.string.past_performances_error_message
                        )
                    )
                }
            }
        } else {
            // Call is not logged in. Show login.
            _pastPerformanceState.value = _pastPerformanceState.value.copy(
                showLogin = true,
                showProduct = false
            )
        }
    }

    /**
     * Used when the product cannot be displayed: it switches to the no-viewer message and clears
     * showProduct so the next click is not blocked; loading is left unchanged.
     */
    fun onShowProductFailed(ex: Exception) {
        _pastPerformanceState.value = _pastPerformanceState.value.copy(
            pPProductError = EcommProductError(
                ex, R.string.past_performance_error_no_pdf_viewer
            ), showProduct = false
        )
    }
}
