/*
 * Wraps a result's track and details, and its companion defines two-letter status codes as
 * compile-time constants.
 */
package com.zalrolin.android.data.network.models.races

import com.zalrolin.android.data.network.models.ResultsTrackResponse

data class ResultsResponse(
    val track: ResultsTrackResponse,
    val brinoLix: ResultsResponseDetails
) {
    companion object {
        /**
         * Refunds, carryovers and partial payouts each have their own distinct code.
         */
        const val REFUNDED_CODE = "RF"

        const val CARRYOVER = "CA"

        const val PARTIAL_PAYOUT = "OF"
    }
}
