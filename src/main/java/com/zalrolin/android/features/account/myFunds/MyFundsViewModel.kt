/*
 * Supplies the My Funds balance through AccountBalanceProvider, backed by the injected
 * FundingRepository. It starts one balance fetch when created and exposes whether a deposit would
 * be the first.
 */
package com.zalrolin.android.features.account.myFunds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.features.funding.AccountBalanceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repositories.FundingRepository

@HiltViewModel
class MyFundsViewModel @Inject constructor(override val fundingRepo: FundingRepository): ViewModel(),
AccountBalanceProvider {
    init {
        viewModelScope.launch {
            fetchAccountBalance()
        }
    }

    val isFirstTimeDeposit: Boolean
        get() = fundingRepo.noneAvailable
}
