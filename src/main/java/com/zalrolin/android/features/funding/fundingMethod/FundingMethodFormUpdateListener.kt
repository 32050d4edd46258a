/*
 * Callbacks a form uses to report field changes with their validity, to request a dialog, and
 * optionally to signal a permanent error.
 */
package com.zalrolin.android.features.funding.fundingMethod

import androidx.appcompat.app.AppCompatDialogFragment

interface FundingMethodFormUpdateListener {

    fun onInputUpdated(
        fieldName: String,
        formData: Map<String, String?>,
        isValid: Boolean
    )

    fun onShowDialog(dialog: AppCompatDialogFragment)

    fun onPermanentError(message: String) {}

}
