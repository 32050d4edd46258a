/*
 * Tells FundingActivity whether a deposit is a first one, which is true exactly when the injected
 * FundingRepository reports none available.
 */
package com.zalrolin.android.features.funding

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repositories.FundingRepository

@HiltViewModel
class FundingActivityViewModel @Inject constructor(private val fundingRepo: FundingRepository) : ViewModel() {

    fun isFirstTimeDeposit(): Boolean {
        return fundingRepo.isNoneAvailable()
    }
}
