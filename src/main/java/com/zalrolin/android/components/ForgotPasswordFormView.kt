/*
 * Shows a reset-password form that collects a last name, the last four SSN digits and a date of
 * birth, and implements ResetPasswordForm so a caller can read its data and whether it is valid.
 * The init block wires each field the same way: every text change goes to the registered update
 * listener, and each focus change runs that field's validator, which sets or hides an error on the
 * matching layout. getFormData builds a new map from the current text on each call, and
 * isFormValid runs the same checks over that map.
 */
package com.zalrolin.android.components

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewForgotPasswordFormBinding
import app.inputfilters.FormatSeparatorFilter
import app.inputfilters.SanitizingFilter
import app.util.DateUtils
import app.util.EditTextUtils.addTextListener
import app.util.EditTextUtils.applyMask
import app.util.getEmpty
import app.util.toStringOrNull
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.features.ResetPasswordForm
import com.zalrolin.android.features.ResetPasswordFormUpdateListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ForgotPasswordFormView @JvmOverloads constructor(context: Context, attr: AttributeSet?, style: Int = 0)
    : ConstraintLayout(context, attr, style), ResetPasswordForm {

    private val binding = ViewForgotPasswordFormBinding.inflate(LayoutInflater.from(context), this)
    override fun getResetState(): ResetPasswordStates = ResetPasswordStates.FORGOT_PASSWORD
    /**
     * Null field text becomes an empty string, so the map always holds all three keys.
     */
    override fun getFormData(): Map<String, String>
    = mapOf(
        "last4ssn" to with(binding.forgotPasswordSsn.text.toStringOrNull()) {
            return@with this ?: String.getEmpty()
        },
        "lastName" to with(binding.forgotPasswordLastName.text.toStringOrNull()) {
            return@with this ?: String.getEmpty()
        },
        "dob" to with(binding.forgotPasswordDob.text.toStringOrNull()) {
            return@with this ?: String.getEmpty()
        })
    /**
     * Stays null until setFormUpdateListener is called, and text changes made before then are
     * reported nowhere.
     */
    private var updateListener: ResetPasswordFormUpdateListener? = null

    init {
        with (binding.forgotPasswordLastName) {
            addTextListener { text ->
                updateListener?.onInputUpdated(
                    "lastName",
                    text,
                    hasBeenInteractedWith = true) }
            setOnFocusChangeListener { _, hasFocus -> validateLastName(hasFocus, this.text.toString()) }
        }

        with (binding.forgotPasswordSsn) {
            filters = arrayOf(
                InputFilter.LengthFilter(4),
                SanitizingFilter()
            )
            addTextListener { text ->
                updateListener?.onInputUpdated(
                    "last4ssn",
                    text,
                    hasBeenInteractedWith = true)
            }
            setOnFocusChangeListener { _, hasFocus -> validateLast4(hasFocus, this.text.toString()) }
        }

        with (binding.forgotPasswordDob) {
            applyMask(this, "##-##-####")
            // MAX_INPUT_LENGTH + 2 is 10, which fits the eight digits of the "##-##-####" mask
            // plus its two dashes at positions 2 and 5.
            filters = arrayOf(
                InputFilter.LengthFilter(MAX_INPUT_LENGTH + 2),
                FormatSeparatorFilter("-", listOf(2, 5)))
            addTextListener { text ->
                updateListener?.onInputUpdated(
                    "dob",
                    text,
                    hasBeenInteractedWith = true)
            }
            setOnFocusChangeListener { _, hasFocus -> validateDob(hasFocus, this.text.toString()) }
        }
    }

    private fun validateDob(focus: Boolean, dobValue: String) {
        // A focused field counts as valid, so its error is hidden while the user edits; the value
        // is checked only when focus leaves.
        val dobValid = focus || isDobValid(dobValue)
        binding.forgotPasswordDobLayout.isErrorEnabled = !dobValid
        if (!dobValid) {
            binding.forgotPasswordDobLayout.error =
                context.getString(R.string.forgot_password_dob_error)
        }
    }

    private fun validateLast4(focus: Boolean, last4Value: String) {
        val last4Valid = focus || isLast4Valid(last4Value)
        binding.forgotPasswordSsnLayout.isErrorEnabled = !last4Valid
        if (!last4Valid) {
            binding.forgotPasswordSsnLayout.error =
                context.getString(R.string.forgot_password_last4_error)
        }
    }

    private fun validateLastName(focus: Boolean, lastNameValue: String) {
        val lastNameValid = focus || isLastNameValid(lastNameValue)
        binding.forgotPasswordLastNameLayout.isErrorEnabled = !lastNameValid
        if (!lastNameValid) {
            binding.forgotPasswordLastNameLayout.error =
                context.getString(R.string.forgot_password_last_name_error)
        }
    }

    private fun isDobValid(dob: String): Boolean {
        // A dob length less than 10 is incomplete
        if (dob.length < 10) {
            return false
        }

        // Checks month, day, and year for properly formatted data.
        val month = dob.take(2).toIntOrNull()
        // In "MM-dd-yyyy" text, indices 3 and 4 hold the day digits between the two dashes.
        val day = dob.substring(3, 5).toIntOrNull()
        val year = dob.takeLast(4).toIntOrNull()
        if (month == null || day == null || year == null) {
            return false
        }

        // Run a parse to verify the date should exist
        val date: Date
        try {
            // SimpleDateFormat is lenient by default, so "02-31-2021" rolls into March instead of
            // throwing. The range checks below are what reject such days, and "13-01-2000"
            // likewise fails the month check.
            date = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).parse(dob)
        } catch (pe: ParseException) {
            return false
        }

        val daysInMonth = DateUtils.daysInMonth(month, year)

        // The parsed date must be today or earlier by DateUtils.now, and the year must be 1900 or
        // later.
        return month in 1..12 &&
                day in 1..daysInMonth &&
                year >= 1900 &&
                (DateUtils.isSameDay(date, DateUtils.now()) || date.before(DateUtils.now()))
    }

    private fun isLast4Valid(last4: String): Boolean {
        // isDigitsOnly returns true for an empty string, so the blank and length checks are what
        // reject empty input.
        return TextUtils.isDigitsOnly(last4) && !last4.isBlank() && last4.length == 4
    }

    private fun isLastNameValid(lastName: String): Boolean {
        return !lastName.isBlank()
    }

    /**
     * Each formData access rebuilds the map from the fields. The checks match the focus handlers,
     * but this path sets no error text.
     */
    override fun isFormValid(): Boolean {
        return isLastNameValid(formData["lastName"] ?: String.getEmpty()) &&
                isLast4Valid(formData["last4ssn"] ?: String.getEmpty()) &&
                isDobValid(formData["dob"] ?: String.getEmpty())
    }

    override fun setFormUpdateListener(listener: ResetPasswordFormUpdateListener) {
        updateListener = listener
    }

    companion object {
        const val MAX_INPUT_LENGTH = 8
    }

}
