/*
 * Drives an account profile screen where the user edits email, phone, PIN or password, holding all
 * UI data in one Compose state snapshot. On creation it loads password rules, handles an email
 * verification token from saved state, then collects account info and rebuilds the input fields,
 * each wired to a validator whose completion callback recomputes whether the update button is
 * enabled. An update click calls the repository method for the current edit field, maps the
 * returned string to a result state and builds the dialog text. Back, OK, cancel, retry and
 * login-closed handlers either reset the edit session or emit one-shot events for navigation.
 */
package com.zalrolin.android.features.account

import android.app.Application
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.login.UserCredentials
import app.login.toJson
import app.repositories.FundingRepository
import app.repositories.UserRepository
import app.settings.UserSettings
import app.util.Event
import app.util.FormValidator
import com.google.gson.JsonSyntaxException
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.models.account.AccountProfileException
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.AuthenticationException
import com.zalrolin.android.exceptions.BiometricException
import com.zalrolin.android.features.BiometricsProvider
import accountprofile.AccountProfileFields
import account.models.PasswordRules
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import forms.InputState
import forms.ValidationResult as InputValidation
import com.zalrolin.android.data.models.account.AccountProfileEditField
import com.zalrolin.android.data.models.account.AccountProfileEditField.Email
import com.zalrolin.android.data.models.account.AccountProfileEditField.Password
import com.zalrolin.android.data.models.account.AccountProfileEditField.Phone
import com.zalrolin.android.data.models.account.AccountProfileEditField.Pin
import profile.AccountProfileState
import profile.UpdateResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import app.signup.ButtonState

