/*
 * Checks a date of birth against a 120-year upper limit and the view model's minimum age,
 * returning the matching message or Valid.
 */
package com.zalrolin.android.ui.auth.registration

import forms.ValidationResult as InputValidation
import java.util.Date
import app.util.DateUtils

internal class AgeRangeValidator(
    private val tooOldMessage: String,
    private val viewModel: RegistrationViewModel,
    private val tooYoungMessage: String
) : (Date) -> InputValidation {

    override fun invoke(dob: Date): InputValidation {
        return when {
            // Checks run in order, so the too-old message wins over the too-young one.
            !with(DateUtils) { dob.isWithinYears(120) } -> InputValidation.Invalid(tooOldMessage)
            !with(DateUtils) { dob.isOlderThanYears(viewModel.minAge) } -> InputValidation.Invalid(
                tooYoungMessage
            )
            else -> InputValidation.Valid
        }
    }
}
