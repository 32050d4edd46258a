package com.zalrolin.android.data.network.models

// One entry of the account history.
data class Transaction(
    val transactionId: String?,
    val transactionType: String?,
    val typeStatus: String?,
    val status: String?,
    val category: String?,
    val title: String?,
    val reason: String?,
    val dateTime: Long?,
    val atabCode: String?,
    val race: String?,
    val runners: String?,
    val wagerAmount: String?,
    val profitLoss: String?,
    val refundAmount: String?,
    val cancelAllowed: Boolean?
)
