package com.zalrolin.android.data.network.models.bravotra

// One placed bet of a betslip reply.
data class BetResponse(
    val serialNumber: String?,
    val status: String?,
    val message: String?,
    val errorCode: Int?
)
