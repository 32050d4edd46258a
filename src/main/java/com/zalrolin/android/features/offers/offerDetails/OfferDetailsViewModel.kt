/*
 * Loads one offer into LiveData held by the view model and lets the user claim it, reporting login
 * requests and errors as one-shot events. loadOffer chooses a lookup by uuid, then by offer code,
 * then by id, and stores the result. claimOffer reads that stored offer, so it does nothing until
 * a load has completed. A successful claim replaces the stored offer with the one the repository
 * returns.
 */
package com.zalrolin.android.features.offers.offerDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import app.model.status.Offer
import app.repositories.OffersRepository
import app.repositories.UserRepository
import app.util.Event
import com.zalrolin.android.R
import com.zalrolin.android.data.network.CdiNetworkException
import kotlinx.coroutines.launch

class OfferDetailsViewModel(
    private val userRepo: UserRepository,
    private val offersRepo: OffersRepository,
    private val eventManager: EventManager
) : ViewModel() {

    private val _offerLiveData: MutableLiveData<Offer> = MutableLiveData()
    private val _requestLogin: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val requestLogin: LiveData<Event<Boolean>> = _requestLogin

    private val _errorLiveData: MutableLiveData<Event<Int?>> = MutableLiveData()
    val errorLiveData: LiveData<Event<Int?>> = _errorLiveData

    val offer: Offer?
        get() {
            return _offerLiveData.value
        }

    fun claimOffer() {
        // With no offer loaded, the call returns before any analytics event is tracked.
        val offer = _offerLiveData.value ?: return
        eventManager.track(AnalyticsEvent.BonusOptInAttempt(offer.offerId, offer.name))
        if (!isUserLoggedIn()) {
            // The event carries offer.requiresRegistration, and no claim is attempted while logged
            // out.
            _requestLogin.value = Event(offer.requiresRegistration)
            return
        }

        viewModelScope.launch {
            try {
                // A missing user id is sent to the repository as 0.
                _offerLiveData.value = offersRepo.claimOffer(offer, userRepo.getUserId() ?: 0)
            } catch (e: Exception) {
                eventManager.logError(e, LogCategory.OFFERS, mapOf("offerCode" to offer.offerCode))
                // Unauthorized failures carry no error message
                val unauthorized = (e as? CdiNetworkException)?.isUnauthorized ?: false
                // Example: a CdiNetworkException with isUnauthorized true emits Event(null), while
                // any other exception emits claim_offer_error.
                _errorLiveData.value = Event(if (!unauthorized) R.string.claim_offer_error else null)
            }
        }
    }

    fun isUserLoggedIn(): Boolean {
        return userRepo.isLoggedIn()
    }

    fun loadOffer(offerCode: String?, offerId: Long, uuid: String?): LiveData<Offer> {
        viewModelScope.launch {
            // Example: a uuid of "  " is blank, so a non-blank offerCode is used instead. If both
            // are blank, offerId is used even when it is 0. The uuid is passed to getOfferByCode.
            _offerLiveData.value = when  {
                !uuid.isNullOrBlank() -> offersRepo.getOfferByCode(uuid)
                !offerCode.isNullOrBlank() -> offersRepo.getOffer(offerCode)
                else -> offersRepo.getOfferById(offerId)
            }
        }
        // The LiveData is returned at once, before the coroutine has set its value.
        return _offerLiveData
    }
}
