/*
 * Drives the login screen: it holds the Compose state that the screen draws and turns user actions
 * into sign-in work. A password sign-in or a biometric sign-in runs through loginUser in a
 * viewModelScope coroutine, and the AuthenticationState it returns decides whether the screen
 * reports success or moves to the MFA code step. onMFALoginClick then finishes the sign-in, and a
 * failure comes back through an error dialog whose request id is handed to handleMfaResult. Every
 * failed sign-in goes through handleAuthenticationError, which logs the failure and picks a
 * snackbar, dialog or screen flag to show. restoreState keeps the login flags, the
 * AuthenticationState and any open MFA error across process recreation through the
 * SavedStateHandle.
 */
package com.zalrolin.android.ui.auth.login

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.signup.ButtonState
import com.google.gson.JsonSyntaxException
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.LoginErrors
import com.zalrolin.android.data.enums.MfaStatus
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.models.LoginResult as AuthenticationState
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.AuthenticationException
import com.zalrolin.android.exceptions.BiometricException
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.BiometricsProvider
import com.zalrolin.android.features.LocationProvider
import forms.InputState
import forms.ValidationResult as InputValidation
import forms.validateNotBlank
import com.zalrolin.android.utilities.FavoritesWorker
import app.state.AlertDialogState
import app.state.SnackbarState
import app.state.ToggleState
import app.analytics.FirebaseConfig
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.repositories.LocationRepository
import app.repositories.UserRepository
import app.settings.UserSettings
import app.login.LocationProhibitedState
import app.login.LockedAccountState
import app.login.LoginUIState
import app.login.UserCredentials
import app.login.toJson
import app.util.FormValidator as ValidatorUtil
import app.util.empty

/**
 * Each piece of UI state is an immutable value held in a Compose snapshot state, and every change
 * replaces it with a copy(), so the screen recomposes. Writes happen on viewModelScope coroutines
 * or in direct calls from the screen.
 */
