/*
 * Drives a funding screen that loads one deposit or withdrawal form, tracks the entered amount and
 * submits the transaction through FundingRepository. loadFundingMethod must run first: it parses
 * the action and the optional method name, fetches the form and publishes it in fundingMethod.
 * Until then, deposit, withdraw and onExternalMethodResult throw IllegalStateException. User input
 * comes back through onMethodInput, setAmount and submitTransaction, which take the deposit or
 * withdraw path by fundingAction, either directly or through a URL handed to an external screen.
 * Results reach the UI only through LiveData: wrapped errors, completed transactions and external
 * launches, plus plain signals for form refreshes and min/max changes.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.funding.AmountLimits
import app.funding.FundingForm
import app.funding.FundingResult
import app.funding.WithdrawBalanceProvider

import app.repositories.FundingRepository
import app.repositories.UserRepository

import app.util.Event
import app.util.empty
import app.util.formatAmount
import app.util.isAmountEqual
import app.util.normalizeAmount

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.exceptions.FundingException

import java.math.BigDecimal

import kotlinx.coroutines.launch

/**
 * The SavedStateHandle is read once, in init, for the launch action; every other input arrives
 * through the public methods.
 */
class FundingMethodViewModel(
    app: android.app.Application,
    private val fundingRepo: FundingRepository,
    private val userRepo: UserRepository,
    private val state: SavedStateHandle,
    private val eventManager: EventManager
) : AndroidViewModel(app) {

    val externalMethodRequestCode = "external_method"

    /**
     * Starts as DEPOSIT and is replaced only by loadFundingMethod once the action string parses;
     * it decides which path submitTransaction and onExternalMethodResult take.
     */
    var fundingAction = FundingActions.DEPOSIT
        private set

    /**
     * Always held in normalized form, because setAmount normalizes each new value before comparing
     * it with isAmountEqual.
     */
    private var amount = BigDecimal.ZERO.normalizeAmount()
    fun getAmount(): BigDecimal = amount

    val currentFundingMethod get() = fundingMethod.value
    /**
     * True only when the loaded form implements AmountLimits or WithdrawBalanceProvider, the two
     * types updateMinMax reads bounds from; false for other forms and while nothing is loaded.
     */
    val displayKeyboard get() = when (currentFundingMethod) {
        is AmountLimits -> true
        is WithdrawBalanceProvider -> true
        else -> false
    }

    val isUserLoggedIn get() = userRepo.isLoggedIn()

    /**
     * No sources are added, so this acts as a plain mutable holder; a non-null value is what makes
     * later loadFundingMethod calls return early.
     */
    private val _fundingMethod = MediatorLiveData<FundingForm>()
    val fundingMethod: LiveData<FundingForm> get() = _fundingMethod

    private val _accountInfo = MutableLiveData<String>()
    val accountInfo: LiveData<String> get() = _accountInfo

    /**
     * Holds the last published (min, max) pair; updateMinMax reads it back so an identical pair is
     * not posted again.
     */
    private val _minMaxChanged = MutableLiveData<Pair<BigDecimal, BigDecimal>>()

    private val _formUpdated = MutableLiveData<Unit>()

    private val _launchExternalFundingMethod = MutableLiveData<Event<String>>()
    val launchExternalFundingMethod: LiveData<Event<String>> get() = _launchExternalFundingMethod

    private val _transactionComplete = MutableLiveData<Event<FundingResult>>()
    val transactionComplete: LiveData<Event<FundingResult>> get() = _transactionComplete

    /**
     * Pairs an error kind with an Int that comes either from an R.string id or from a
     * FundingErrors message.
     */
    private val _fundingError = MutableLiveData<Event<Pair<FundErrorEvent, Int>>>()
    val fundingError: LiveData<Event<Pair<FundErrorEvent, Int>>> get() = _fundingError

    val formUpdated: LiveData<Unit> get() = _formUpdated

    val minMaxChanged: LiveData<Pair<BigDecimal, BigDecimal>> get() = _minMaxChanged

    /**
     * Latches after the first max-below-min report, so onMinMaxError raises that error once per
     * ViewModel instance.
     */
    private var maxLessThanMinTriggered = false

    /**
     * A missing "fundingAction" key becomes an empty string, and DepositLaunched is tracked only
     * when the value parses to DEPOSIT. This happens before loadFundingMethod runs.
     */
    init {
        val action = state.get<String>("fundingAction") ?: String.empty()
        val fundAction = FundingActions.fromString(action)
        if (fundAction == FundingActions.DEPOSIT) {
            eventManager.trackEvent(AnalyticsEvent.DepositLaunched())
        }
    }

    /**
     * Sends the deposit on viewModelScope, with a missing customer id sent as 0. On failure, a
     * null error falls back to RECOVERABLE and the generic message. On success the success message
     * is filled in, then the new limits are applied and the result is posted.
     */
    private fun deposit(
        amount: BigDecimal,
        formData: Map<String, String>
    ) {
        val method = currentFundingMethod
                ?: throw IllegalStateException("Cannot deposit. No funding method set.")
        eventManager.leaveBreadcrumb("submit deposit")
        viewModelScope.launch {
            method.hasAccountNumber
            val customerId = userRepo.getCustomerId() ?: 0L
            val fundingResult = fundingRepo.deposit(
                customerId, method, amount, formData
            )

            if (fundingResult.isFailed) {
                val eventType = fundingResult.error?.eventType ?: FundErrorEvent.RECOVERABLE
                val message = fundingResult.error?.message ?: FundingErrors.GENERIC_ERROR.message

                _fundingError.value = Event(eventType to message)
                return@launch
            }

            fundingResult.successMessage = method.getSuccessMessage(
                getApplication<Application>(), FundingActions.DEPOSIT, fundingResult.amount
            )

            // A result that is not failed can still carry one of these two errors; in that case an
            // AmountLimits form keeps its old limits.
            if (fundingResult.error != FundingErrors.TOTE_DOWN && fundingResult.error != FundingErrors.DEPOSIT_PENDING) {
                (fundingMethod.value as? AmountLimits)?.apply {
                    setMinTransactionAmount(fundingResult.newMinAmount)
                    setMaxDeposit(fundingResult.newMaxAmount)

                    // This must run after both setters, because updateMinMax reads the limits just
                    // written; it re-reads the form from LiveData rather than using the apply
                    // receiver.
                    updateMinMax(this@FundingMethodViewModel.fundingMethod.value!!)
                }
            }

            _transactionComplete.value = Event(fundingResult)
        }
    }

    /**
     * Logs a FundingException carrying the action and method as extra data, with a locked-method
     * note added for LAST_USED_LOCKED. It then emits the error kind with messageRes, which
     * defaults to the generic funding error string.
     */
    private fun handleInitializationError(
        recoverable: FundErrorEvent,
        action: String,
        method: String?,
        messageRes: Int = R.string.funding_generic_error
    ) {
        val errorMessage =
            "Could not load funding method using action: $action and method: $method."
        val additionalMessage = if (recoverable == FundErrorEvent.LAST_USED_LOCKED) {
            "$errorMessage The funding method is locked for this user."
        } else {
            "$errorMessage"
        }
        eventManager.logException(
            FundingException(FundingErrors.GENERIC_ERROR, additionalMessage),
            LogCategory.FUNDING,
            mapOf("action" to action, "method" to method)
        )
        _fundingError.value = Event(recoverable to messageRes)
    }

    /**
     * Only AmountLimits forms get an amount set here. Withdrawals start at zero, and a
     * non-positive input falls back to the form's own suggestion. Otherwise the input is raised to
     * at least minAmount, and also capped at maxAmount when warning text was given. Example with
     * limits 10..500: input 600 gives 600 without a warning and 500 with one, and input 5 gives 10
     * either way.
     */
    private fun setSuggestedAmount(
        h: FundingForm,
        suggestedAmount: BigDecimal,
        amountWarningText: Boolean
    ) {
        (h as? AmountLimits)?.let {
            setAmount(
                when {
                    fundingAction == FundingActions.WITHDRAW -> BigDecimal.ZERO.normalizeAmount()
                    suggestedAmount <= BigDecimal.ZERO -> it.suggestedAmount
                    amountWarningText -> suggestedAmount.max(it.minAmount)
                        .min(it.maxAmount)
                    else -> suggestedAmount.max(it.minAmount)
                }
            )
        }
    }

    /**
     * Fetches the external URL for this amount and form data and posts it for the UI to open. A
     * FundingException is logged with the method and formatted amount, then shown as a recoverable
     * error; no other exception type is caught here.
     */
    private fun startExternalDeposit(
        h: FundingForm,
        amount: BigDecimal,
        formData: Map<String, String>
    ) {
        eventManager.leaveBreadcrumb("load external deposit method")
        viewModelScope.launch {
            try {
                val url = fundingRepo.fetchDepositUrl(h, amount, formData)
                _launchExternalFundingMethod.value = Event(url)
            } catch (ex: FundingException) {
                eventManager.logException(
                    ex, LogCategory.FUNDING, mapOf(
                        "method" to h.fundName2,
                        "amount" to amount.formatAmount()
                    )
                )
                _fundingError.value = Event(FundErrorEvent.RECOVERABLE to ex.error.message)
            }
        }
    }

    /**
     * Tracks DepositStart with the stored amount before choosing between the external URL flow and
     * a direct deposit.
     */
    private fun submitDeposit(h: FundingForm, formData: Map<String, String>) {
        val method = h.fundingMethod
        eventManager.trackEvent(
            AnalyticsEvent.DepositStart(
                amount,
                method.fundName,
                fundingRepo.isNoneAvailable
            )
        )
        if (h.isAmountInvalid) {
            startExternalDeposit(h, amount, formData)
        } else {
            deposit(amount, formData)
        }
    }

    private fun submitWithdraw(h: FundingForm, formData: Map<String, String>) {
        if (h.isAmountRequired) {
            TODO("External method Withdraw has not been implemented yet")
        } else {
            withdraw(amount, formData)
        }
    }

    /**
     * Deposit bounds come from AmountLimits; withdrawal bounds run from zero to the
     * WithdrawBalanceProvider total. Nothing is posted when either bound is null, as happens when
     * the form implements neither type, or when both bounds match the last pair. Example: with a
     * last pair of (10, 500), new limits (10, 400) post (10, 400), and a repeat of (10, 400) posts
     * nothing.
     */
    private fun updateMinMax(h: FundingForm) {
        val (minAmount, maxAmount) = when (h.fundingMethod.fundingAction) {
            FundingActions.DEPOSIT -> (h as? AmountLimits)?.minAmount to (h as? AmountLimits)?.maxAmount
            FundingActions.WITHDRAW -> BigDecimal.ZERO to (h as? WithdrawBalanceProvider)?.totalAmount
        }

        val (currentMin, currentMax) = minMaxChanged.value ?: Pair(null, null)

        if (minAmount != null && maxAmount != null) {
            val isChanged = minAmount != currentMin || maxAmount != currentMax
            if (isChanged) {
                _minMaxChanged.value = Pair(minAmount, maxAmount)
            }
        }
    }

    /**
     * Mirrors deposit for failures, using the same defaults. On success it fills the success
     * message, tracks a Withdraw event with the requested amount and the new balance, and posts
     * the result without touching the min/max bounds.
     */
    private fun withdraw(amount: BigDecimal, formData: Map<String, String>) {
        val method = currentFundingMethod
                ?: throw IllegalStateException("Cannot withdraw. No funding method set.")
        eventManager.leaveBreadcrumb("submit withdraw")
        viewModelScope.launch {
            val result = fundingRepo.withdraw(method, amount, formData)
            if (result.isFailed) {
                val eventType = result.error?.eventType ?: FundErrorEvent.RECOVERABLE
                val message = result.error?.message ?: FundingErrors.GENERIC_ERROR.message
                _fundingError.value = Event(eventType to message)
                return@launch
            }

            result.successMessage = method.getSuccessMessage(
                getApplication<Application>(), FundingActions.WITHDRAW, result.amount
            )

            eventManager.trackEvent(
                AnalyticsEvent.Withdraw(
                    amount,
                    method.fundingMethod.fundName,
                    result.newBalance
                )
            )
            _transactionComplete.value = Event(result)
        }
    }

    /**
     * Later calls return at once after a form is set. An unparseable action, or a method name that
     * does not match the action, reports an init error and stops before any repository call. A
     * null method asks the repository for the last-used method, with the third argument set to
     * true.
     */
    fun loadFundingMethod(
        action: String,
        method: String?,
        inputAmount: BigDecimal,
        amountWarningText: String?
    ) {
        if (currentFundingMethod != null) return

        val fundAction = FundingActions.fromString(action)
        if (fundAction == null) {
            handleInitializationError(FundErrorEvent.INVALID_ACTION, action, method)
            return
        }
        fundingAction = fundAction

        eventManager.setCustomKey("funding action", fundAction.displayName)

        val fundMethod = if (method != null) {
            FundingMethods.fromString(method, fundingAction) ?: run {
                handleInitializationError(FundErrorEvent.INVALID_METHOD, action, method)
                return
            }
        } else {
            null
        }

        // The trace wraps the whole load, including the catch block, so it is stopped even when a
        // FundingException is thrown.
        viewModelScope.launch {
            eventManager.startTrace("Load Funding Method")
            val methodName = if (fundMethod != null) {
                fundMethod.fundName + " " + fundingAction.displayName
            } else {
                "Last Used " + fundingAction.displayName + " Method"
            }
            eventManager.putTraceAttribute("Load Funding Method", "Method", methodName)
            var fm: FundingForm? = null
            try {
                // A named method whose feature toggle is off is treated as unavailable, without
                // calling the repository.
                fm = if (fundMethod == null || fundMethod.featureToggle.enabled) {
                    fundingRepo.getFundingMethod(
                        fundMethod, fundingAction, fundMethod == null
                    )
                } else {
                    null
                }

                if (fm == null) {
                    handleInitializationError(FundErrorEvent.NO_METHOD_AVAILABLE, action, method)
                } else {
                    // Only a locked last-used method is rejected here; an explicitly named method
                    // loads even when locked.
                    if (fundMethod == null && fm.isLocked) {
                        handleInitializationError(FundErrorEvent.LAST_USED_LOCKED, action, method)
                    } else if (fm.isCardRequired) {
                        // Card-required forms skip the amount, bounds and account-info set-up and
                        // go straight to the external URL with the current amount. If that fetch
                        // throws, fm is already set, so the catch reports FULL_SCREEN.
                        _fundingMethod.value = fm
                        val newUrl = fundingRepo.fetchDepositUrl(fm, getAmount(), emptyMap())
                        _launchExternalFundingMethod.value = Event(newUrl)
                    } else {
                        // The amount and bounds are settled before the form is published, and
                        // formUpdated is then signalled once more.
                        setSuggestedAmount(
                            fm,
                            inputAmount,
                            !amountWarningText.isNullOrEmpty()
                        )
                        updateMinMax(fm)

                        _accountInfo.value = fm.maskedAccountNumber

                        _fundingMethod.value = fm
                        _formUpdated.value = Unit
                    }

                    eventManager.leaveBreadcrumb("Loaded " + fm.displayName + " " + fundingAction.displayName)
                }
            } catch (ex: FundingException) {
                // Only the two PAYNEARME errors keep their own message; every other error shows
                // the generic string. The error kind depends on how far loading got: no form yet,
                // a card-required form, or any other form.
                val errorMessageString = when (ex.error) {
                    FundingErrors.PAYNEARME_SERVER, FundingErrors.PAYNEARME_DOWN -> ex.error.message
                    else -> R.string.funding_generic_error
                }
                handleInitializationError(
                    when {
                        fm == null -> FundErrorEvent.NO_METHOD_AVAILABLE
                        fm.isCardRequired -> FundErrorEvent.FULL_SCREEN
                        else -> FundErrorEvent.PERMANENT
                    }, action, method, errorMessageString
                )
            }
            eventManager.stopTrace("Load Funding Method")
        }
    }

    /**
     * Builds the payload from the form's transaction data for the extras, using an empty map for
     * null extras or a null result. It then adds every Bundle key as a string, empty when the
     * value is null. On a key clash the Bundle value wins, because the right operand of +
     * overrides. The stored amount is then resubmitted by fundingAction.
     */
    fun onExternalMethodResult(externalData: Bundle, extras: Map<String, String>?) {
        val method = currentFundingMethod
                ?: throw IllegalStateException("No funding method set after external transaction.")
        eventManager.leaveBreadcrumb("got result from external deposit method")

        val methodTransactionData = method.getTransactionData(
            extras ?: mapOf()
        )

        val data = (methodTransactionData
            ?: mapOf())
            .toMutableMap()
            .let {
                it + externalData.keySet().map { key ->
                    key to (externalData.get(key)?.toString() ?: String.empty())
                }
            }
        viewModelScope.launch {
            when (fundingAction) {
                FundingActions.DEPOSIT -> deposit(getAmount(), data)
                FundingActions.WITHDRAW -> withdraw(getAmount(), data)
            }
        }
    }

    /**
     * Validates the changed input against the form and refreshes the bounds; formUpdated fires
     * even when no form is loaded.
     */
    fun onMethodInput(formData: Map<String, String>, targetKey: String?) {
        currentFundingMethod?.applyValidation(formData, targetKey)
        currentFundingMethod?.apply { updateMinMax(this) }
        _formUpdated.value = Unit
    }

    /**
     * The error is emitted only the first time max below min is reported, while formUpdated fires
     * on every call.
     */
    fun onMinMaxError(maxLessThanMin: Boolean) {
        if (maxLessThanMin && !maxLessThanMinTriggered) {
            _fundingError.value = Event(FundErrorEvent.PERMANENT to R.string.funding_error_cleared_deposits)
            maxLessThanMinTriggered = true
        }
        _formUpdated.value = Unit
    }

    /**
     * A value equal to the stored amount after normalizing is ignored, so no formUpdated signal is
     * sent.
     */
    fun setAmount(value: BigDecimal) {
        val amount = value.normalizeAmount()
        if (!this.amount.isAmountEqual(amount)) {
            this.amount = amount
            _formUpdated.value = Unit
        }
    }

    /**
     * With no form loaded, the result is just needsValidation.
     */
    fun showForm(needsValidation: Boolean) = currentFundingMethod?.canSubmit(needsValidation) ?: needsValidation

    /**
     * Falls back to the raw form data when the form returns null transaction data. The passed form
     * decides the payload, while the deposit or withdraw call that follows sends
     * currentFundingMethod.
     */
    fun submitTransaction(formData: Map<String, String>, needsValidation: Boolean, fundingMethod: FundingForm) {
        val tData = fundingMethod.getTransactionData(formData, needsValidation) ?: formData
        when (fundingAction) {
            FundingActions.DEPOSIT -> submitDeposit(fundingMethod, tData)
            FundingActions.WITHDRAW -> submitWithdraw(fundingMethod, tData)
        }
    }

    companion object
}
