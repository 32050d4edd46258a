/*
 * Extracts an order-tracking URL from a PayNearMe initiate response. The URL is kept only when the
 * response is present, the URL is non-blank, the status is not "failure" and there is no error
 * message; otherwise trackingUrl is null.
 */
package app.funding

import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse

class PayNearMeTracking(val trackingUrl: String?) {

    companion object {
        fun fromResponse(payNearMeResponse: PayNearMeInitiateResponse): PayNearMeTracking {
            val response = payNearMeResponse.response
            var trackingUrl: String? = null
            response?.let {
                if (!it.orderTrackingURL.isNullOrBlank() && it.status != "failure"
                    && it.errorMessage == null) {
                    trackingUrl = it.orderTrackingURL
                }
            }

            return PayNearMeTracking(trackingUrl)
        }
    }
}