class LoginViewModel(
    app: Application,
    private val userRepo: UserRepository,
    private val locationRepo: LocationRepository,
    private val eventManager: EventManager,
    private val firebaseConfig: FirebaseConfig,
    private val validatorUtil: ValidatorUtil,
    val userSettings: UserSettings,
    private val savedStateHandle: SavedStateHandle
) :
    AndroidViewModel(app) {

    /**
     * Keys and request ids shared with the saved state, with remote config and with the dialogs.
     * The dialogs echo LOCATION_APP_SETTINGS and LOCATION_SETTINGS back through onDialogAction.
     */
    companion object {
        /**
         * Saved-state key for a token handed to this screen; getStoredToken reads it.
         */
        private const val USER_TOKEN = "userToken"
        private const val USER_NAME = "userName"
        /**
         * Used as dialogRequestId for location dialogs, then matched again in
         * handleSettingsAction.
         */
        private const val LOCATION_APP_SETTINGS = "launchAppSettings"
        private const val LOCATION_SETTINGS = "launchLocationSettings"
        /**
         * Remote config key for the text shown when sign-in is not allowed in the current state.
         */
        private const val LOCATION_PROHIBITED_ERROR = "location_prohibited_error"
        private const val IS_LOGGED_IN = "is_logged_in"
    }

    /**
     * Dialog used only for MFA errors; its dialogRequestId carries the MfaStatus code that
     * handleMfaResult later receives.
     */
    var errorDialogState by mutableStateOf(AlertDialogState())
        private set

    /**
     * The sign-in button starts disabled. Input validation callbacks enable it only when canSignIn
     * passes, and the MFA code input enables the MFA button through setUpdateButtonState.
     */
    var loginUiState by mutableStateOf(
        LoginUIState(
            biometricToggleState = ToggleState(
                FeatureToggles.BIOMETRICS.enabled,
                isEnabled = true
            ),
            password = InputState(
                String.empty,
                validator = ::validatePassword,
                onValidationComplete = ::updateSignInButtonEnableState
            ),
            username = createUsernameInput(),
            signInButtonState = ButtonState(
                R.string.sign_in,
                enable = false
            ),
            createAccountButtonState = ButtonState(
                R.string.create_account,
                FeatureToggles.REGISTRATION.enabled,
                true
            ),
            mfaCode = createNumericInput(),
        )
    )
        private set

    /**
     * Result of the last successful sign-in step, read by onMFALoginClick for the server MFA code
     * and the state, and written into the saved state so the MFA step can resume after recreation.
     */
    private var authenticationState: AuthenticationState = AuthenticationState()

    /**
     * Set together with loginEnabledFlow when a name and token arrive in the saved state, so the
     * check in init only fires once.
     */
    var autoLoginPending: MutableState<Boolean> = mutableStateOf(false)
        private set

    /**
     * Mutable copy kept private; loginEnabled exposes it read-only to callers.
     */
    private var loginEnabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val loginEnabled: StateFlow<Boolean>
        get() = loginEnabledFlow

    init {
        viewModelScope.launch {
            // A missing preference is treated as false, and the coroutine then stops before
            // touching the username field.
            val rememberUsername = userSettings.rememberUsernameFlow.first() ?: false
            // Enable login once when a user name and token were handed over in the saved state
            if (!autoLoginPending.value) {
                if (!getStoredUserName().isNullOrBlank() && !getStoredToken().isNullOrBlank()) {
                    loginEnabledFlow.value = true
                    autoLoginPending.value = true
                }
            }
            if (!rememberUsername) {
                return@launch
            }
            val usernameState = if (!rememberUsername) {
                createUsernameInput(String.empty)
            } else {
                // A null stored username falls back to an empty field; createUsernameInput passes
                // username.isNotEmpty() as the second argument, so a prefilled name is created
                // with that set to true.
                createUsernameInput(userSettings.usernameFlow.first() ?: String.empty)
            }
            // copy() runs on whatever loginUiState holds when the settings load, so flags already
            // restored by restoreState are kept.
            loginUiState = loginUiState.copy(
                username = usernameState,
                rememberUsernameChecked = rememberUsername
            )
        }
        // Properties are initialised in declaration order, so snackBarState, dialogState,
        // locationErrorState and lockedAccountState, declared below, do not exist yet when this
        // runs; restoreState must touch only loginUiState, authenticationState and
        // errorDialogState.
        restoreState()
    }

    var snackBarState by mutableStateOf(SnackbarState())
        private set

    var dialogState by mutableStateOf(AlertDialogState())
        private set

    /**
     * Shown only for LoginErrors.LOCATION_NOT_ALLOWED, with text from remote config.
     */
    var locationErrorState by mutableStateOf(LocationProhibitedState())
        private set

    private val lockedAccountState: MutableState<LockedAccountState> =
        mutableStateOf(LockedAccountState())

    private fun validatePassword(inputState: InputState): InputValidation =
        inputState.validateNotBlank()

    /**
     * Called by both credential inputs after each validation, using the current terms checkbox
     * value.
     */
    private fun updateSignInButtonEnableState() {
        loginUiState = loginUiState.copy(
            signInButtonState = loginUiState.signInButtonState.copy(
                enable = canSignIn(loginUiState.termsConditionsChecked)
            )
        )
    }

    /**
     * Default argument gives an empty, freshly created field; used by the initial state and by
     * init once a remembered name is loaded.
     */
    private fun createUsernameInput(username: String = String.empty) = InputState(
        username,
        username.isNotEmpty(),
        ::validateUsername,
        ::updateSignInButtonEnableState
    )

    /**
     * A new instance is made whenever the MFA step is reset, which throws away the typed code and
     * its validation.
     */
    private fun createNumericInput() = InputState(
        String.empty,
        validator = validatorUtil::validateNumeric,
        onValidationComplete = ::setUpdateButtonState,
    )

    private fun validateUsername(inputState: InputState): InputValidation =
        inputState.validateNotBlank()

    /**
     * MFA button follows only the code's validity; loading is handled separately by
     * onMFALoginClick and handleMfaResult.
     */
    private fun setUpdateButtonState() {
        loginUiState = loginUiState.copy(
            mfaLoginButtonState = loginUiState.mfaLoginButtonState.copy(
                enable = loginUiState.mfaCode.isValid
            )
        )
    }

    /**
     * The status code is both the message source and the dialogRequestId, so restoreState can
     * rebuild the dialog and handleMfaResult can decide what to do next. For example, an
     * OTP_EXPIRED status later routes handleMfaResult to a full reset.
     */
    private fun showMfaError(mfaStatus: MfaStatus) {
        errorDialogState = errorDialogState.copy(
            isVisible = true,
            titleString = "Error",
            text = MfaStatus.fromCode(mfaStatus.statusCode).message,
            positiveButtonText = R.string.ok_action,
            negativeButtonText = null,
            dialogRequestId = mfaStatus.statusCode
        )
    }

    /**
     * Must be called by the screen with live providers and a Fragment to host the prompt. It
     * always updates toggle visibility, but only starts a biometric sign-in when stored encrypted
     * credentials exist and isLoginEnabled is true.
     */
    fun setupBiometrics(
        biometricsProvider: BiometricsProvider,
        locationProvider: LocationProvider,
        fragment: Fragment
    ) {
        // The toggle is shown only when the feature flag is on and the device reports biometrics
        // ready.
        loginUiState = loginUiState.copy(
            biometricToggleState =
                loginUiState.biometricToggleState.copy(
                    isVisible =
                        FeatureToggles.BIOMETRICS.enabled
                                && biometricsProvider.isBiometricReady
                )
        )
        // Only try a biometric sign in when no sign in is running and the MFA screen is not shown
        if (!loginUiState.signInButtonState.loading && !loginUiState.showMFAScreen) {
            viewModelScope.launch {
                // Stored preference decides the toggle's checked state; null counts as unchecked.
                val checked = userSettings.rememberBiometricsFlow.first() ?: false
                loginUiState = loginUiState.copy(
                    biometricToggleState =
                    loginUiState.biometricToggleState.copy(
                        isChecked = checked
                    )
                )
                // Without a stored ciphertext wrapper there are no credentials to decrypt, so the
                // automatic biometric sign-in stops here.
                if (!biometricsProvider.hasCiphertextWrapper() || !loginUiState.isLoginEnabled) {
                    return@launch
                }
                snackBarState = snackBarState.copy(isVisible = false)
                // Inputs are locked and create-account disabled while the prompt and network call
                // run; both failure paths undo this.
                loginUiState = loginUiState.copy(
                    isUsernameReadOnly = true,
                    isPasswordReadOnly = true,
                    biometricToggleState =
                    loginUiState.biometricToggleState.copy(
                        isChecked = true,
                    ),
                    signInButtonState =
                    loginUiState.signInButtonState.copy(
                        loading = true
                    ),
                    createAccountButtonState =
                    loginUiState.createAccountButtonState.copy(
                        enable = false
                    ),
                )

                try {
                    eventManager.startTrace("Authenticate User")
                    authenticationState = authenticateWithBiometrics(
                        biometricsProvider,
                        locationProvider,
                        fragment
                    )
                    // Exactly one of loginSuccess and showMFAScreen becomes true, chosen by
                    // mfaRequired.
                    loginUiState = loginUiState.copy(
                        loginSuccess = !authenticationState.mfaRequired,
                        showMFAScreen = authenticationState.mfaRequired
                    )
                } catch (authError: AuthenticationException) {
                    handleAuthenticationError(authError)
                    // Location failures keep the stored credentials so biometrics can be retried
                    // once location works; any other failure clears them and the remembered
                    // setting.
                    if (!isLocationError(authError)) {
                        disableBiometrics(biometricsProvider)
                    }
                    eventManager.trackAction("Login", "Result", "Failed")
                    // Worked case: a LOCATION_NOT_ALLOWED error leaves the toggle checked, and
                    // because its cause is not a BiometricException the cast gives null and the
                    // toggle stays enabled. A TOO_MANY_ATTEMPTS biometric cause unchecks and
                    // disables it.
                    loginUiState = loginUiState.copy(
                        isUsernameReadOnly = false,
                        isPasswordReadOnly = false,
                        biometricToggleState = loginUiState.biometricToggleState.copy(
                            isChecked = isLocationError(authError),
                            isEnabled = !isBiometricTooManyAttempts(
                                authError.cause as? BiometricException
                            )
                        ),
                        loginSuccess = false,
                        showMFAScreen = false,
                        signInButtonState = loginUiState.signInButtonState.copy(
                            enable = canSignIn(loginUiState.termsConditionsChecked),
                            loading = false
                        ),
                        createAccountButtonState = loginUiState.createAccountButtonState.copy(
                            enable = true
                        )
                    )
                } finally {
                    // Runs on success, on AuthenticationException and on any other exception, so
                    // the trace is always closed.
                    eventManager.stopTrace("Authenticate User")
                }
            }
        }
    }

    /**
     * The saved Bundle holds two login flags, the serialized AuthenticationState and, only if the
     * MFA error dialog was open, its status code.
     */
    private fun restoreState() {
        val loginStateKey = "loginState"
        val loginSuccessKey = "loginSuccess"
        val showMFAScreenKey = "showMFAScreen"
        val mfaDialogKey = "mfaDialogKey"
        // The cast on getSerializable assumes the Bundle was written by the provider registered
        // below, which always puts an AuthenticationState under this key.
        savedStateHandle.get<Bundle>(loginStateKey).let { loginState ->
            if (loginState != null) {
                val loginSuccess = loginState.getBoolean(loginSuccessKey)
                val showMFAScreen = loginState.getBoolean(showMFAScreenKey)
                val restoredUiState = loginUiState.copy(
                    loginSuccess = loginSuccess,
                    showMFAScreen = showMFAScreen
                )
                loginState.getSerializable(loginStateKey).apply {
                    authenticationState = this as AuthenticationState
                }
                loginUiState = restoredUiState
                // A saved status code reopens the MFA error dialog so the user can still act on it
                // after recreation.
                loginState.getString(mfaDialogKey).apply {
                    if (!this.isNullOrEmpty()) {
                        showMfaError(MfaStatus.fromCode(this))
                    }
                }
            }
        }
        // The provider is called each time state is saved, so it captures the values current at
        // that moment and not the ones from construction.
        savedStateHandle.setSavedStateProvider(loginStateKey) {
            Bundle().apply {
                putBoolean(loginSuccessKey, loginUiState.loginSuccess)
                putBoolean(showMFAScreenKey, loginUiState.showMFAScreen)
                putSerializable(loginStateKey, authenticationState)
                if (errorDialogState.isVisible) {
                    putString(mfaDialogKey, errorDialogState.dialogRequestId)
                }
            }
        }
    }

    /**
     * These only change the flow exposed as loginEnabled; the biometric checks read
     * loginUiState.isLoginEnabled instead.
     */
    fun disableLogin() {
        loginEnabledFlow.value = false
    }

    fun enableLogin() {
        loginEnabledFlow.value = true
    }

    /**
     * Both return null when nothing was handed to the screen under these keys; init needs both
     * non-blank to set the auto-login flags.
     */
    fun getStoredUserName(): String? {
        return savedStateHandle.get<String>(USER_NAME)
    }

    fun getStoredToken(): String? {
        return savedStateHandle.get<String>(USER_TOKEN)
    }

    private fun isUserLoggedIn(): Boolean = userRepo.isLoggedIn()

    /**
     * Turns off the remembered setting before clearing the encrypted credentials, so a later
     * setupBiometrics finds no ciphertext wrapper.
     */
    private suspend fun disableBiometrics(biometricsProvider: BiometricsProvider) {
        userSettings.setRememberBiometrics(false)
        biometricsProvider.clearEncryptedData()
    }

    /**
     * Takes the checkbox value as a parameter so onConfirmationCheckedChange can test the new
     * value before it is stored. Example: username "a", password "" and terms checked gives false,
     * because the password is blank.
     */
    private fun canSignIn(isChecked: Boolean) =
        loginUiState.username.isValid && loginUiState.username.isNotBlank
                && loginUiState.password.isValid && loginUiState.password.isNotBlank
                && isChecked

    /**
     * Both location reasons count, whether the location could not be read or the state does not
     * allow sign-in.
     */
    private fun isLocationError(authenticationError: AuthenticationException): Boolean {
        return authenticationError.reason == LoginErrors.LOCATION_ERROR
                || authenticationError.reason == LoginErrors.LOCATION_NOT_ALLOWED
    }

    /**
     * A null exception makes both comparisons false, so non-biometric failures never disable the
     * toggle.
     */
    private fun isBiometricTooManyAttempts(biometricException: BiometricException?): Boolean {
        return biometricException?.biometricError == BiometricsProvider.BiometricError.TOO_MANY_ATTEMPTS ||
                biometricException?.biometricError == BiometricsProvider.BiometricError.TOO_MANY_ATTEMPTS_PERMANENT
    }

    /**
     * Any other request id, such as an MFA status code, does nothing.
     */
    private fun handleSettingsAction(requestId: String, locationProvider: LocationProvider) {
        if (requestId == LOCATION_APP_SETTINGS) {
            locationProvider.launchAppSettings()
        } else if (requestId == LOCATION_SETTINGS) {
            locationProvider.launchLocationSettings()
        }
    }

    /**
     * Order matters: blank credentials fail before any location lookup, and the state check
     * happens before the network login. Every failure leaves as an AuthenticationException.
     */
    @Throws(AuthenticationException::class)
    private suspend fun loginUser(
        locationProvider: LocationProvider,
        username: String,
        password: String,
        remember: Boolean
    ): AuthenticationState {
        if (username.isBlank() || password.isBlank()) {
            throw AuthenticationException(LoginErrors.INVALID_CREDENTIALS, username)
        }
        // Can throw an AuthenticationException wrapping the LocationException, which stops the
        // sign-in here.
        val state = getCurrentState(locationProvider, username)
        if (locationRepo.canLoginInState(state).not()) {
            throw AuthenticationException(
                LoginErrors.LOCATION_NOT_ALLOWED,
                username,
                state
            )
        }
        val response = userRepo.login(username, password, state, remember)
        // Post-login work runs only when the repository reports a session and a user id is
        // available; an MFA-pending result may skip it.
        if (userRepo.isLoggedIn()) {
            userRepo.fetchUserId()?.let {
                onLoginSuccess(it)
            }
        }
        // Success is tracked whenever login returns without throwing, including when MFA is still
        // required.
        eventManager.trackAction("Login", "Result", "Success")
        return response
    }

    /**
     * A biometric error without a message shows nothing.
     */
    private fun showBiometricError(biometricError: BiometricException?) {
        val message = biometricError?.biometricError?.message
        if (message != null) {
            snackBarState = snackBarState.copy(
                message = message,
                isVisible = true
            )
        }
    }

    private fun showLocationError(locationError: LocationException?) {
        // A null exception falls into the else branch, so a missing cause still offers the
        // location settings dialog.
        when (locationError?.error) {
            LocationProvider.LocationError.PERMISSION_DENIED -> {
                snackBarState = snackBarState.copy(
                    message = R.string.location_please_allow,
                    isVisible = true
                )
            }
            // The permission can no longer be requested from the app, so the dialog points to the
            // app settings page instead of the location settings.
            LocationProvider.LocationError.PERMISSION_DENIED_DO_NOT_ASK_AGAIN -> {
                dialogState = dialogState.copy(
                    isVisible = true,
                    title = R.string.location_settings,
                    text = R.string.location_settings_text,
                    positiveButtonText = R.string.action_settings,
                    negativeButtonText = R.string.cancel,
                    dialogRequestId = LOCATION_APP_SETTINGS
                )
            }
            else -> {
                dialogState = dialogState.copy(
                    isVisible = true,
                    title = R.string.location_failed_title,
                    text = R.string.location_failed_text,
                    positiveButtonText = R.string.action_settings,
                    negativeButtonText = R.string.cancel,
                    dialogRequestId = LOCATION_SETTINGS
                )
            }
        }
    }

    private fun showLockedOut() {
        setLockedAccountVisible(true)
    }

    /**
     * LOCATION_NOT_ALLOWED uses the full-screen location state with remote config text, which
     * becomes empty when the key is absent. Other errors use a snackbar only when they carry a
     * message.
     */
    private fun showLoginError(errors: LoginErrors) {
        if (errors == LoginErrors.LOCATION_NOT_ALLOWED) {
            locationErrorState = locationErrorState.copy(
                isVisible = true,
                errorText = firebaseConfig.getString(LOCATION_PROHIBITED_ERROR) ?: String.empty,
            )
        } else {
            val message = errors.message
            if (message != null) {
                snackBarState = snackBarState.copy(message = message, isVisible = true)
            }
        }
    }

    /**
     * Encrypts the just-used credentials as JSON behind a biometric prompt. Failures are swallowed
     * here, so a successful password sign-in still completes; they only turn off the remembered
     * biometrics setting.
     */
    private suspend fun activateBiometrics(
        biometricsProvider: BiometricsProvider,
        username: String,
        password: String,
    ) {
        try {
            val user =
                UserCredentials(username, password).toJson()
            biometricsProvider.activateBiometric(
                user,
                R.string.biometrics_encryption_prompt_title,
                R.string.biometrics_encryption_prompt_subtitle,
                R.string.biometrics_prompt_description,
                R.string.cancel
            )
            // Logged only after activateBiometric returns without a BiometricException.
            eventManager.logEvent(AnalyticsEvent.BiometricPromptActivated())
        } catch (biometricError: BiometricException) {
            eventManager.logError(
                biometricError,
                LogCategory.LOGIN
            )
            userSettings.setRememberBiometrics(false)
            // User dismissed biometric
            if (BiometricsProvider.isBiometricDismissed(biometricError)) {
                eventManager.logEvent(AnalyticsEvent.BiometricPromptDismissed())
            }
        }
    }

    /**
     * Decrypts the stored credentials through a biometric prompt and signs in with them, always
     * with remember set to true. Biometric and parse failures become AuthenticationException with
     * reason BIOMETRIC_ERROR and an empty username.
     */
    @Throws(AuthenticationException::class)
    private suspend fun authenticateWithBiometrics(
        biometricsProvider: BiometricsProvider,
        locationProvider: LocationProvider,
        fragment: Fragment
    ): AuthenticationState {
        val credentials: String
        try {
            credentials = biometricsProvider.authenticate(
                R.string.biometrics_decryption_prompt_title,
                R.string.biometrics_decryption_prompt_subtitle,
                R.string.biometrics_prompt_description,
                R.string.biometrics_decryption_prompt_negative_btn_text,
                fragment
            ) as String
            val userCredentials = try {
                UserCredentials.fromJson(credentials)
            } catch (exception: JsonSyntaxException) {
                // Rethrown as BiometricException so malformed stored JSON is reported through the
                // same catch below as a failed prompt.
                throw BiometricException(
                    errorMessage = "Error converting json string to " +
                            "${UserCredentials::class.java.simpleName} object",
                    cause = exception
                )
            }
            // Sign in with the decrypted credentials
            return loginUser(
                locationProvider,
                userCredentials.username,
                userCredentials.password,
                true
            )
        } catch (biometricException: BiometricException) {
            // AuthenticationExceptions thrown by loginUser are not BiometricExceptions and pass
            // through this catch unchanged.
            if (BiometricsProvider.isBiometricDismissed(biometricException)) {
                eventManager.logEvent(AnalyticsEvent.BiometricPromptDismissed())
            }
            throw AuthenticationException(
                LoginErrors.BIOMETRIC_ERROR,
                String.empty,
                cause = biometricException
            )
        }
    }

    /**
     * Uses the application context so the enqueued favorites work does not hold a reference to any
     * screen.
     */
    private fun onLoginSuccess(userId: Long) {
        val applicationContext = getApplication<Application>().applicationContext
        FavoritesWorker.enqueue(applicationContext)
        eventManager.logEvent(AnalyticsEvent.Login(userId, true, String.empty))
    }

    @Throws(AuthenticationException::class)
    private suspend fun getCurrentState(
        locationProvider: LocationProvider,
        username: String
    ): UnitedStates {
        // The string resource is passed to the provider for its permission-denied handling; any
        // LocationException is logged and rethrown wrapped with the username.
        try {
            return locationProvider.getCurrentState(
                R.string.location_permission_denied,
            )
        } catch (locationError: LocationException) {
            val authenticationError = AuthenticationException(
                username,
                locationError
            )
            eventManager.logError(authenticationError, LogCategory.LOGIN)
            throw authenticationError
        }
    }

    /**
     * An empty code returns at once, so the button never enters its loading state.
     */
    fun onMFALoginClick() {
        if (loginUiState.mfaCode.value.isEmpty()) {
            return
        }
        loginUiState = loginUiState.copy(
            mfaLoginButtonState = loginUiState.mfaLoginButtonState.copy(
                loading = true
            )
        )
        viewModelScope.launch {
            // Without a server MFA code from the earlier sign-in step, the coroutine returns
            // before calling the repository.
            val mfaCode = authenticationState.mfaCode ?: return@launch
            try {
                // Sends the username from the form, the state from the first step (UNKNOWN when
                // missing), the server MFA code and the code the user typed.
                val response =
                    userRepo.mfaLogin(
                        loginUiState.username.value,
                        authenticationState.unitedStates ?: UnitedStates.UNKNOWN,
                        mfaCode,
                        loginUiState.mfaCode.value
                    )
                onLoginSuccess(response.camId)
                loginUiState = loginUiState.copy(
                    loginSuccess = true,
                    showMFAScreen = false,
                    mfaLoginButtonState = loginUiState.mfaLoginButtonState.copy(
                        loading = false
                    )
                )
            } catch (mfaError: AuthenticationException) {
                eventManager.logException(mfaError)
                // The status comes from the network error's MFA response when present; every other
                // failure shows UNKNOWN_ERROR, which handleMfaResult treats as a full restart.
                val networkError = mfaError.cause as? CdiNetworkException
                val mfaStatus = networkError?.mfaErrorResponse?.let {
                    MfaStatus.fromCode(it.mfaStatus)
                } ?: MfaStatus.UNKNOWN_ERROR
                // The button's loading flag is left set here; handleMfaResult clears it when the
                // user answers the dialog.
                showMfaError(mfaStatus)
            }
        }
    }

    /**
     * From the tool-tip screen this only returns to the MFA step; otherwise it drops the whole
     * login attempt.
     */
    fun onRetryBiometric(
        biometricsProvider: BiometricsProvider,
        locationProvider: LocationProvider,
        fragment: Fragment
    ) {
        if (loginUiState.showMFAToolTipScreen) {
            showMfaScreen()
        } else {
            resetLoginState(biometricsProvider, locationProvider, fragment)
        }
    }

    /**
     * showMfaScreen and showAlternateLogin switch between the MFA step and the tool-tip screen,
     * keeping exactly one of the two flags set.
     */
    fun showMfaScreen() {
        loginUiState = loginUiState.copy(
            showMFAScreen = true,
            showMFAToolTipScreen = false
        )
    }

    fun showAlternateLogin() {
        loginUiState = loginUiState.copy(
            showMFAScreen = false,
            showMFAToolTipScreen = true
        )
    }

    /**
     * Returns the form to an editable state and discards the MFA step. If the biometric toggle is
     * still checked it runs setupBiometrics again, which may prompt immediately.
     */
    private fun resetLoginState(
        biometricsProvider: BiometricsProvider,
        locationProvider: LocationProvider,
        fragment: Fragment
    ) {
        val signInButton =
            loginUiState.signInButtonState.copy(loading = false)
        val createAccountButton =
            loginUiState.createAccountButtonState.copy(enable = true)
        loginUiState = loginUiState.copy(
            mfaCode = createNumericInput(),
            isUsernameReadOnly = false,
            isPasswordReadOnly = false,
            showMFAScreen = false,
            signInButtonState = signInButton,
            createAccountButtonState = createAccountButton,
            mfaLoginButtonState =
            loginUiState.mfaLoginButtonState.copy(
                enable = false,
                loading = false
            ),
        )
        if (loginUiState.biometricToggleState.isChecked) {
            setupBiometrics(biometricsProvider, locationProvider, fragment)
        }
    }

    /**
     * A repeated value makes no copy and so does not recompose.
     */
    fun onConfirmationCheckedChange(checked: Boolean) {
        if (loginUiState.termsConditionsChecked != checked) {
            loginUiState = loginUiState.copy(
                termsConditionsChecked = checked,
                signInButtonState = loginUiState.signInButtonState.copy(
                    enable = canSignIn(checked)
                )
            )
        }
    }

    fun setLockedAccountVisible(show: Boolean) {
        loginUiState = loginUiState.copy(showLockedAccount = show)
    }

    /**
     * Persists only real changes, but the enabled or disabled analytics event is logged on every
     * call.
     */
    fun onBiometricLoginCheckedChange(checked: Boolean) {
        if (loginUiState.biometricToggleState.isChecked != checked) {
            loginUiState = loginUiState.copy(
                biometricToggleState = loginUiState.biometricToggleState.copy(
                    isChecked = checked
                )
            )
            viewModelScope.launch {
                userSettings.setRememberBiometrics(checked)
            }
        }
        if (checked) {
            eventManager.logEvent(AnalyticsEvent.BiometricEnabled())
        } else {
            eventManager.logEvent(AnalyticsEvent.BiometricDisabled())
        }
    }

    /**
     * The UI flag is updated inside the coroutine after both settings writes, so it reflects the
     * stored preference. Unchecking also clears the saved username.
     */
    fun onRememberUsernameCheckedChange(isChecked: Boolean) {
        if (loginUiState.rememberUsernameChecked != isChecked) {
            viewModelScope.launch {
                userSettings.setRememberUsername(isChecked)
                // If unselected, the username is not remembered, so clear the stored username
                if (!isChecked) {
                    userSettings.setUsername(String.empty)
                }
                loginUiState = loginUiState.copy(rememberUsernameChecked = isChecked)
            }
        }
    }

    fun onCreateAccountClicked() {
        eventManager.startTrace("Account Registration Launch")
    }

    /**
     * Logs whether the repository reports a signed-in user when the login screen closes.
     */
    fun trackLoginStatus() {
        eventManager.logEvent(
            AnalyticsEvent.LoginClosed(hashMapOf(IS_LOGGED_IN to isUserLoggedIn()))
        )
    }

    /**
     * Only the positive button opens a settings page; any button hides the location dialog.
     */
    fun onDialogAction(
        requestId: String,
        action: AlertDialogState.Companion.DialogButton,
        locationProvider: LocationProvider
    ) {
        if (action == AlertDialogState.Companion.DialogButton.POSITIVE) {
            handleSettingsAction(requestId, locationProvider)
        }
        dialogState = dialogState.copy(isVisible = false)
    }

    fun onSnackbarDismissed(result: SnackbarResult) {
        snackBarState = snackBarState.copy(isVisible = false)
    }

    /**
     * requestId is the MfaStatus code set by showMfaError. SUCCESS completes the login, the three
     * terminal errors restart from the credentials step, and any other status keeps the MFA step
     * with an empty code.
     */
    fun handleMfaResult(
        requestId: String,
        biometricsProvider: BiometricsProvider,
        locationProvider: LocationProvider,
        fragment: Fragment
    ) {
        when (MfaStatus.fromCode(requestId)) {
            MfaStatus.SUCCESS -> {
                loginUiState = loginUiState.copy(
                    loginSuccess = true,
                    showMFAScreen = false,
                )
            }
            MfaStatus.TOO_MANY_ATTEMPTS, MfaStatus.UNKNOWN_ERROR, MfaStatus.OTP_EXPIRED -> {
                // Start back at beginning of login process
                resetLoginState(biometricsProvider, locationProvider, fragment)
            }
            else -> {
                // Allow other scenarios to retry with a fresh code input
                loginUiState = loginUiState.copy(
                    mfaCode = createNumericInput(),
                    mfaLoginButtonState = loginUiState.mfaLoginButtonState.copy(
                        enable = false,
                        loading = false
                    )
                )
            }
        }
        // Replacing the dialog state also stops the saved state provider from storing this MFA
        // code again.
        errorDialogState = AlertDialogState()
    }

    /**
     * Credentials are read from the inputs before they are locked. The sign-in uses remember set
     * to false; biometrics are then set up or cleared depending on isLoginEnabled.
     */
    fun onSignInButtonClicked(
        locationProvider: LocationProvider,
        biometricsProvider: BiometricsProvider
    ) {
        viewModelScope.launch {
            eventManager.startTrace("Authenticate User")
            try {
                val username = loginUiState.username.value
                val password = loginUiState.password.value
                snackBarState = snackBarState.copy(isVisible = false)
                loginUiState = loginUiState.copy(
                    isUsernameReadOnly = true,
                    isPasswordReadOnly = true,
                    signInButtonState = loginUiState.signInButtonState.copy(
                        loading = true
                    ),
                    createAccountButtonState = loginUiState.createAccountButtonState.copy(
                        enable = false
                    )
                )
                // Throws on blank input, a location failure, a disallowed state or a failed login;
                // each case goes to the catch below.
                authenticationState = loginUser(locationProvider, username, password, false)
                // activateBiometrics stores the credentials behind a new prompt, while
                // disableBiometrics removes any stored ones, so the stored credentials follow this
                // flag after each password sign-in.
                if (loginUiState.isLoginEnabled) {
                    activateBiometrics(biometricsProvider, username, password)
                } else {
                    disableBiometrics(biometricsProvider)
                }
                loginUiState = loginUiState.copy(
                    loginSuccess = !authenticationState.mfaRequired,
                    showMFAScreen = authenticationState.mfaRequired
                )
            } catch (authError: AuthenticationException) {
                // Unlike the biometric path, this failure path leaves the biometric toggle and
                // stored credentials alone.
                handleAuthenticationError(authError)
                eventManager.trackAction("Login", "Result", "Failed")
                loginUiState = loginUiState.copy(
                    isUsernameReadOnly = false,
                    isPasswordReadOnly = false,
                    loginSuccess = false,
                    showMFAScreen = false,
                    signInButtonState = loginUiState.signInButtonState.copy(
                        enable = canSignIn(loginUiState.termsConditionsChecked),
                        loading = false
                    ),
                    createAccountButtonState = loginUiState.createAccountButtonState.copy(
                        enable = true
                    )
                )
            }
            eventManager.stopTrace("Authenticate User")
        }
    }

    /**
     * Invalid credentials are not logged as errors, but every failure logs a failed Login event
     * with user id 0 and the reason name. The reason then picks the message: for example, a
     * LOCKED_OUT reason sets showLockedAccount, while an unlisted reason goes to showLoginError.
     */
    private fun handleAuthenticationError(authenticationError: AuthenticationException) {
        if (authenticationError.reason != LoginErrors.INVALID_CREDENTIALS) {
            eventManager.logError(
                authenticationError,
                LogCategory.LOGIN,
                authenticationError.logData
            )
        }
        eventManager.logEvent(
            AnalyticsEvent.Login(
                0L,
                false,
                authenticationError.reason.name
            )
        )
        when (authenticationError.reason) {
            LoginErrors.LOCATION_ERROR -> {
                showLocationError(authenticationError.cause as? LocationException)
            }
            LoginErrors.BIOMETRIC_ERROR -> {
                showBiometricError(authenticationError.cause as? BiometricException)
            }
            LoginErrors.LOCKED_OUT -> showLockedOut()
            else -> {
                showLoginError(authenticationError.reason)
            }
        }
    }
}
