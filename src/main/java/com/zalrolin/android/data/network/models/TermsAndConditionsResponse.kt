/*
 * Gson fills the nullable terms text from the terms_and_conditions JSON key.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class TermsAndConditionsResponse(
    @SerializedName("terms_and_conditions")
    val termsAndConditions: String?
)
