/*
 * Lets an implementer get balance access by supplying only a FundingRepository: one default method
 * fetches from it by suspending, the other returns its observable state.
 */
package com.zalrolin.android.features.funding

import app.repositories.FundingRepository
import java.math.BigDecimal
import kotlinx.coroutines.flow.StateFlow

interface AccountBalanceProvider {
    val fundingRepo: FundingRepository

    suspend fun fetchAccountBalance(): BigDecimal? = fundingRepo.fetchAccountBalance()
    fun getAccountBalance(): StateFlow<BigDecimal> = fundingRepo.balance
}
