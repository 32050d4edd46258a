package com.zalrolin.android.data.network.models

import tf.c_2

/**
 * termsAndConditions is nullable, so callers must handle a response that carries no terms text.
 */
data class TermsAndConditionsResponse(
    @c_2("terms_and_conditions")
    val termsAndConditions: String?
)
