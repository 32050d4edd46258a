/*
 * Loads one offer by id from the repository inside a liveData block and emits the result, which
 * may be null, a single time.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.model.status.Offer
import app.repositories.OffersRepository

class AllOffersItemViewModel(val offersRepo: OffersRepository) : ViewModel() {

    fun getOffer(offerId: Long?): LiveData<Offer?> = liveData {
        emit(offersRepo.getOfferById(offerId))
    }
}
