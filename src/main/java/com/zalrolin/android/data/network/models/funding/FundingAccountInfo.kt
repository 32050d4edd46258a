package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

// The account's funding methods, saved cards and last used method and amount.
data class FundingAccountInfo(
    val fundingOptions: List<FundingOption>,
    val cardTokens: CardTokens?,
    val lastFundingMethod: String?,
    val lastWithdrawalMethod: String?,
    val lastFundingAmount: String?
) : LegacyApiResponseWrapper()