class AccountProfileViewModel(
        private val app: Application,
        private val userRepo: UserRepository,
        private val fundingRepo: FundingRepository,
        private val eventManager: EventManager,
        private val savedStateHandle: SavedStateHandle,
        private val validatorUtil: FormValidator,
        private val userSettings: UserSettings
) : AndroidViewModel(app) {

    /**
     * Repository calls return a string; only an exact match with this value counts as success,
     * both for email verification and for the four update calls.
     */
    private val SUCCESS = "SUCCESS"
    /**
     * Update results are matched against this localized message, so a returned error string
     * becomes PasswordReuseError only if it equals the resource text exactly; any other text maps
     * to Failed.
     */
    private val PASSWORD_REUSE_ERROR = app.getString(R.string.previous_password_reuse_error_message)

    /**
     * Copied into the screen state on every account info emission.
     */
    val cancelButtonState: ButtonState by mutableStateOf(
            ButtonState(R.string.cancel_button, isVisible = true, enable = true)
    )

    /**
     * Kept separately from the copy inside myAccountProfileState: setUpdateButtonState writes
     * both, while resetCurrentEditField changes only the state's copy.
     */
    var updateButtonState: ButtonState by mutableStateOf(
            ButtonState(R.string.button_update_text, true, false)
    )
        private set

    /**
     * Every change replaces the snapshot through copy so observers recompose, but the InputState
     * objects inside fields are mutated in place by reset and onValueChange.
     */
    var myAccountProfileState by mutableStateOf(AccountProfileState())
        private set
    /**
     * Stays null until a rules fetch succeeds; getPassWordRules then falls back to a default
     * PasswordRules.
     */
    private var passwordRulesCache: PasswordRules? = null

    /**
     * Handlers assign a new Event(true) for each navigation request; the initial Event(false)
     * means nothing is pending.
     */
    private val _onBackAction = MutableStateFlow(Event(false))
    val onBackAction = _onBackAction.asStateFlow()

    private val _onCloseProfile = MutableStateFlow(Event(false))
    val onCloseProfile = _onCloseProfile.asStateFlow()

    private val _onRequireAuth = MutableStateFlow(Event(false))
    val onRequireAuth = _onRequireAuth.asStateFlow()

    /**
     * Loading starts as soon as the view model is constructed, before any UI callback arrives.
     */
    init {
        initProfileScreen()
    }

    /**
     * Prompts for biometrics, decodes the decrypted text as UserCredentials JSON and returns its
     * password. Malformed JSON is rethrown as BiometricException so the outer catch handles it
     * like a prompt failure; a dismissal is tracked as analytics, other biometric errors are
     * logged, and both return an empty string. An AuthenticationException is not caught here and
     * reaches the calling coroutine.
     */
    @Throws(AuthenticationException::class)
    private suspend fun authenticateWithBiometrics(biometricsProvider: BiometricsProvider, fragment: Fragment): String {
        var password = ""

        try {
            val dataClearTextString = biometricsProvider.authenticate(
                    R.string.biometrics_authentication_title,
                    R.string.biometrics_authentication_subtitle,
                    R.string.biometrics_authentication_detail,
                    R.string.cancel,
                    fragment
            )
            val credentials = try {
                UserCredentials.fromJson(dataClearTextString)
            } catch (e: JsonSyntaxException) {
                throw BiometricException(
                        errorMessage = "Error converting json string to ${UserCredentials::class.java.simpleName} object",
                        cause = e
                )
            }
            password = credentials.password

        } catch (e: BiometricException) {
            if (BiometricsProvider.isBiometricDismissed(e)) {
                eventManager.track(AnalyticsEvent.BiometricPromptDismissed())
            } else {
                eventManager.logError(e)
            }
        }

        return password
    }

    /**
     * Clears the remember flag before wiping the stored encrypted credentials.
     */
    private suspend fun disableBiometrics(biometricsProvider: BiometricsProvider) {
        userSettings.setRememberBiometrics(false)
        biometricsProvider.clearEncryptedData()
    }

    private fun getPassWordRules() = passwordRulesCache ?: PasswordRules()

    /**
     * Order matters: rules are loaded before any field is built so the rule checklist has entries,
     * and the deep-link check finishes before account info is collected. collect suspends for the
     * life of the flow, so this coroutine keeps running while the view model lives.
     */
    private fun initProfileScreen() {
        viewModelScope.launch {

            myAccountProfileState = myAccountProfileState.copy(isLoading = true)

            loadPasswordRules()
            verifyEmailDeepLink()

            // Each emission rebuilds every InputState with an empty value, so input typed during
            // an edit is discarded whenever account info changes. The current-password field
            // serves both Email and Password edits, which is why it reports to
            // validateEmailSection.
            userRepo.accountInfoFlow().collect {
                myAccountProfileState = myAccountProfileState.copy(
                        accountInfo = it,
                        fields = AccountProfileFields(
                                password = InputState(initialValue = "", validator = validatorUtil::validatePassword, onValidationComplete = ::validateEmailSection),
                                passwordRuleList = passwordRuleList(),
                                emailAddress = InputState(initialValue = "", validator = validatorUtil::validateEmail, onValidationComplete = ::validateEmailSection),
                                confirmationEmailAddress = InputState(initialValue = "", validator = validatorUtil::validateEmail, onValidationComplete = ::validateEmailSection),
                                phone = InputState(initialValue = "", validator = validatorUtil::validatePhone, onValidationComplete = ::setUpdateButtonState),
                                currentPin = InputState(initialValue = "", validator = { validatorUtil.validatePin(it, false) }, onValidationComplete = ::validatePinSection),
                                newPassword = InputState(initialValue = "", validator = ::validatePassword, onValidationComplete = ::setUpdateButtonState),
                                newPin = InputState(initialValue = "", validator = { validatorUtil.validatePin(it, true) }, onValidationComplete = ::validatePinSection),
                                confirmationPin = InputState(initialValue = "", validator = { validatorUtil.validatePin(it, true) }, onValidationComplete = ::validatePinSection)
                        ),
                        isLoading = false,
                        cancelButtonState = cancelButtonState,
                        updateButtonState = updateButtonState
                )
            }
        }
    }

    /**
     * Fetches only when the cache is empty; a network failure leaves it null so defaults apply and
     * a later call would try again. Exceptions other than CdiNetworkException propagate and cancel
     * the init coroutine.
     */
    private suspend fun loadPasswordRules() {
        val newValue = passwordRulesCache ?: try {
            userRepo.getPasswordRules()
        } catch (error: CdiNetworkException) {
            null
        }

        passwordRulesCache = newValue
    }


    /**
     * While the new password is invalid the current checklist is kept as is; otherwise a fresh map
     * keyed by each rule's second component is built. LinkedHashMap keeps the keys in rulesList
     * order, so the UI lists rules in that order.
     */
    private fun passwordRuleList(): Map<String, Boolean?> = when {
        !myAccountProfileState.fields.newPassword.isValid ->
            myAccountProfileState.fields.passwordRuleList
        else -> {
            // Every rule starts unchecked until the new password is validated
            val ruleList = LinkedHashMap<String, Boolean?>()
            for (rule in getPassWordRules().rulesList) {
                ruleList[rule.second] = null
            }
            ruleList
        }
    }

    /**
     * Runs only after changePassword returned SUCCESS. It calls updatePassword with silent set
     * when a biometric password was prefilled, and, if an encrypted credential wrapper exists,
     * re-encrypts the new username and password so later biometric logins use them. Any exception
     * is logged; then stored biometrics are disabled and isCompleted is set. A blank new password
     * skips all of it.
     */
    private suspend fun processPasswordUpdate(biometricsProvider: BiometricsProvider) {
        var errorOccurred = false
        val isBiometricsProvider = biometricsProvider.hasCiphertextWrapper()

        if (myAccountProfileState.fields.newPassword.isNotBlank) {
            try {
                val username = myAccountProfileState.accountInfo.userName
                val newPassword = myAccountProfileState.fields.newPassword.value
                userRepo.updatePassword(
                        username,
                        newPassword,
                        silent = !myAccountProfileState.isPasswordEmpty
                )
                
                if (isBiometricsProvider) {
                    val credentialsJsonString = UserCredentials(username, newPassword).toJson()
                    biometricsProvider.updateCredentials(credentialsJsonString)
                }
            } catch (e: Exception) {
                eventManager.logErrorWithCategory(e, LogCategory.MY_ACCOUNT)
                errorOccurred = true
            }
        }

        if (errorOccurred) {
            if (isBiometricsProvider) {
                disableBiometrics(biometricsProvider)
            }
            myAccountProfileState = myAccountProfileState.copy(isCompleted = true)
        }
    }

    /**
     * Clears the inputs belonging to the active edit field, then returns the screen to its no-edit
     * state.
     */
    private fun resetCurrentEditField() {
        when (myAccountProfileState.editField) {
            Email -> {
                with(myAccountProfileState) {
                    fields.password.reset()
                    fields.emailAddress.reset()
                    fields.confirmationEmailAddress.reset()
                }
            }

            Phone -> {
                with(myAccountProfileState) {
                    // Phone is cleared through onValueChange instead of reset, so the empty value
                    // still passes through the phone validator and its callback.
                    fields.phone.onValueChange("")
                }
            }

            Pin -> {
                with(myAccountProfileState) {
                    fields.currentPin.reset()
                    fields.newPin.reset()
                    fields.confirmationPin.reset()
                }
            }

            Password -> {
                with(myAccountProfileState) {
                    fields.password.reset()
                    fields.newPassword.reset()
                    // After the reset the rule checklist is recomputed from the new password's
                    // validity and written into a fresh snapshot.
                    myAccountProfileState = myAccountProfileState.copy(fields = fields.copy(passwordRuleList = passwordRuleList()))
                }
            }

            null -> { }
        }

        // Disables the button and stops its spinner in the state copy only; the standalone
        // updateButtonState keeps its value until setUpdateButtonState runs again.
        val buttonState = myAccountProfileState.updateButtonState.copy(enable = false, loading = false)

        // A new MutableTransitionState(false) makes the confirmation dialog start hidden again
        // instead of reusing the object whose target was set to true.
        myAccountProfileState = myAccountProfileState.copy(
                editField = null,
                showTooltip = false,
                confirmationShown = MutableTransitionState(false),
                updateButtonState = buttonState,
                resultState = null,
                resultTitle = "",
                resultDetail = "",
                isCompleted = false
        )
    }

    /**
     * Turns an outcome into dialog title, detail and message text, sometimes narrowing the state.
     * Branch order matters: verification outcomes come first, then Success is split by edit field,
     * and anything else is a failure. For example, Success with Email becomes EmailUpdateSuccess
     * and also carries the title text as resultMessage; a failure while editing Email becomes
     * EmailUpdateFailed.
     */
    private fun updateResultState(resultState: UpdateResultState) {
        var state = resultState
        val resultTitle: String
        var resultMessage = ""
        val resultDetail: String

        // Empty when no field is being edited, as during deep-link email verification.
        val message = myAccountProfileState.editField?.let {
            app.getString(R.string.account_profile_update_title_suffix, app.getString(it.buttonText))
        } ?: ""

        when {
            resultState == UpdateResultState.EmailVerificationSuccess -> {
                resultTitle = app.getString(R.string.account_profile_update_title_suffix,
                        app.getString(R.string.email)).uppercase()
                resultDetail = app.getString(R.string.account_profile_update_detail,
                        app.getString(R.string.email).lowercase())
            }

            resultState == UpdateResultState.EmailVerificationFailed -> {
                resultDetail = app.getString(R.string.email_verification_failed,
                        app.getString(ContactMethod.default.contactResID))
                resultTitle = app.getString(R.string.account_profile_update_title_prefix,
                        app.getString(R.string.email).uppercase())
            }

            resultState == UpdateResultState.Success && myAccountProfileState.editField == Email -> {
                resultTitle = app.getString(R.string.email_update_message_sent,
                        myAccountProfileState.editField?.let { app.getString(it.buttonText) }).uppercase()
                resultDetail = myAccountProfileState.editField?.let { app.getString(it.successMessage) } ?: ""
                state = UpdateResultState.EmailUpdateSuccess
                resultMessage = message
            }

            resultState == UpdateResultState.Success && myAccountProfileState.editField == Pin -> {
                resultTitle = message.uppercase(Locale.getDefault())
                resultDetail = myAccountProfileState.editField?.let { app.getString(it.successMessage) }.toString()
            }

            resultState == UpdateResultState.Success -> {
                resultTitle = message.uppercase(Locale.getDefault())
                resultDetail = "${app.getString(R.string.update_dialog_prefix)} ${myAccountProfileState.editField?.let { app.getString(it.successMessage).lowercase() }}"
            }

            else -> {
                resultTitle = app.getString(R.string.error_icon).uppercase()
                resultDetail = app.getString(R.string.update_account_error_message,
                        app.getString(ContactMethod.default.contactResID))

                // The reuse case still ends as Failed below; only the extra message tells it
                // apart.
                if (resultState == UpdateResultState.PasswordReuseError)  {
                    resultMessage = app.getString(R.string.previous_password_reuse_error_message)
                }

                state = if (myAccountProfileState.editField == Email) {
                    UpdateResultState.EmailUpdateFailed
                } else {
                    UpdateResultState.Failed
                }
            }
        }

        // The target is set on the current transition object, and the copy below keeps that same
        // object, so the dialog animates in.
        myAccountProfileState.confirmationShown.targetState = true
        myAccountProfileState = myAccountProfileState.copy(
                resultState = state,
                resultTitle = resultTitle,
                resultMessage = resultMessage,
                resultDetail = resultDetail
        )
    }

    /**
     * Email and Pin defer to the fields' combined checks, Password needs both passwords filled and
     * the new one valid, and Phone shares its rule with the no-edit case.
     */
    private fun validate(): Boolean = when (myAccountProfileState.editField) {
        Email -> myAccountProfileState.fields.isEmailAndPasswordValid
        Pin -> myAccountProfileState.fields.isPinFormValid
        Password -> myAccountProfileState.fields.password.isNotBlank &&
                myAccountProfileState.fields.newPassword.isNotBlank &&
                myAccountProfileState.fields.newPassword.isValid
        Phone, null -> myAccountProfileState.fields.phone.isValid
    }

    /**
     * Passes the email field and the mismatch message to the confirmation field's syncFrom, then
     * recomputes the button.
     */
    private fun validateEmailSection() {
        myAccountProfileState.fields.confirmationEmailAddress.syncFrom(myAccountProfileState.fields.emailAddress, app.getString(R.string.emails_do_not_match))
        setUpdateButtonState()
    }

    /**
     * Checks the new password against the rules and stores the per-rule results so the UI shows
     * the checklist. Only a false entry fails: for {"length": true, "digit": false} the result is
     * Invalid, while null entries do not count against it.
     */
    private fun validatePassword(newPasswordState: InputState): InputValidation {
        val checkList = getPassWordRules().checkPassword(newPasswordState.value)

        myAccountProfileState = myAccountProfileState.copy(fields = myAccountProfileState.fields.copy(passwordRuleList = checkList))

        val errorMessage = app.getString(R.string.password_error_message)
        return if (checkList.containsValue(false)) {
            InputValidation.Invalid(errorMessage)
        } else {
            InputValidation.Valid
        }
    }

    /**
     * Passes the new PIN and the mismatch message to the confirmation PIN's syncFrom, then
     * recomputes the button.
     */
    private fun validatePinSection() {
        myAccountProfileState.fields.confirmationPin.syncFrom(myAccountProfileState.fields.newPin, app.getString(R.string.pins_do_not_match))
        setUpdateButtonState()
    }

    private suspend fun verifyEmailDeepLink() {
        // An absent token returns without touching the loading flag; a blank one is ignored below.
        val token: String = savedStateHandle.get("emailVerifyToken") ?: return
        if (token.isNotBlank()) {
            try {
                myAccountProfileState = myAccountProfileState.copy(isLoading = true)

                // A non-SUCCESS string and an AccountProfileException both show the failed
                // verification dialog; other exceptions propagate to the init coroutine.
                val result = userRepo.verifyEmail(token)
                if (result == SUCCESS) {
                    updateResultState(UpdateResultState.EmailVerificationSuccess)
                } else {
                    updateResultState(UpdateResultState.EmailVerificationFailed)
                }
            } catch (error: AccountProfileException) {
                eventManager.logError(error)
                updateResultState(UpdateResultState.EmailVerificationFailed)
            }
            myAccountProfileState = myAccountProfileState.copy(isLoading = false)
        }
    }

    /**
     * Logs out in the background only when the state says the session has ended.
     */
    fun checkForLogout() {
        if(myAccountProfileState.isLoggedOut) {
            viewModelScope.launch {
                userRepo.logout(true)
            }
        }
    }

    /**
     * Branches are checked in order: a visible verification dialog closes the profile, a completed
     * password change may log out and then resets, no pending email confirmation and no result
     * means plain back navigation, and anything else dismisses the dialog or leaves the edit.
     */
    fun onBackClick() {
        when {
            (myAccountProfileState.confirmationShown.currentState &&
                    (myAccountProfileState.resultState == UpdateResultState.EmailVerificationFailed ||
                            myAccountProfileState.resultState == UpdateResultState.EmailVerificationSuccess)
                    ) -> _onCloseProfile.value = Event(true)

            (myAccountProfileState.resultState == UpdateResultState.Success && myAccountProfileState.editField == Password) -> {
                checkForLogout()
                resetCurrentEditField()
            }

            (!myAccountProfileState.showEmailConfirm && myAccountProfileState.resultState == null) -> {
                _onBackAction.value = Event(true)
            }
            else -> {
                resetCurrentEditField()
            }
        }
    }

    fun onCancelClick() {
        resetCurrentEditField()
    }

    /**
     * The edit field is set at once; for Email and Password with stored biometric credentials the
     * current password is prefilled from the prompt. isPasswordEmpty ends true for Phone, Pin, no
     * stored credentials or a failed prompt, and processPasswordUpdate later uses it for the
     * silent flag.
     */
    fun onEditAction(
            accountEditField: AccountProfileEditField,
            biometricsProvider: BiometricsProvider,
            fragment: Fragment
    ) {
        myAccountProfileState = myAccountProfileState.copy(editField = accountEditField)

        viewModelScope.launch {
            var password = ""
            when (accountEditField) {
                Email, Password -> {
                    if (biometricsProvider.hasCiphertextWrapper()) {
                        password = authenticateWithBiometrics(biometricsProvider, fragment)
                        myAccountProfileState.fields.password.onValueChange(password)
                    }
                }
                Phone,
                Pin -> { }
            }
            myAccountProfileState = myAccountProfileState.copy(isPasswordEmpty = password.isBlank())
        }
    }

    /**
     * A closed login that left the user signed out closes the profile; otherwise the edit session
     * is reset.
     */
    fun onLoginActivityClosed() {
        if (!userRepo.isLoggedIn()) {
            _onCloseProfile.value = Event(true)
        } else {
            resetCurrentEditField()
        }
    }

    /**
     * Verification results also close the profile, but the logout check and the reset run in every
     * case.
     */
    fun onOkButtonClick() {
        if (myAccountProfileState.resultState == UpdateResultState.EmailVerificationSuccess ||
                myAccountProfileState.resultState == UpdateResultState.EmailVerificationFailed) {
            _onCloseProfile.value = Event(true)
        }

        checkForLogout()
        resetCurrentEditField()
    }

    /**
     * When signed out, asks the host to authenticate instead of resetting.
     */
    fun onRetryClick() {
        if (!userRepo.isLoggedIn()) {
            _onRequireAuth.value = Event(true)
        } else {
            resetCurrentEditField()
        }
    }

    fun onToolTipClick() {
        myAccountProfileState = myAccountProfileState.copy(showTooltip = true)
    }

    /**
     * Shows the spinner, sends the current field's values and maps the returned string to a
     * result. An AccountProfileException leaves the string empty, which maps to Failed; with no
     * edit field the call is skipped and also ends as Failed. A reply equal to the reuse message
     * becomes PasswordReuseError.
     */
    fun onUpdateClicked(biometricsProvider: BiometricsProvider) {
        viewModelScope.launch {
            myAccountProfileState = myAccountProfileState.copy(
                    updateButtonState = myAccountProfileState.updateButtonState.copy(loading = true)
            )

            var error = ""
            try {
                error = when (myAccountProfileState.editField) {
                    Phone -> userRepo.updatePhone(myAccountProfileState.fields.phone.value)
                    Email -> userRepo.updateEmail(myAccountProfileState.fields.emailAddress.value, myAccountProfileState.fields.password.value)
                    Pin -> userRepo.updatePin(myAccountProfileState.fields.currentPin.value, myAccountProfileState.fields.newPin.value)
                    Password -> userRepo.changePassword(myAccountProfileState.fields.password.value, myAccountProfileState.fields.newPassword.value)
                    else -> ""
                }
            } catch (error: AccountProfileException) {
                eventManager.logError(error)
            }

            // The follow-up credential work runs before the dialog; if it fails it sets
            // isCompleted, but the dialog still reports Success.
            if (myAccountProfileState.editField == Password && error == SUCCESS) {
                processPasswordUpdate(biometricsProvider)
            }

            updateResultState(
                    when (error) {
                        SUCCESS -> UpdateResultState.Success
                        PASSWORD_REUSE_ERROR -> UpdateResultState.PasswordReuseError
                        else -> UpdateResultState.Failed
                    }
            )

            eventManager.track(AnalyticsEvent.AccountProfileUpdate())

            // Only the standalone property is written here; the copy inside myAccountProfileState
            // keeps the values set above until setUpdateButtonState or resetCurrentEditField
            // replaces it.
            updateButtonState = myAccountProfileState.updateButtonState.copy(
                    enable = false,
                    loading = false
            )
        }
    }

    /**
     * Enables the button from validate and mirrors the result into the state snapshot so both
     * copies agree.
     */
    private fun setUpdateButtonState() {
        updateButtonState = updateButtonState.copy(enable = validate())

        myAccountProfileState = myAccountProfileState.copy(updateButtonState = updateButtonState)
    }
}
