/*
 * Contract for a funding method form that reports edits to a listener, validates itself and
 * exposes its values keyed by string.
 */
package com.zalrolin.android.features.funding.fundingMethod

import app.funding.FundingForm

interface FundingMethodForm {

    var showReplaceForm: Boolean

    fun setFormUpdateListener(listener: FundingMethodFormUpdateListener)
    fun setFormData(data: FundingForm) {}
    fun validateForm()

    fun isFormValid(): Boolean
    val hasTextInputs: Boolean
    val formData: Map<String, String>

}
