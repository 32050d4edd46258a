/*
 * Implements the reset password form: a new password field and a confirmation field, both checked
 * against a regex given through setPasswordRule. Each keystroke goes to the update listener under
 * the same keys that getFormData uses. Error messages appear only when a field loses focus.
 * isFormValid needs both fields to match the rule and each other, and returns false until a rule
 * has been set.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ResetPasswordFormBinding
import app.util.EditTextUtils.addTextListener
import app.util.empty
import app.util.toStringOrNull
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.features.ResetPasswordForm
import com.zalrolin.android.features.ResetPasswordFormUpdateListener

class ResetPasswordFormView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), ResetPasswordForm {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object

    private val binding: ResetPasswordFormBinding = ResetPasswordFormBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var formUpdateListener: ResetPasswordFormUpdateListener? = null
    private var passwordRegex: Regex? = null
    private var ruleDescription = String.empty

    init {
        binding.newPassword.addTextListener {
            formUpdateListener?.onInputUpdated("password", it, true)
        }

        binding.newPassword.setOnFocusChangeListener { _, hasFocus ->
            validatePassword(hasFocus, binding.newPassword.text.toString())
        }

        binding.confirmPassword.addTextListener {
            formUpdateListener?.onInputUpdated("confirmPassword", it, true)
        }

        binding.confirmPassword.setOnFocusChangeListener { _, hasFocus ->
            validateConfirm(hasFocus, binding.confirmPassword.text.toString())
        }
    }

    private fun validateConfirm(hasFocus: Boolean, text: String) {
        val originalPassword = binding.newPassword.text.toStringOrNull() ?: String.empty
        // Focus clears the error, so it shows only after the user leaves the field. The entry is
        // compared with the current new password.
        val isConfirmEqual = hasFocus || text == originalPassword
        binding.confirmPasswordLayout.isErrorEnabled = !isConfirmEqual
        if(!isConfirmEqual) {
            binding.confirmPasswordLayout.error = context.getString(R.string.reset_password_confirm_pwd_error)
        }

    }

    private fun validatePassword(hasFocus: Boolean, text: String) {
        // Same focus rule as validateConfirm, but checked against the password regex.
        val isPasswordValid = hasFocus || matchesRule(text)
        binding.newPasswordLayout.isErrorEnabled = !isPasswordValid
        if(!isPasswordValid) {
            binding.newPasswordLayout.error = context.getString(R.string.reset_password_new_pwd_error)
        }
    }

    override fun getResetState(): ResetPasswordStates {
        return ResetPasswordStates.RESET_PASSWORD
    }

    override fun getFormData(): Map<String, String> {
        return mapOf(
            "password" to (binding.newPassword.text.toStringOrNull() ?: String.empty),
            "confirmPassword" to (binding.confirmPassword.text.toStringOrNull() ?: String.empty)
        )
    }

    fun setPasswordRule(ruleRegex: String, ruleDescription: String) {
        // The pattern is compiled once here. An invalid pattern throws from this call.
        passwordRegex = Regex(ruleRegex)
        this.ruleDescription = ruleDescription
        binding.ruleDescription.text = ruleDescription
    }

    override fun isFormValid(): Boolean {
        val formValues = getFormData()
        val isPasswordValid = matchesRule(formValues["password"] ?: String.empty)
        // The confirmation is also checked against the rule, so two matching but invalid entries
        // still fail. Example: with rule ^.{8,}$, "abc" in both fields fails and "abcdefgh" in
        // both passes.
        val isConfirmValid = matchesRule(formValues["confirmPassword"] ?: String.empty)
        val pwdMatch = formValues["password"] == formValues["confirmPassword"]
        return isPasswordValid && isConfirmValid && pwdMatch
    }

    private fun matchesRule(text: String): Boolean {
        return if(text.isNotBlank()) {
            // A blank entry and a missing rule both count as not matching.
            passwordRegex?.matches(text) ?: false
        } else false
    }

    override fun setFormUpdateListener(listener: ResetPasswordFormUpdateListener) {
        formUpdateListener = listener
    }

    fun setUserName(userName: String) {
        binding.username.setText(userName)
    }
}
