/*
 * Gson model for the reply to an offer claim: it adds a nullable opt-in, read from the "OptIn"
 * JSON key, to the fields of its wrapper base.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class ClaimOfferResponse(
    @SerializedName("OptIn") val optIn: OptIn?
) : LegacyApiResponseWrapper() {
    companion object {
        const val OFFER_ASSIGNMENT_STATUS_ACTIVE = "active"
        const val OFFER_ASSIGNMENT_STATUS_OPTED_IN = "opted-in"
        const val OFFER_ASSIGNMENT_STATUS_COMPLETED = "completed"

        const val OFFER_TYPE_PROMO = "PROMO"
        const val OFFER_TYPE_BONUS = "BONUS"
    }
}
