/*
 * Carries the optional message returned for a finish-order call.
 */
package com.zalrolin.android.data.network.models

data class FinishOrderResponse(
    val message: String?
)
