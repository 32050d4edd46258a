/*
 * Runs a three-step sign-up form (contact, address, account) for a Compose screen and submits it
 * through the user repository. Each step is a StepValues object made of InputState fields, whose
 * validators are methods here and whose onValidationComplete callbacks recheck the Next button;
 * currentStep picks which step the UI renders. Next merges the shown step into the Prospect
 * through saveProspect, then either moves on with updateStep or, on the account step, submits,
 * reports analytics and, given a biometrics provider, creates the account and claims any offer.
 * Zip and state entries fetch StateRestrictions that later drive the state, age, SSN-length and
 * password checks, and the prospect is saved to and restored from the SavedStateHandle.
 */
package com.zalrolin.android.ui.auth.registration

import account.models.PasswordRules
import account.models.RegistrationStatus
import account.models.StateRestrictions
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import analytics.UserAttributes
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ErrorDisplayTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.RegistrationErrors
import com.zalrolin.android.data.enums.RegistrationEvents
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.models.Prospect
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.RegistrationFailTypes
import com.zalrolin.android.exceptions.AuthenticationException
import com.zalrolin.android.features.BiometricsProvider
import forms.validateDate
import forms.InputState
import forms.ValidationResult
import forms.validateAddress
import forms.validateMinLength
import forms.validateName
import forms.validateNotBlank
import forms.validateRoutingNumber
import forms.validateUsername
import forms.validateYear
import forms.validateZipCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.status.Offer
import app.repositories.LocationRepository
import app.repositories.OffersRepository
import app.repositories.UserRepository
import app.settings.UserSettings
import app.signup.AccountStepValues
import app.signup.AddressStepValues
import app.signup.BottomSheetState
import app.signup.BottomSheetType
import app.signup.ButtonState
import app.signup.ContactStepValues
import app.signup.CreateAccountSuccessState
import app.signup.Destination
import app.signup.StepType
import app.signup.StepValues
import app.util.DateUtils
import app.util.Event
import app.util.FormValidator
import app.util.getEmpty
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Date

/**
 * The contact and address step objects are built once and kept for the life of the view model, so
 * values typed into a step survive moving back and forth; only accountStep is replaced, by copies
 * that carry its InputState fields over.
 */
