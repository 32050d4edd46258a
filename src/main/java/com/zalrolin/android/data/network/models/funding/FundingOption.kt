package com.zalrolin.android.data.network.models.funding

// One funding method the account can use, with its limits.
data class FundingOption(
    val fundId: Int,
    val displayOrder: Int,
    val enabled: Boolean,
    val locked: Boolean,
    val verified: Boolean,
    val accountInfo: String?,
    val firstTimeDepositAmount: String?,
    val initialMinDeposit: String?,
    val initialMaxDeposit: String?,
    val maxDeposit: String?,
    val minTransactionAmount: String?,
    val pendingDepositAmount: String?,
    val flatFee: String?
)
