/*
 * Drives a two-stage password recovery screen. setResetData looks at two tokens and picks the
 * stage, either the forgot-password form or the reset form, and publishes it once as an Event. In
 * the reset stage it also stores the tokens and loads the password rules. onFormSubmit routes the
 * form data by stage. Each submission returns its own LiveData, which gets the repository result
 * when the coroutine finishes, or a failure at once when input is missing. A reset submission
 * reads the tokens saved by setResetData, so setResetData must run first.
 */
package com.zalrolin.android.features.login.forgotpassword

import account.models.PasswordRules
import account.models.ResetPasswordResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repositories.UserRepository
import app.util.DateUtils
import app.util.Event
import app.util.getEmpty
import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.data.network.CdiNetworkException
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    private val userRepo: UserRepository
): ViewModel() {

    private val _passwordResetLiveData = MutableLiveData<Event<Pair<ResetPasswordStates, Pair<String, String>?>>>()
    val passwordResetLiveData: LiveData<Event<Pair<ResetPasswordStates, Pair<String, String>?>>> = _passwordResetLiveData

    private val _pwdRuleLiveData = MutableLiveData<PasswordRules>()
    val pwdRuleLiveData: LiveData<PasswordRules> = _pwdRuleLiveData

    /**
     * Holds (userToken, pendingToken). Only the second value is sent to resetPassword. Null means
     * the forgot-password stage.
     */
    private var pwdResetInfo: Pair<String, String>? = null

    private fun loadPasswordRequirement() {
        viewModelScope.launch {
            // Fall back to default rules when the request fails
            _pwdRuleLiveData.value = try {
                userRepo.passwordRequirements()
            } catch (ex: CdiNetworkException) {
                PasswordRules()
            }
        }
    }

    private fun submitForgotPassword(map: Map<String, String>): LiveData<ResetPasswordResult> {
        val forgotPasswordResult = MutableLiveData<ResetPasswordResult>()
        // A missing key gives an empty string, which then fails the check below.
        val ssn = map.getOrElse("last4ssn", { String.getEmpty() })
        val lName = map.getOrElse("lastName", { String.getEmpty() })
        val dob = map.getOrElse("dob", { String.getEmpty() })

        val formattedDob = DateUtils.localizeDate("MM-dd-yyyy", dob, "yyyy-MM-dd")

        // All three fields must be non-empty, and this includes the reformatted date. Otherwise
        // GENERIC_ERROR is set right away.
        if (ssn.isNotEmpty() && lName.isNotEmpty() && formattedDob.isNotEmpty()) {
            viewModelScope.launch {
                forgotPasswordResult.value = userRepo.forgotPassword(ssn, lName, formattedDob)
            }
        } else {
            forgotPasswordResult.value = ResetPasswordResult(false, ResetPasswordErrors.GENERIC_ERROR)
        }
        return forgotPasswordResult
    }

    private fun submitResetPassword(map: Map<String, String>): LiveData<ResetPasswordResult> {
        val resetPasswordResult = MutableLiveData<ResetPasswordResult>()
        // If setResetData never stored tokens, the token is empty and the request fails without a
        // network call.
        val token = pwdResetInfo?.second ?: String.getEmpty()
        val pwd = map.getOrElse("password", { String.getEmpty() })
        // Uses isNotBlank, so a password of only spaces is rejected.
        if (pwd.isNotBlank() && token.isNotBlank()) {
           viewModelScope.launch {
               resetPasswordResult.value = userRepo.resetPassword(pwd, token)
           }
        } else {
            resetPasswordResult.value = ResetPasswordResult(false)
        }
        return resetPasswordResult
    }

    /**
     * Every call makes a new LiveData, so a caller must observe each returned instance.
     */
    fun onFormSubmit(formData: Map<String, String>, state: ResetPasswordStates): LiveData<ResetPasswordResult> = when (state) {
        ResetPasswordStates.FORGOT_PASSWORD -> submitForgotPassword(formData)
        ResetPasswordStates.RESET_PASSWORD -> submitResetPassword(formData)
    }

    fun setResetData(userToken: String?, pendingToken: String?) {
        // If either token is missing, old tokens are cleared and the forgot-password form is
        // shown.
        if (userToken.isNullOrBlank() || pendingToken.isNullOrBlank()) {
            pwdResetInfo = null
            _passwordResetLiveData.value = Event(Pair(ResetPasswordStates.FORGOT_PASSWORD, null))
        } else {
            loadPasswordRequirement()
            pwdResetInfo = Pair(userToken, pendingToken)
            _passwordResetLiveData.value = Event(Pair(ResetPasswordStates.RESET_PASSWORD, pwdResetInfo))
        }
    }
}