class RegistrationViewModel(
    app: Application,
    private val eventManager: EventManager,
    internal val userRepo: UserRepository,
    internal val offersRepo: OffersRepository,
    private val locationRepo: LocationRepository,
    private val userSettings: UserSettings,
    private val validatorUtil: FormValidator,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app) {
    /**
     * Counts soft failures shown so far; handleRegistrationError shows the first SOFT_FAIL as is
     * and turns any later one into HARD_FAIL. Nothing in this class resets it.
     */
    private var softFailCount = 0

    /**
     * Set by onUsernameExists so that the next run of validateUsernameField reports the name as
     * taken; that validator clears it again, so the flag affects a single validation.
     */
    private var usernameTaken = false

    /**
     * Set only by updateSelectedState; it is sent to createAccount and recorded as offerType in
     * the completion analytics. The zip and state fields do not change it.
     */
    private var selectedState: UnitedStates = UnitedStates.UNKNOWN

    /**
     * Collects the user's answers across steps. saveProspect, the id from a successful save and
     * restoreProspect reassign it, and the saved-state provider serializes whatever value it holds
     * at that moment.
     */
    var prospect = Prospect()

    /**
     * Latest restrictions from a zip or state lookup. While this is null, minAge, isStateAllowed
     * and isSsn4 fall back to 18, true and true.
     */
    private var stateRestrictions: StateRestrictions? = null

    /**
     * Filled at most once by loadPasswordRules when the account step opens. It stays null before
     * that or after a failed fetch, and passWordRules then supplies a default PasswordRules().
     */
    private var passwordRules: PasswordRules? = null

    /**
     * First step shown. The offer code field gets no validator or callback here, so typing in it
     * does not recheck the Next button.
     */
    private val startStep = ContactStepValues(
        firstName = InputState(
            String.getEmpty(),
            validator = ::validateFirstName,
            onValidationComplete = ::updateNextButtonEnabled),
        lastName = InputState(
            String.getEmpty(),
            validator = ::validateLastName,
            onValidationComplete = ::updateNextButtonEnabled),
        email = InputState(
            String.getEmpty(),
            validator = validatorUtil::validateEmail,
            onValidationComplete = ::updateNextButtonEnabled),
        offerCode = InputState(String.getEmpty()),
        showOfferCode = FeatureToggles.REGOFFERCODE.enabled,
    )

    /**
     * Holds the AddressStepValues that updateStep shows for StepType.ADDRESS.
     */
    private val contactStep = AddressStepValues(
        address1 = InputState(
            String.getEmpty(),
            validator = ::validateAddressField,
            onValidationComplete = ::updateNextButtonEnabled),
        address2 = InputState(String.getEmpty()),
        zipCode = InputState(
            String.getEmpty(),
            validator = ::validateZipCodeField,
            onValidationComplete = ::updateNextButtonEnabled,
            onValueChanged = { zipCode, isValid ->
                if (isValid) {
                    // Only a zip that passes validateZipCodeField starts the lookup in
                    // onZipCodeChanged, so partial entries cause no network call.
                    onZipCodeChanged(zipCode)
                }
            }),
        city = InputState(
            String.getEmpty(),
            validator = ::validateCity,
            onValidationComplete = ::updateNextButtonEnabled),
        state = InputState(
            String.getEmpty(),
            validator = ::validateState,
            onValidationComplete = ::updateNextButtonEnabled,
            onValueChanged = { state, _ -> onStateSelected(state) })
    )

    /**
     * This is a var because validatePassword, setTermsAccepted and updateStep replace it with
     * copies that carry display data. currentStep must then be pointed at the new copy, or the UI
     * keeps showing the old one.
     */
    private var accountStep = AccountStepValues(
        username = InputState(
            String.getEmpty(),
            validator = ::validateUsernameField,
            onValidationComplete = ::updateNextButtonEnabled),
        password = InputState(
            String.getEmpty(),
            validator = ::validatePassword,
            onValidationComplete = ::updateNextButtonEnabled),
        dateOfBirth = InputState(
            String.getEmpty(),
            validator = ::validateDob,
            onValidationComplete = ::updateNextButtonEnabled),
        ssn = InputState(
            String.getEmpty(),
            validator = ::validateSsn,
            onValidationComplete = ::updateNextButtonEnabled),
        phone = InputState(
            String.getEmpty(),
            validator = validatorUtil::validatePhone,
            onValidationComplete = ::updateNextButtonEnabled),
        termsAcceptance = false
    )

    /**
     * Hidden and disabled at first because the contact step has no previous step;
     * updateNavigationState shows it on the later steps.
     */
    var backButton by mutableStateOf(
        ButtonState(
            buttonText = R.string.action_back,
            onClick = { onBackClicked() },
            isVisible = false,
            enable = false,
        )
    )
        private set

    /**
     * Starts disabled until the contact fields validate. updateNavigationState switches its text
     * to the create-account label on the account step.
     */
    var nextButton by mutableStateOf(
        ButtonState(
            buttonText = R.string.registration_next_button,
            isVisible = true,
            enable = false,
        )
    )
        private set

    /**
     * The current error for the UI, or null for none. Each Next and Back press clears it, and so
     * does clearError.
     */
    private val errorFlow = MutableStateFlow<RegistrationErrors?>(null)

    val errors: StateFlow<RegistrationErrors?> = errorFlow.asStateFlow()

    /**
     * Null until loginAfterRegistration runs; after that it holds the account-creation outcome and
     * the name of any claimed offer.
     */
    var dialogState by mutableStateOf<CreateAccountSuccessState?>(null)
        private set

    /**
     * The step the UI renders. Every Next-button validity check reads this.
     */
    var currentStep by mutableStateOf<StepValues>(startStep)
        private set

    var tooltipState by mutableStateOf(BottomSheetState(false))
        private set

    /**
     * Navigation requests wrapped in Event; null until the first request.
     */
    private val actionFlow = MutableStateFlow<Event<Destination>?>(null)

    val actions: StateFlow<Event<Destination>?> = actionFlow.asStateFlow()

    // flipped whenever the chosen username turns out to be taken
    var usernameErrorToggle by mutableStateOf(true)
        private set

    init {
        // A logged-in user or a disabled registration feature sends the screen straight to
        // TodayRaces, but the rest of init still runs.
        if (userRepo.isLoggedIn() || !FeatureToggles.REGISTRATION.enabled) {
            actionFlow.value = Event(Destination.TodayRaces)
        }
        // An offer code passed in the saved-state arguments prefills both the prospect and the
        // field, but only when the offer-code field is shown.
        val offerCode: String = savedStateHandle[OFFER_CODE_KEY] ?: String.getEmpty()
        if (offerCode.isNotEmpty() && startStep.showOfferCode) {
            prospect = prospect.copy(offerCode = offerCode)
            startStep.offerCode.onValueChange(offerCode)
        }

        trackStart()

        // Runs last, so a prospect kept from an earlier process replaces the one that was just
        // given the offer code.
        restoreProspect()
    }

    private val app: Application
        get() = getApplication()

    private val passWordRules
        get() = passwordRules ?: PasswordRules()

    /**
     * Age limit used by validateDob and its error message; 18 until a lookup supplies a value.
     */
    internal val minAge
        get() = stateRestrictions?.minAge ?: 18

    private val isStateAllowed: Boolean
        get() = stateRestrictions?.isAllowedState ?: true

    /**
     * Without restrictions the last-4 form is assumed. Any other ssnLength, for example 9,
     * switches validateSsn and useLast4Ssn to the full-number check.
     */
    private val isSsn4: Boolean
        get() = (stateRestrictions?.ssnLength ?: 4) == 4

    private fun nameError(label: Int): String =
        app.getString(
            R.string.registration_name_error_message,
            app.getString(label)
        )

    /**
     * The 2 and 30 are message arguments only; validateNameField enforces the minimum of 2 through
     * validateMinLength.
     */
    private fun nameLengthError(label: Int): String =
        app.getString(R.string.registration_name_length_error_message,
            app.getString(label),
            2,
            30
        )

    fun isUserLoggedIn(): Boolean = userRepo.isLoggedIn()

    fun clearError() {
        errorFlow.value = null
    }

    /**
     * Both tooltip methods change state only when needed, so repeated calls emit no new value.
     */
    fun dismissTooltip() {
        if (tooltipState.show) {
            tooltipState = tooltipState.copy(show = false, type = null)
        }
    }

    fun showSsnTooltip()  {
        if (!tooltipState.show) {
            tooltipState = tooltipState.copy(show = true, type = BottomSheetType.SSN_TOOL_TIP)
        }
    }

    val termsAccepted: Boolean
        get() = accountStep.termsAcceptance

    /**
     * A repeated value is ignored. Otherwise a new accountStep is stored, shown, and the Next
     * button is recomputed from it.
     */
    fun setTermsAccepted(accepted: Boolean) {
        if (accepted != accountStep.termsAcceptance) {
            accountStep = accountStep.copy(termsAcceptance = accepted)
            currentStep = accountStep
            updateNextButtonEnabled()
        }
    }

    /**
     * Records the choice for createAccount and analytics, then returns whether the repository
     * supports that state.
     */
    suspend fun updateSelectedState(state: UnitedStates): Boolean {
        selectedState = state
        return locationRepo.isStateSupported(state)
    }

    // saves the current step, then moves on or submits the registration
    fun onNextClicked(
        biometricsProvider: BiometricsProvider? = null,
        isResubmit: Boolean = false,
        registrationEvent: RegistrationEvents? = null,
    ) {
        errorFlow.value = null
        // Disables both buttons and shows Next as loading until updateNavigationState or a step
        // change restores them.
        swapButtonStates()
        // Both values are read before the coroutine starts, while currentStep is still the step
        // being saved. submit is true on the account step or on an explicit resubmit.
        val step = currentStep.stepType
        val submit = isAccountStep || isResubmit
        viewModelScope.launch {
            val status = saveProspect()
            // The saved prospect's id: the next saves, the submit and the ID scan send it.
            (status as? RegistrationStatus.Success)?.let { prospect = prospect.copy(id = it.uuid) }
            // Only submissions are reported. A non-null registrationEvent just sets the claimed
            // flag, which adds a LexisNexisSuccess event.
            if (submit) {
                trackRegistrationResult(
                    status,
                    prospect.offerCode,
                    selectedState.code,
                    registrationEvent != null)
            }
            when (status) {
                is RegistrationStatus.Failure -> {
                    // A failure keeps the current step and re-enables the buttons; for
                    // USERNAME_EXISTS the error mapping flags the username field instead of
                    // showing a banner.
                    handleRegistrationError(status.reason)
                    updateNavigationState()
                }
                else -> if (submit) {
                    // Only an entered offer code is looked up (the lookup requires one).
                    val offer = prospect.offerCode.takeIf { it.isNotBlank() }?.let { offersRepo.getOfferByCode(it) }
                    // Without a biometrics provider the submit ends here, with no account creation
                    // or dialog.
                    biometricsProvider?.let { loginAfterRegistration(it, offer) }
                } else {
                    // Only non-submit steps reach this branch: contact moves to address, and the
                    // address step moves to account.
                    updateStep(if (step == StepType.CONTACT) StepType.ADDRESS else StepType.ACCOUNT)
                }
            }
        }
    }

    internal fun onBackClicked() {
        errorFlow.value = null
        resetButtons()
        // A null previous step falls into updateStep's else branch, which only refreshes the
        // buttons.
        updateStep(currentStep.previousStep())
    }

    /**
     * Sets a fresh dialog state first, so the UI has a dialog while processLogin runs;
     * processLogin then copies it.
     */
    internal suspend fun loginAfterRegistration(provider: BiometricsProvider, offer: Offer?) {
        dialogState = CreateAccountSuccessState()
        processLogin(provider, offer)
    }

    private suspend fun processLogin(provider: BiometricsProvider, offer: Offer?) {
        // The whole try expression becomes the new dialogState. An AuthenticationException marks
        // the login as failed; other exception types are not caught here. eventManager.end runs on
        // every path.
        dialogState = try {
            eventManager.start("Create Account", "API Calls", 1L)
            userRepo.createAccount(prospect.userName, prospect.password, selectedState)
            // The offer is claimed only after createAccount returns. A failed claim gives an empty
            // name instead of failing the login, because claimOffer returns null.
            val offerName = if (offer == null) {
                String.getEmpty()
            } else {
                claimOffer(offer)?.name ?: String.getEmpty()
            }

            // After a new account is created, the remembered-biometrics setting is switched off
            // and the provider's encrypted data is cleared.
            disableBiometrics(provider)
            dialogState?.copy(
                loginFailed = false,
                isLoginCompleted = true,
                offerName = offerName
            ) ?: CreateAccountSuccessState(
                loginFailed = false,
                isLoginCompleted = true,
                offerName = offerName
            )
        } catch (e: AuthenticationException) {
            eventManager.logException(e, LogCategory.REGISTRATION)
            dialogState?.copy(
                loginFailed = true,
                isLoginCompleted = false
            ) ?: CreateAccountSuccessState(
                loginFailed = true,
                isLoginCompleted = false
            )
        } finally {
            eventManager.end("Create Account")
        }
    }

    private fun onZipCodeChanged(zip: String) {
        // Ignored unless the address step is shown, so zip changes that happen on other steps
        // cause no lookup.
        if (currentStep is AddressStepValues) {
            viewModelScope.launch {
                val restrictions = fetchStateRestrictions(zip)
                // The restrictions are stored before the fields change, so any validation those
                // updates trigger reads the new values.
                stateRestrictions = restrictions
                // fill state and city from the zip lookup
                contactStep.state.onValueChange(restrictions.state.code)
                contactStep.city.onValueChange(restrictions.city)
            }
        }
    }

    private fun onStateSelected(state: String) {
        if (currentStep is AddressStepValues) {
            val states = UnitedStates.fromString(state)
            viewModelScope.launch {
                // The state field is revalidated after the restrictions arrive, because
                // validateState depends only on them and not on the typed text.
                stateRestrictions = fetchStateRestrictions(states)
                contactStep.state.validate()
            }
        }
    }

    internal fun handleRegistrationError(error: RegistrationErrors) {
        // For example, the first SOFT_FAIL is shown and counted, and a second SOFT_FAIL or any
        // HARD_FAIL is shown as HARD_FAIL. USERNAME_EXISTS shows no banner, and errors whose
        // displayType is NONE clear the banner. The order of the branches matters.
        errorFlow.value = when {
            error == RegistrationErrors.USERNAME_EXISTS -> {
                onUsernameExists()
                null
            }
            error == RegistrationErrors.SOFT_FAIL && softFailCount == 0 -> {
                softFailCount++
                error
            }
            error == RegistrationErrors.HARD_FAIL ||
                (softFailCount > 0 && error == RegistrationErrors.SOFT_FAIL) -> RegistrationErrors.HARD_FAIL
            error.displayType == ErrorDisplayTypes.NONE -> null
            else -> error
        }
    }

    private fun onUsernameExists() {
        usernameTaken = true
        // Revalidates the field while usernameTaken is set, which gives it the username-exists
        // message. The toggle flip gives the UI a changed value even when the same error repeats.
        accountStep.username.validate()
        usernameErrorToggle = !usernameErrorToggle
    }

    /**
     * Merges the shown step into prospect, then saves it, or submits it when the account step is
     * shown. prospect is updated before the network call, so it keeps the new values even if the
     * call fails. Only CdiNetworkException becomes GENERIC_ERROR; other exceptions reach the
     * caller.
     */
    internal suspend fun saveProspect(): RegistrationStatus {
        val stepValues = currentStep
        return try {
            prospect = when(stepValues) {
                is ContactStepValues -> {
                    // The email is reported as a lead before the save result is known.
                    eventManager.track(
                        AnalyticsEvent.LeadCapture(stepValues.email.value)
                    )
                    prospect.updateContact(stepValues)
                }
                is AddressStepValues -> prospect.updateAddress(stepValues)
                is AccountStepValues -> prospect.updateCredentials(stepValues)
                else -> TODO("$stepValues is not implemented")
            }
            val status = if (isAccountStep) {
                eventManager.track(AnalyticsEvent.RegistrationSubmit())
                userRepo.submitProspect(prospect)
            } else userRepo.saveProspect(prospect)

            status
        } catch (e: CdiNetworkException) {
            RegistrationStatus.Failure(RegistrationErrors.GENERIC_ERROR)
        }
    }

    /**
     * A failed lookup gives restrictions for the requested state with both flags false and no
     * city, instead of an error.
     */
    private suspend fun fetchStateRestrictions(state: UnitedStates): StateRestrictions {
        return try {
            locationRepo.fetchStateRestrictions(state)
        } catch (e: CdiNetworkException) {
            StateRestrictions(state, false, false, city = String.getEmpty())
        }
    }

    /**
     * A failed zip lookup gives UNKNOWN with both flags true and no city, and onZipCodeChanged
     * then writes those into the fields.
     */
    private suspend fun fetchStateRestrictions(zip: String): StateRestrictions {
        return try {
            locationRepo.fetchStateRestrictionsByName(zip)
        } catch (e: CdiNetworkException) {
            StateRestrictions(UnitedStates.UNKNOWN, true, true, city = String.getEmpty())
        }
    }
    
    /**
     * Used for Back: both buttons are disabled and Back shows loading. swapButtonStates does the
     * same for Next.
     */
    private fun resetButtons() {
        backButton = backButton.copy(enable = false, loading = true)
        nextButton = nextButton.copy(enable = false)
    }

    private fun swapButtonStates() {
        nextButton = nextButton.copy(enable = false, loading = true)
        backButton = backButton.copy(enable = false)
    }

    // shows the given step
    internal fun updateStep(step: StepType?) {
        when(step) {
            StepType.CONTACT -> {
                currentStep = startStep
                updateNavigationState()
            }
            StepType.ADDRESS -> {
                currentStep = contactStep
                updateNavigationState()
            }
            StepType.ACCOUNT -> {
                // The account step is built in a coroutine because the password rules may need a
                // fetch; currentStep changes only after that finishes.
                viewModelScope.launch {
                    trackScreenView()
                    loadPasswordRules()

                    // If the password was edited and is invalid, every rule becomes a null
                    // (unchecked) entry, keyed by the second element of each rule pair. Otherwise
                    // the last checked list is kept.
                    val passwordRules = if (!accountStep.password.isValid &&
                            accountStep.password.isModified
                        ) {
                            passWordRules.rulesList.associate { it.second to null }
                        } else accountStep.passwordRuleList

                    // The first name and the SSN form come from earlier steps, so they are
                    // refreshed each time this step is entered.
                    accountStep = accountStep.copy(
                        prospectFirstName = prospect.firstName,
                        passwordRuleListHeader = passWordRules.rulesHeader,
                        passwordRuleList = passwordRules,
                        useLast4Ssn = isSsn4,
                    )
                    currentStep = accountStep
                    updateNavigationState()
                }
            }
            else -> updateNavigationState()
        }
    }
    
    internal fun updateNavigationState() {
        // Back shows on every step except contact. Next takes its enabled state from the step's
        // own isValid, and both buttons lose the loading flag.
        val showBack = currentStep !is ContactStepValues
        backButton = backButton.copy(
            isVisible = showBack,
            enable = showBack,
            loading = false)

        nextButton = nextButton.copy(
            buttonText =
                if (currentStep is AccountStepValues)
                    R.string.registration_account_step_create_account
                else R.string.registration_next_button,
            isVisible = true,
            enable = currentStep.isValid(),
            loading = false,
        )
    }

    internal fun updateNextButtonEnabled() {
        // Called by each field after validation; it only changes whether Next is enabled.
        nextButton = nextButton.copy(enable = currentStep.isValid())
    }

    // emits a navigation action unless the same one is already pending
    fun setActionType(registrationActionTypes: Destination) {
        // Compares with peek(), so a pending event for the same destination is not replaced.
        if (actionFlow.value?.peek() != registrationActionTypes) {
            actionFlow.value = Event(registrationActionTypes)
        }
    }

    private val isAccountStep: Boolean
        get() = currentStep is AccountStepValues

    private fun restoreProspect() {
        val prospectKey = "prospect"
        savedStateHandle.get<Bundle>(REGISTRATION_STATE_KEY)?.let {
            // On API 33 and later the typed getSerializable is used, with an empty Prospect as
            // fallback; older versions use a plain cast.
            prospect = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(prospectKey, Prospect::class.java) ?: Prospect()
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(prospectKey) as Prospect
            }
        }

        // The provider runs whenever the handle saves state, so it captures the prospect at that
        // moment, including later reassignments.
        savedStateHandle.setSavedStateProvider(
            REGISTRATION_STATE_KEY
        ) {
            Bundle().also {
                it.putSerializable(
                    prospectKey,
                    prospect
                )
            }
        }
    }

    /**
     * Any exception, including the one thrown for a null offer, is logged with claimed=false and
     * becomes null. A missing camId is sent as 0.
     */
    private suspend fun claimOffer(offer: Offer?): Offer? {
        eventManager.log("REGISTRATION", "Claiming offer: ${offer?.offerCode}")
        return try {
            if (offer == null) {
                throw Exception("No offer found with code: ${offer?.offerCode}")
            }
            offersRepo.claimOffer(offer, userRepo.getCamId() ?: 0L)
        } catch (e: Exception) {
            eventManager.logException(e, LogCategory.REGISTRATION,
                mapOf("offerCode" to offer?.offerCode, "claimed" to false)
            )
            null
        }
    }

    private fun trackScreenView() {
        eventManager.track(AnalyticsEvent.RegistrationAccount())
    }

    private fun trackStart() {
        eventManager.track(AnalyticsEvent.RegistrationStart())
    }

    /**
     * onNextClicked passes the selected state's code as offerType. Success is true only for
     * RegistrationStatus.Success, and failReason comes from the failure reason's code.
     */
    internal fun trackRegistrationResult(
        status: RegistrationStatus,
        offerCode: String,
        offerType: String,
        claimed: Boolean) {
        val success = status is RegistrationStatus.Success
        val errors = (status as? RegistrationStatus.Failure)?.reason

        eventManager.track(
            AnalyticsEvent.RegistrationComplete(
                camId = prospect.camId,
                success = success,
                firstName = prospect.firstName,
                lastName = prospect.lastName,
                customerEmail = prospect.email,
                offerCode = offerCode,
                offerType = offerType,
                customerCity = prospect.city,
                customerState = prospect.state.code,
                customerZip = prospect.zip,
                failReason = errors?.code,
                failType =  when (errors) {
                    // SOFT_FAIL and SOFT_FAIL_IDSCAN map to SOFT, the HARD pair maps to HARD, and
                    // ACCOUNT_EXISTS maps to ACCOUNT. No reason (success) gives null, and any
                    // other reason gives UNKNOWN.
                    RegistrationErrors.SOFT_FAIL,
                    RegistrationErrors.SOFT_FAIL_IDSCAN -> RegistrationFailTypes.SOFT
                    RegistrationErrors.HARD_FAIL,
                    RegistrationErrors.HARD_FAIL_IDSCAN -> RegistrationFailTypes.HARD
                    RegistrationErrors.ACCOUNT_EXISTS -> RegistrationFailTypes.ACCOUNT
                    null -> null
                    else -> RegistrationFailTypes.UNKNOWN
                },
                registrationStatusId = status.statusId,
                customerDOB = prospect.dob,
                customerPhone = prospect.phone,
                customerUsername = prospect.userName,
            )
        )

        if (claimed) {
            eventManager.track(AnalyticsEvent.LexisNexisSuccess())
        }

        // set user analytic attributes
        eventManager.setUserAttributes(
            UserAttributes(dob = with(DateUtils) { prospect.dob.parseDate("MMddyyyy") })
        )
    }

    internal fun validateState(input: InputState): ValidationResult {
        val errorMsg = app.getString(
            R.string.registration_state_restriction_error_message,
            app.getString(R.string.app_name)
        )
        // The input text is not read. The result comes only from the last restrictions, so it
        // stays Valid until a lookup reports the state as not allowed.
        return if (isStateAllowed) ValidationResult.Valid
        else ValidationResult.Invalid(errorMsg)
    }

    internal fun validateAddressField(input: InputState): ValidationResult =
        input.validateAddress(
            app.getString(R.string.registration_address_error_message)
        )

    internal fun validateCity(input: InputState): ValidationResult =
        input.validateNotBlank(
            app.getString(R.string.registration_city_error_message)
        )

    internal fun validateZipCodeField(input: InputState): ValidationResult =
        input.validateZipCode(
            app.getString(R.string.registration_zipcode_error_message)
        )

    internal fun validateUsernameField(input: InputState): ValidationResult {
        val invalidMessage = app.getString(R.string.registration_username_invalid_error_message)

        // Checks a length of at least 6, then the username rules, then the taken flag; the first
        // failure wins.
        var result = input.validateMinLength(invalidMessage, 6)

        if (result is ValidationResult.Valid) {
            result = input.validateUsername(invalidMessage)
        }

        result = if (result is ValidationResult.Valid && usernameTaken) {
            ValidationResult.Invalid(app.getString(R.string.registration_error_username_exists))
        } else result

        // Cleared on every run, so after one "exists" result the next edit is validated normally.
        usernameTaken = false
        return result
    }

    internal fun validatePassword(input: InputState): ValidationResult {
        // Has side effects: the per-rule results are stored in accountStep, and when the account
        // step is shown it is republished so the rule checklist updates. The password is invalid
        // if any rule is false.
        val currentRules = passWordRules.checkPassword(input.value)

        accountStep = accountStep.copy(passwordRuleList = currentRules)

        val result = if (currentRules.containsValue(false)) {
            ValidationResult.Invalid()
        }
        else ValidationResult.Valid

        if (currentStep is AccountStepValues) {
            currentStep = accountStep
        }
        return result
    }

    internal fun validateDob(input: InputState): ValidationResult {
        val ageError = app.getString(R.string.registration_account_step_dob_invalid_age, minAge)
        val invalidError = app.getString(R.string.registration_account_step_dob_invalid)
        val incompleteError = app.getString(R.string.registration_account_step_dob_incomplete)
        // For example, with minAge 18, a birth date 17 years and 11 months ago gives Period years
        // of 17 and so ageError. A future date gives invalidError, and the system time zone turns
        // the parsed Date into a local date.
        return validateDate(input.value, incompleteError, invalidError) { parsed: Date ->
            val date: LocalDate = parsed.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
            when {
                date.isAfter(LocalDate.now()) -> ValidationResult.Invalid(invalidError)
                Period.between(date, LocalDate.now()).years < minAge -> ValidationResult.Invalid(ageError)
                else -> ValidationResult.Valid
            }
        }
    }

    internal fun validateFirstName(input: InputState): ValidationResult =
        validateNameField(input, R.string.registration_contact_step_firstname_label)

    internal fun validateLastName(input: InputState): ValidationResult =
        validateNameField(input, R.string.registration_contact_step_lastname_label)

    /**
     * Checks for blank, then name characters, then a length of at least 2; each check runs only if
     * the previous one passed. A one-letter name that passes the first two checks gets the length
     * message.
     */
    private fun validateNameField(input: InputState, label: Int): ValidationResult {
        val nameErrorMsg = nameError(label)
        val lengthErrorMsg = nameLengthError(label)

        var result = input.validateNotBlank(nameErrorMsg)

        if (result is ValidationResult.Valid) {
            result = input.validateName(nameErrorMsg)
        }

        return if (result is ValidationResult.Valid) {
            input.validateMinLength(lengthErrorMsg, 2)
        } else result
    }

    /**
     * The check follows isSsn4, so a lookup that changes ssnLength changes which rule applies on
     * the next validation.
     */
    internal fun validateSsn(input: InputState): ValidationResult =
        if (isSsn4) {
            input.validateYear(
                app.getString(R.string.registration_account_step_ssn4_error_message)
            )
        } else {
            input.validateRoutingNumber(
                app.getString(R.string.registration_account_step_ssn9_error_message)
            )
        }

    private suspend fun loadPasswordRules() {
        // Fetched only while null. A network failure leaves it null, so the next entry to the
        // account step tries again.
        passwordRules = passwordRules ?: try {
            userRepo.fetchPasswordRules()
        } catch (e: CdiNetworkException) {
            null
        }
    }

    /**
     * Turns off the remembered-biometrics setting, then clears the provider's encrypted data.
     */
    suspend fun disableBiometrics(biometricsProvider: BiometricsProvider) {
        userSettings.setRememberBiometrics(false)
        biometricsProvider.clearEncryptedData()
    }

    companion object {
        /**
         * Saved-state key that carries an offer code into init.
         */
        private const val OFFER_CODE_KEY = "offerCode"
        /**
         * Key under which restoreProspect reads and registers the serialized prospect Bundle.
         */
        private const val REGISTRATION_STATE_KEY = "registration_state"
    }
}
