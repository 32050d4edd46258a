package com.zalrolin.android.data.network.models.funding

// A way a withdrawal check can be delivered, and its cost.
data class DeliveryMethodResponse(
    val id: Int?,
    val code: String?,
    val displayName: String?,
    val cost: String?
)
