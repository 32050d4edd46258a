package com.zalrolin.android.data.network.models.funding

// Result of a funding transaction: a code, the message and its arguments, the status and the raw response text.
data class DepositDetails(
    val errorCode: Int,
    val errorMessage: String?,
    val messageArgs: List<String>?,
    val status: String?,
    val response: String?,
    val transactionId: String? = null
)
