/*
 * Caches deposit and withdrawal funding methods loaded from the racing API, tracks the account
 * balance, and runs deposits and withdrawals. Loaded methods are kept in one shared mutable list;
 * each action's view is filtered from it, and a reload replaces only that action's part. Lookup
 * methods use the cache unless it is empty or a refresh is forced. Every deposit or withdrawal
 * picks a per-type helper by form class, then shares one post-processing step that marks the used
 * method as selected and pushes the new balance into a StateFlow.
 */
package app.repositories

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import app.data.remote.RacingApi
import app.funding.CheckWithdrawalFunding
import app.funding.CreditCardFunding
import app.funding.DeliveryOptions
import app.funding.EzmoneyFunding
import app.funding.FundingForm
import app.funding.FundingResult
import app.funding.PayNearMeMethod
import app.funding.PayNearMeTracking
import app.funding.PayPalDepositResult
import app.funding.PayPalMethod
import app.funding.WithdrawBalanceData
import app.util.getEmpty
import app.util.toBigDecimal
import app.util.toBigDecimalOrDefault
import com.zalrolin.android.data.enums.CardTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.enums.FundingMethods.CREDITCARD
import com.zalrolin.android.data.enums.FundingMethods.EZMONEY
import com.zalrolin.android.data.enums.FundingMethods.PAYNEARME
import com.zalrolin.android.data.enums.FundingMethods.PAYPAL
import com.zalrolin.android.data.enums.FundingMethods.WITHDRAW_CHECK
import com.zalrolin.android.data.enums.FundingMethods.WITHDRAW_EZMONEY
import com.zalrolin.android.data.enums.FundingMethods.WITHDRAW_PAYPAL
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.funding.CardToken
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.exceptions.FundingException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.math.BigDecimal

