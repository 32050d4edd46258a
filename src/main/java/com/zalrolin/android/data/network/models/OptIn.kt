package com.zalrolin.android.data.network.models

// The opt-in part of a claim-offer reply.
data class OptIn(
    val status: Status?,
    val offerAssignmentStatus: String?,
    val bonusDisplayName: String?,
    val bonuses: List<OptInBonus>?
) {
    data class Status(
        val code: String?
    )
}
