package com.zalrolin.android.data.network.models.funding

// The delivery methods offered for a check withdrawal.
data class DeliveryInfoResponse(
    val deliveryMethods: List<DeliveryMethodResponse>?
)