class FundingRepository(
    private val cdiApi: RacingApi,
    private val eventManager: EventManager,
    private val ioDispatcher: CoroutineDispatcher,
) {

    companion object

    /**
     * Marks the balance as not loaded; it is the flow's starting value, and resetBalance and a
     * failed balance fetch publish it again.
     */
    private val unsetBalance: BigDecimal = (-1).toBigDecimal()

    /**
     * Holds both deposit and withdrawal methods together; the filtered getters below rebuild their
     * lists on each read, so callers get fresh lists, not live views.
     */
    private var fundingMethods: MutableList<FundingForm> = ArrayList()

    private val mutableBalance = MutableStateFlow(unsetBalance)
    val balance: StateFlow<BigDecimal> = mutableBalance.asStateFlow()

    private val withdrawMethods: List<FundingForm>
        get() = fundingMethods.filter { it.fundingMethod.fundingAction == FundingActions.WITHDRAW }

    private val depositMethods: List<FundingForm>
        get() = fundingMethods.filter {
            it.fundingMethod.fundingAction == FundingActions.DEPOSIT
        }

    /**
     * Renames the JVM getter so it does not clash with the isNoneAvailable() function below, which
     * would otherwise have the same signature. The value is true when no cached method of either
     * action is selected, which includes an empty cache.
     */
    @get:JvmName("isNoneAvailableValue")
    val isNoneAvailable: Boolean
        get() = fundingMethods.none { it.isSelected }

    val noneAvailable: Boolean get() = isNoneAvailable

    fun isNoneAvailable(): Boolean = isNoneAvailable

    fun getFundingMethods(action: FundingActions): List<FundingForm> = when (action) {
        FundingActions.WITHDRAW -> withdrawMethods
        FundingActions.DEPOSIT -> depositMethods
    }

    /**
     * A null selection returns the method marked as selected; a non-null one returns the method of
     * that type. A found method whose feature toggle is off raises TOGGLED_OFF instead of being
     * returned, so callers must expect an exception even when the cache holds the method.
     */
    private fun findFundingMethod(selection: FundingMethods?, actions: FundingActions): FundingForm? =
        getFundingMethods(actions).firstOrNull { method ->
            when {
                selection == null && method.isSelected -> true
                   selection != null && method.fundingMethod == selection -> true
                else -> false
            }
        }?.also {
            if (it.fundingMethod.featureToggle.enabled == false) {
                throw FundingException(
                    FundingErrors.TOGGLED_OFF,
                    "${it.displayName} feature toggled off"
                )
            }
        }

    /**
     * Returns a cached method when the cache for this action has entries and no refresh is forced;
     * otherwise it reloads from the API and searches again.
     */
    suspend fun getFundingMethod(
        fundingMethod: FundingMethods?,
        action: FundingActions,
        forceRefresh: Boolean
    ): FundingForm? {
        var selection = fundingMethod
        val methods = getFundingMethods(action)
        // The lookup runs before the cache check, so a toggled-off match throws even on the
        // refresh path.
        val current = findFundingMethod(selection, action)

        if (methods.isNotEmpty() && !forceRefresh) {
            eventManager.incrementCount("Load Funding Method", "Cache Hit", 1L)
            return current
        }

        // On a forced refresh, look up again the method that was found before reloading
        if (methods.isNotEmpty()) {
            // Replaces the caller's choice with the type of the method already found. For example,
            // a caller asking for PAYPAL when PayPal is not cached gets a null match here, so
            // after the reload the search falls back to the selected method.
            selection = current?.fundingMethod
        }

        // A network failure inside the reload leaves this action's cache empty, so the search
        // below then returns null.
        fetchFundingMethods(action)

        return findFundingMethod(selection, action)
    }

    /**
     * Builds the forms for one action from the funding-accounts call and, for withdrawals, a
     * second call for the withdrawable balance, which is why the API-call counters are bumped
     * twice more in that branch.
     */
    private suspend fun loadFundingMethods(actions: FundingActions): List<FundingForm> {
        eventManager.incrementCount("Load All Funding Methods", "API Calls", 1L)
        eventManager.incrementCount("Load Funding Method", "API Calls", 1L)

        val fundCodes = FundingMethods.getFundingMethodIds(actions)
        val info = cdiApi.getFundingAccounts(fundCodes)

        val withdrawBalanceData = when (actions) {
            FundingActions.WITHDRAW -> {
                eventManager.incrementCount("Load All Funding Methods", "API Calls", 1L)
                eventManager.incrementCount("Load Funding Method", "API Calls", 1L)
                WithdrawBalanceData.create(cdiApi.getWithdrawBalance())
            }
            FundingActions.DEPOSIT -> WithdrawBalanceData()
        }

        val creditCards = info.cardTokens?.cardTokens.orEmpty()
        // The server reports the last-used method separately for deposits and withdrawals; it
        // decides both the sort order and which form starts selected.
        val lastFundingMethod: String? = when (actions) {
            FundingActions.DEPOSIT -> info.lastFundingMethod
            FundingActions.WITHDRAW -> info.lastWithdrawalMethod
        }
        val selectedFundingMethod = FundingMethods.fromString(lastFundingMethod, actions)
        // A missing or unparsable last amount falls back to zero and is used as every form's
        // last-used amount.
        val fundingAmount = info.lastFundingAmount.toBigDecimalOrDefault(0)

        val options = info.fundingOptions
        eventManager.incrementCount("Load All Funding Methods", "Methods", options.size.toLong())

        // Options are sorted with the last-used method first before mapping; unknown fund ids and
        // toggled-off methods map to null and are dropped.
        return options.sortedWith(FundingMethodComparator(selectedFundingMethod)).mapNotNull { option ->
            val fundingMethod = FundingMethods.fromId(option.fundId)
            if (fundingMethod == null || !fundingMethod.featureToggle.enabled) {
                null
            } else when (fundingMethod) {
                EZMONEY -> EzmoneyFunding.fromFundingOption(
                    option = option,
                    selected = selectedFundingMethod == EZMONEY,
                    lastUsedAmount = fundingAmount,
                    fundingAction = actions
                )
                WITHDRAW_EZMONEY -> EzmoneyFunding.fromFundingOption(
                    option = option,
                    selected = selectedFundingMethod == WITHDRAW_EZMONEY,
                    lastUsedAmount = fundingAmount,
                    fundingAction = actions
                ).apply { this.withdrawBalanceData = withdrawBalanceData }
                    .takeIf { it.hasAccountNumber }
                CREDITCARD -> {
                    // Uses the primary card token; no cards, no primary card, or a primary AMEX
                    // card while the AMEX toggle is off all give an empty token, so the form still
                    // appears but without a saved card.
                    val card = when {
                        creditCards.isEmpty() -> CardToken.empty()
                        else ->
                            creditCards.firstOrNull { it.primary }.let {
                                if (it?.cardTypeID == CardTypes.AMEX.cardTypeId && !FeatureToggles.AMEX.enabled) {
                                    CardToken.empty()
                                } else {
                                    it ?: CardToken.empty()
                                }
                            }
                    }

                    CreditCardFunding.fromOption(
                        option = option,
                        isSelected = selectedFundingMethod == CREDITCARD,
                        lastUsedAmount = fundingAmount,
                        token = card
                    )
                }
                PAYPAL -> PayPalMethod.create(
                    option = option,
                    isSelected = selectedFundingMethod == PAYPAL,
                    lastUsedAmount = fundingAmount,
                    fundingAction = actions
                )
                WITHDRAW_PAYPAL -> PayPalMethod.create(
                    option = option,
                    isSelected = selectedFundingMethod == WITHDRAW_PAYPAL,
                    lastUsedAmount = fundingAmount,
                    fundingAction = actions
                ).apply { setWithdrawBalanceData(withdrawBalanceData) }
                    .takeIf { it.hasAccountNumber }
                WITHDRAW_CHECK -> {
                    // Fetched once for each check-withdrawal option; a network failure yields
                    // default delivery options rather than dropping the form.
                    val deliveryOptions = fetchCheckDeliveryOptions()
                    CheckWithdrawalFunding.create(
                        option = option,
                        isEligibleForFeeInWithdraw = selectedFundingMethod == WITHDRAW_CHECK,
                        deliveryOptions = deliveryOptions
                    ).apply { this.withdrawBalanceData = withdrawBalanceData }
                }
                PAYNEARME -> PayNearMeMethod.create(
                    option = option,
                    isSelected = selectedFundingMethod == PAYNEARME
                )
            }
        }
    }

    /**
     * A network failure becomes an empty list, yet the old entries for this action are still
     * removed, so after a failed reload the cache for that action is empty; the other action's
     * entries stay.
     */
    suspend fun fetchFundingMethods(actions: FundingActions): List<FundingForm> {
        val methods = try {
            loadFundingMethods(actions)
        } catch (e: CdiNetworkException) {
            emptyList()
        }

        fundingMethods.removeAll(getFundingMethods(actions))
        fundingMethods.addAll(methods)

        return getFundingMethods(actions)
    }

    /**
     * On a network failure the error is logged and the unset value is both published and returned,
     * so callers see the balance as not loaded rather than getting an exception. A null from the
     * API leaves the flow unchanged.
     */
    suspend fun fetchAccountBalance(): BigDecimal? {
        val balance = try {
            cdiApi.getAccountBalance2()
        } catch (e: CdiNetworkException) {
            eventManager.logException(e, LogCategory.FUNDING, mapOf("criticalError" to "Account Balance"))
            unsetBalance
        }

        if (balance != null) {
            mutableBalance.value = balance
        }

        return balance
    }

    /**
     * Only PayPal and PayNearMe forms get a URL from the server; any other form gets an empty
     * string.
     */
    suspend fun fetchDepositUrl(
        form: FundingForm,
        amount: BigDecimal,
        formData: Map<String, String>
    ): String {
        return when (form) {
            is PayPalMethod -> fetchPayPalDepositUrl(amount, formData)
            is PayNearMeMethod -> fetchPayNearMeDepositUrl()
            else -> String.getEmpty()
        }
    }

    private suspend fun fetchCheckDeliveryOptions(): DeliveryOptions = try {
        DeliveryOptions.fromWithdrawInfo(cdiApi.getWithdrawInfo())
    } catch (e: CdiNetworkException) {
        DeliveryOptions()
    }

    private suspend fun fetchPayNearMeDepositUrl(): String {
        return try {
            val response = cdiApi.initiatePayNearMeDeposit()

            // A response without a tracking URL raises PAYNEARME_DOWN; that exception is not
            // caught below, which handles only network errors and maps them to PAYNEARME_SERVER.
            PayNearMeTracking.fromResponse(response).trackingUrl
                ?: throw FundingException(
                    FundingErrors.PAYNEARME_DOWN, "paynearme is down"
                )
        } catch (e: CdiNetworkException) {
            throw FundingException(
                FundingErrors.PAYNEARME_SERVER, e.message
                    ?: "network error when fetching paynearme deposit url"
            )
        }
    }

    private suspend fun fetchPayPalDepositUrl(
        amount: BigDecimal,
        formData: Map<String, String>
    ): String {
        // The cancel and complete addresses are both built from this base; the cancel one goes in
        // as clientReturnUrl and the complete one as error.
        val returnUrl =
            "https://www.racing.example/android/3.17.0/webview/funding/paypal"
        val cancelUrl = "$returnUrl/cancel/"
        val completeUrl = "$returnUrl/complete/"
        val paypalEmail = formData["email"] ?: String.getEmpty()

        try {
            val response = cdiApi.initiatePayPalDeposit(
                clientReturnUrl = cancelUrl,
                error = completeUrl,
                paypalEmail = paypalEmail,
                amt = amount
            )

            val result = PayPalDepositResult.create(response)
            // Any error object in the parsed response is raised as a FundingException carrying
            // that error; otherwise the redirect URL is returned.
            result.errors?.also {
                throw FundingException(it, "Init PayPal Deposit API returned an error. Code: ${it.code}")
            }

            return result.redirectionUrl
        } catch (e: CdiNetworkException) {
            throw FundingException(
                FundingErrors.GENERIC_ERROR,
                e.message ?: "network error when fetching paypal deposit url"
            )
        }
    }

    private suspend fun withdrawEzMoney(
        amount: BigDecimal,
        accountNumber: String
    ): FundingResult {
        // Account numbers shorter than four characters fail with NO_BANK and no API call; longer
        // ones are cut to their first four characters, so "123456" is sent as "1234".
        val result = when (accountNumber.length) {
            in 0..3 -> return FundingResult(error = FundingErrors.NO_BANK)
            4 -> cdiApi.submitDepositWithAmount(accountNumber, amount)
            else -> cdiApi.submitDepositWithAmount(accountNumber.take(4), amount)
        }

        return result.getFundingResult(amount, FundingActions.WITHDRAW, ioDispatcher)
    }

    private suspend fun withdrawPayPal(
        amount: BigDecimal,
        paypalAddress: String
    ): FundingResult {
        // An empty address throws rather than returning a failed result, so the caller's catch for
        // network errors does not handle it.
        if (paypalAddress.isEmpty()) {
            throw FundingException(
                FundingErrors.GENERIC_ERROR,
                "email address missing from paypal account info"
            )
        }

        val submitDepositResponce = cdiApi.submitQuickDeposit(
            amount = amount,
            emailWithAmountCode = paypalAddress
        )

        val result = submitDepositResponce.getFundingResult(amount, FundingActions.WITHDRAW, ioDispatcher)
        // Any failure is reported as GENERIC_ERROR, hiding the server's more specific error while
        // keeping the rest of the result.
        if (result.isFailed) {
            return result.copy(error = FundingErrors.GENERIC_ERROR)
        }

        return result
    }

    private suspend fun withdrawCheck(
        amount: BigDecimal,
        deliveryMethodCode: String,
        deliveryOptions: DeliveryOptions,
        solemnAttestation: Boolean
    ): FundingResult {
        // A missing delivery method throws WITHDRAW_ERROR before any API call.
        if (deliveryMethodCode.isEmpty()) {
            throw FundingException(
                FundingErrors.WITHDRAW_ERROR,
                "no valid delivery method selected"
            )
        }

        val submitDepositResponse =
            cdiApi.submitDepositWithVerification(
                amount = amount,
                emailWithAmountCode = deliveryMethodCode,
                verifyWithdrawal = solemnAttestation,
                deliveryOptions = deliveryOptions
            )


        return submitDepositResponse.getFundingResult(amount, FundingActions.WITHDRAW, ioDispatcher)
    }

    private suspend fun depositEzMoney(
        amount: BigDecimal,
        formData: Map<String, String>?
    ): FundingResult {
        val routingNumber = formData?.get("routingNumber")
        val accountNumber = formData?.get("accountNumber")
        val accountType = formData?.get("accountType")

        // Full bank details go through the card-payment call; if any of the three fields is
        // missing or blank, the basic deposit call is used, which sends only the amount.
        val result = when {
            accountNumber.isNullOrBlank() || routingNumber.isNullOrBlank() || accountType.isNullOrBlank() -> {
                cdiApi.submitBasicDeposit(amount)
            }
            else -> {
                cdiApi.submitCardPayment(amount, routingNumber, accountNumber, accountType)
            }
        }

        return result.getFundingResult(amount, FundingActions.DEPOSIT, ioDispatcher)
    }

    private suspend fun depositCreditCard(
        amount: BigDecimal,
        formData: Map<String, String>?
    ): FundingResult {
        val cardNumber: String? = formData?.get("cardNumber")
        val cvv2: String? = formData?.get("cvv2")
        val expiryMonth: String? = formData?.get("ccMonth")
        // The form holds a two-digit year, so "27" becomes "2027".
        val expiryYear: String? = formData?.get("ccYear")?.let { "20" + it }
        val useBillingFromCard: String? = formData?.get("billAddressDiff")

        val billingAddress: String? = formData?.get("address")
        val billingCity: String? = formData?.get("city")
        val billingState: String? = formData?.get("state")
        val billingZipcode: String? = formData?.get("zipCode")

        val cvv: String? = formData?.get("cvv")
        val tokenCustomer: String? = formData?.get("token")
        val tokenCard: String? = formData?.get("cardtype")

        // If any of the five card-entry fields is missing or blank, the deposit uses the
        // saved-card token path; a missing key there is passed as the text "null", which is what
        // toString gives for null.
        val depositResponse: DepositResponse =
            if (cardNumber.isNullOrBlank() || expiryMonth.isNullOrBlank() || expiryYear.isNullOrBlank() || cvv2.isNullOrBlank() || useBillingFromCard.isNullOrBlank()) {
                cdiApi.submitDeposit(
                    amount = amount,
                    cvvNumberWithAmountCode = cvv.toString(),
                    cardStatusCodeWithAmountCode = tokenCustomer.toString(),
                    cardTypeCode = tokenCard.toString()
                )
            } else {
                cdiApi.submitCardDeposit(
                    amount = amount,
                    cardNumberWithAmountCode = cardNumber,
                    monthWithAmountCode = expiryMonth,
                    yearWithAmountCode = expiryYear,
                    cvv2WithAmountCode = cvv2,
                    billAddressSame = useBillingFromCard.toString(),
                    billAddressWithAmountCode = billingAddress,
                    billCityWithAmountCode = billingCity,
                    billStateWithAmountCode = billingState,
                    billZipWithAmountCode = billingZipcode
                )
            }

        // Card responses are normalized before conversion, unlike the other deposit types.
        val normalizedResponse = CreditCardFunding.normalizeDepositResponse(depositResponse)
        return normalizedResponse.getFundingResult(amount, FundingActions.DEPOSIT, ioDispatcher)
    }

    private suspend fun depositPayPal(
        amount: BigDecimal,
        formData: Map<String, String>?
    ): FundingResult {
        // Only a "complete" value of "true", in any letter case, takes the second step that
        // submits the form; anything else, including no form data, creates the deposit from the
        // token.
        val isCompleteFlow = formData?.get("complete")?.toBoolean() ?: false
        val bt = formData?.get("token") ?: String.getEmpty()
        val paypalEmail = formData?.get("email") ?: String.getEmpty()
        val depositResponse = when {
            !isCompleteFlow -> cdiApi.createDeposit(bt)
            else -> cdiApi.submitDepositForm(bt, paypalEmail)
        }

        return depositResponse.getFundingResult(amount, FundingActions.DEPOSIT, ioDispatcher)
    }

    /**
     * Selection is exclusive within one action: the used method becomes selected and every other
     * method of that action is unselected.
     */
    private fun selectMethod(form: FundingForm) {
        getFundingMethods(form.fundingMethod.fundingAction).forEach { method ->
            method.isSelected = (method.fundingMethod == form.fundingMethod)
        }
    }

    /**
     * Runs only for successful results. It stores the submitted form data on the form and selects
     * it; a non-negative balance in the result is published directly. Otherwise the balance is
     * fetched again, except for TOTE_DOWN and DEPOSIT_PENDING, and the fetched value is written
     * into the caller's result object. Because fetchAccountBalance returns -1 on a network
     * failure, the result can then hold -1.
     */
    private suspend fun processFundingResult(result: FundingResult, form: FundingForm, params: Map<String, String>?) {
        if (result.isFailed) {
            return
        }

        params?.also {
            form.applyFormData(it)
        }

        selectMethod(form)
        if (result.newBalance >= BigDecimal.ZERO) {
            mutableBalance.value = result.newBalance.toBigDecimal()
            return
        }

        if ((result.error !== FundingErrors.TOTE_DOWN) && (result.error !== FundingErrors.DEPOSIT_PENDING)) {
            eventManager.incrementCount("Funding Transaction", "API Calls", 1L)

            fetchAccountBalance()?.also { balance ->
                result.newBalance = balance.toBigDecimal()
            }
        }
    }

    /**
     * Only network errors become a WITHDRAW_ERROR result; FundingExceptions from the helpers
     * propagate to the caller. The finally block ends the timer on every path.
     */
    suspend fun withdraw(
        form: FundingForm,
        amount: BigDecimal,
        params: Map<String, String>?
    ): FundingResult {
        eventManager.startTimer("Funding Transaction")
        eventManager.setAttribute("Funding Transaction", "Action", "Withdraw")
        eventManager.setAttribute("Funding Transaction", "Method", form.fundingMethod.fundName)

        return try {
            eventManager.incrementCount("Funding Transaction", "API Calls", 1L)

            val result: FundingResult = when (form) {
                is CheckWithdrawalFunding -> {
                    // The check withdrawal reads its delivery code and attestation flag from the
                    // params; a missing signature counts as false.
                    val delivery = params?.get("deliverymethodcode") ?: String.getEmpty()
                    withdrawCheck(
                        amount = amount,
                        deliveryMethodCode = delivery,
                        deliveryOptions = form.deliveryOptions,
                        solemnAttestation = params?.get("signature")?.toBoolean() ?: false
                    )
                }
                is PayPalMethod -> {
                    withdrawPayPal(
                        amount = amount,
                        paypalAddress = form.accountNumber ?: String.getEmpty()
                    )
                }
                is EzmoneyFunding -> {
                    withdrawEzMoney(
                        amount = amount,
                        accountNumber = form.accountNumber ?: String.getEmpty()
                    )
                }
                else -> TODO("No other methods implemented yet")
            }

            processFundingResult(result, form, params)

            result
        } catch (e: CdiNetworkException) {
            eventManager.logException(e, LogCategory.FUNDING, mapOf(
                "criticalError" to "Withdraw",
                "fundingMethod" to form.fundingMethod.fundName
            ))

            FundingResult(
                error = FundingErrors.WITHDRAW_ERROR
            )
        } finally {
            eventManager.endTimer("Funding Transaction")
        }
    }

    suspend fun deposit(
        camId: Long,
        form: FundingForm,
        amount: BigDecimal,
        params: Map<String, String>?
    ): FundingResult {
        // Read before the deposit runs because a successful deposit selects a method, which would
        // make this false. It is true whenever no cached method is selected, including when
        // nothing has been loaded.
        val isFirstTimeDeposit = isNoneAvailable

        eventManager.startTimer("Funding Transaction")
        eventManager.setAttribute("Funding Transaction", "Action", "Deposit")
        eventManager.setAttribute("Funding Transaction", "Method", form.fundingMethod.fundName)

        // Only network errors are mapped to a GENERIC_ERROR result; any other exception leaves
        // this function before the analytics event and the timer end below.
        val result = try {
            eventManager.incrementCount("Funding Transaction", "API Calls", 1L)

            val result: FundingResult = when (form) {
                is CreditCardFunding -> depositCreditCard(amount, params)
                is EzmoneyFunding -> depositEzMoney(amount, params)
                is PayPalMethod -> depositPayPal(amount, params)
                else -> TODO("No other methods implemented yet")
            }

            processFundingResult(result, form, params)

            result
        } catch (e: CdiNetworkException) {
            eventManager.logException(e, LogCategory.FUNDING, mapOf(
                "criticalError" to "Deposit",
                "fundingMethod" to form.fundingMethod.fundName
            ))

            FundingResult(
                error = FundingErrors.GENERIC_ERROR
            )
        }

        // The analytics event is logged for both successes and network failures, and the reason is
        // the server error code only when the deposit failed.
        eventManager.logEvent(
            AnalyticsEvent.Deposit(
                camId = camId,
                depositAmount = amount,
                depositMethod = form.fundingMethod.fundName,
                isFirstTimeDeposit = isFirstTimeDeposit,
                success = !result.isFailed,
                userBalance = result.newBalance,
                failReason = if (result.isFailed) result.serverErrorCode.toString() else String.getEmpty()
            )
        )

        eventManager.endTimer("Funding Transaction")

        return result
    }

    fun resetBalance() {
        mutableBalance.value = unsetBalance
    }

    /**
     * Replaces the list instead of clearing it, so lists already returned by the getters are
     * unaffected.
     */
    fun clearMethods() {
        fundingMethods = ArrayList()
    }

    // Puts the given method first, the rest by display order
    private class FundingMethodComparator(private val methods: FundingMethods?) : Comparator<FundingOption> {

        /**
         * The preferred method is ranked -1 and the others by their display order; with display
         * orders 1, 2 and 3 and the third option preferred, the result is third, first, second. A
         * null preferred method matches any option whose id is unknown.
         */
        override fun compare(lhs: FundingOption, rhs: FundingOption): Int {
            val lhsOrder = if (FundingMethods.fromId(lhs.fundId) == methods) -1 else lhs.displayOrder
            val rhsOrder = if (FundingMethods.fromId(rhs.fundId) == methods) -1 else rhs.displayOrder

            return compareValues(lhsOrder, rhsOrder)
        }
    }
}
