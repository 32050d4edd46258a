/*
 * Holds the one in-progress wager in a state flow and submits it to the racing API. Every edit to
 * runners, modifier or amount replaces the wager with a `copy`. Bet amount options are loaded
 * once, cached in memory and used to fill in a default amount. Submission runs `submitWager`,
 * which validates the current wager, then `placeWager`, which uses the state and zip-check
 * settings to decide whether a device location and zip code are needed, then `placeWagerInternal`,
 * which calls the API and logs analytics. A successful zip-checked wager stores the current time
 * in the data store, and a location-blocked failure clears it; `checkZipWindow` reads that time
 * back.
 */
package app.repositories

import account.models.AccountTransaction
import analytics.AnalyticsEvent
import analytics.EventManager
import android.location.Location
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.bet.BetAmounts
import app.bet.BetModifier
import app.bet.BetType
import app.bet.CancelWagerResult
import app.bet.ExoticBet
import app.bet.SelectedRunner
import app.bet.Wager
import app.bet.copyRunners
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.BetListResponse
import com.zalrolin.android.data.network.models.bravotra.QuickBet
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.exceptions.WagerException
import com.zalrolin.android.features.LocationProvider
import app.analytics.FirebaseConfig
import app.services.AppServices
import app.race.Runner
import app.settings.DataStoreManager
import app.settings.LastGoodZipStore
import app.settings.UserInfoSettings
import app.util.DateUtils
import app.util.empty
import app.util.isSameAmount
import app.util.normalize
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class WagerRepository(private val cdiApi: RacingApi,
                      private val appDatabase: AppServices,
                      private val userInfoStore: UserInfoSettings,
                      private val dataStoreManager: DataStoreManager,
                      private val firebaseConfig: FirebaseConfig,
                      private val eventManager: EventManager) {
    /**
     * The only mutable holder of the wager; methods never mutate the wager in place, they assign a
     * new copy so collectors of `wagerFlow` see each change.
     */
    private val wagerStateFlow: MutableStateFlow<Wager?> = MutableStateFlow(null)
    val wagerFlow: StateFlow<Wager?> = wagerStateFlow
    /**
     * An empty list means either not loaded yet or the last load failed, so `loadBetAmounts` tries
     * the API again in both cases.
     */
    private var betAmounts: List<BetAmounts> = emptyList()

    private fun getWager() = wagerFlow.value

    /**
     * Replaces the wager and logs a message naming it; for an `ExoticBet` the name also carries
     * the modifier, and passing null logs a deletion.
     */
    fun setWager(wager: Wager?) {
        wagerStateFlow.value = wager
        val wagerName = when (wager) {
            null -> String.empty()
            is ExoticBet -> wager.betType.betTypeCode.displayName + " " + wager.modifier.name
            else -> wager.betType.betTypeCode.displayName
        }
        val raceName = if (wager == null) String.empty() else "${wager.track} ${wager.trackType} ${wager.firstRace}"
        eventManager.logMessage(if (wager == null) "Wager Deleted" else "$wagerName Created for $raceName")
    }

    /**
     * Only an `ExoticBet` can hold a modifier, so for any other wager type, or no wager, this call
     * does nothing.
     */
    fun setModifier(modifier: BetModifier) {
        (wagerFlow.value as? ExoticBet)?.let {
            if (it.modifier != modifier) {
                wagerStateFlow.value = it.copy(modifier = modifier)
            }
        }
    }

    /**
     * The comparison uses the normalized input against the current amount, so equal values written
     * differently do not trigger an update; when they differ, the amount is stored as passed.
     */
    fun setAmount(amount: BigDecimal) {
        wagerFlow.value?.run {
            if (!amount.normalize().isSameAmount(betAmount)) {
                wagerStateFlow.value = copy(betAmount = amount)
            }
        }
    }


    /**
     * Sets the amount to the first option for the bet type, or zero when there are no options, and
     * clears all selected runners.
     */
    fun resetAmount() {
        val wager = getWager() ?: return
        val amounts = getBetAmounts(wager.betType).firstOrNull() ?: BigDecimal.ZERO.normalize()
        wagerStateFlow.value = wager.copy(betAmount = amounts, selectedRunners = emptyList())
    }

    /**
     * `expandSelections` on the wager works out the full selection list from the one runner passed
     * in.
     */
    fun selectRunner(selectedRunner: SelectedRunner) {
        val wager = getWager() ?: return
        val selectedEntries = wager.expandSelections(selectedRunner)
        wagerStateFlow.value = wager.copy(selectedRunners = selectedEntries)
    }

    /**
     * Appends to a copy of the current selections; it does not check for runners that are already
     * selected.
     */
    fun addRunners(selectedRunners: List<SelectedRunner>) {
        if (selectedRunners.isEmpty()) {
            return
        }

        val wager = getWager() ?: return
        val current = wager.selectedRunnerList.toMutableList().copyRunners()
        current += selectedRunners
        wagerStateFlow.value = wager.copy(selectedRunners = current)
    }

    /**
     * Bet shares and ordinary wagers use different cancel endpoints; only a `CdiNetworkException`
     * is turned into an unsuccessful result, and any other exception propagates.
     */
    suspend fun cancelWager(transaction: AccountTransaction): CancelWagerResult {
        return try {
            if (transaction.isBetShare) {
                CancelWagerResult.fromBetshareResponse((cdiApi.cancelBetShare(transaction.betShareId, transaction.serverTransactionId) as CdiResult.Success).data)
            } else {
                CancelWagerResult.fromWagerResponse((cdiApi.cancelWager(transaction) as CdiResult.Success).data)
            }
        } catch (e: CdiNetworkException) {
            CancelWagerResult(false)
        }
    }

    /**
     * Only builds a new current wager from the quick bet's fields; nothing is sent to the API
     * here.
     */
    fun placeQuickBet(quickBet: QuickBet, betType: BetType, selectedRunners: List<SelectedRunner>) {
        placeBet(quickBet.trackCode, quickBet.trackType, quickBet.raceNumber, betType, quickBet.betModifier, quickBet.betAmount, selectedRunners)
    }

    fun placeBet(brisCode: String,
                 trackType: TrackType,
                 raceNumber: Int,
                 betType: BetType,
                 modifier: BetModifier? = null,
                 betAmount: BigDecimal? = null,
                 selectedRunners: List<SelectedRunner> = emptyList()) {
        // The amount is chosen in this order: the explicit amount, then the first option for the
        // bet type, then zero.
        val finalAmount = betAmount ?: getBetAmounts(betType).firstOrNull() ?: BigDecimal.ZERO.normalize()
        setWager(Wager.create(brisCode, trackType, raceNumber, betType, modifier, finalAmount, selectedRunners))
    }

    /**
     * A missing URL and a network failure both give an empty string, so callers cannot tell them
     * apart.
     */
    suspend fun fetchBetShareUrl(): String {
        return try {
            cdiApi.getBetShareUrlConfig().betShareUrl ?: String.empty()
        } catch (e: CdiNetworkException) {
            String.empty()
        }
    }

    /**
     * Picks the cached amount list whose base equals the bet type's base amount; if nothing
     * matches or nothing is cached, the list from `createAmountOptions` is used.
     */
    fun getBetAmounts(betType: BetType): List<BigDecimal> {
        return betAmounts.firstOrNull { it.base == betType.baseAmount }?.amounts
            ?: createAmountOptions().amounts
    }

    /**
     * A network failure becomes an empty response, so the caller gets no bet types instead of an
     * exception; the analytics event is tracked before the call either way.
     */
    suspend fun getBetTypesForRace(track: String, trackType: TrackType, raceNumber: Int, raceDate: String): List<BetType> {
        val response = try {
            eventManager.trackEvent("Load Program", "API Calls", 1)
            (cdiApi.getBetList(track, trackType, raceNumber) as CdiResult.Success).data
        } catch (e: CdiNetworkException) {
            BetListResponse(emptyList())
        }
        return BetType.fromResponses(response.BetTypes, track, trackType, raceNumber, raceDate)
    }

    /**
     * Returns the cache when it is filled, so the API is called again only while the cache is
     * empty.
     */
    suspend fun loadBetAmounts(): List<BetAmounts> {
        if (betAmounts.isNotEmpty()){
            return betAmounts
        }

        betAmounts = try {
            eventManager.trackEvent("Load Program","API Calls", 1)
            BetAmounts.fromResponses((cdiApi.getBetAmounts() as CdiResult.Success).data)
        } catch (e: CdiNetworkException) {
            emptyList()
        }

        return betAmounts
    }

    private suspend fun requestZipCode(latitude: Double,
                                       longitude: Double,
                                       wager: Wager,
                                       locationProvider: LocationProvider): String? {
        // Converts a location failure into a `WagerException` that carries the wager, so callers
        // handle one exception type.
        return try {
            locationProvider.getCurrentZipCode(latitude, longitude)
        } catch (e: LocationException) {
            throw WagerException(wager, WagerErrors.fromLocationException(e), message = e.message)
        }
    }

    private suspend fun requestLocation(
        provider: LocationProvider,
        wager: Wager
    ): Location {
        try {
            // Takes only the first emission; a null emission is thrown as `NO_LOCATION` inside
            // this same try, so it is wrapped just like a provider failure.
            return provider.requestLocationUpdates(R.string.location_permission_denied).first()
                ?: throw LocationException(LocationProvider.LocationError.NO_LOCATION, message = "Location Error. No location")

        } catch (e: LocationException) {
            throw WagerException(
                wager,
                WagerErrors.fromLocationException(e),
                message = "Location Error. Cannot place wager.",
                cause = e
            )
        }
    }

    suspend fun placeWager(zipCheckRequired: Boolean?,
                           state: String = String.empty(),
                           wager: Wager,
                           provider: LocationProvider,
                           betAmount: BigDecimal? = null) {
        // The zip check applies only to the state "AZ", when no zip code was confirmed within the
        // window, and when the feature toggle is on.
        val zipCheckWager = state == "AZ" && checkZipWindow() && FeatureToggles.WAGER_ZIP_CHECK.enabled
        // For example, state "CA" with a null `zipCheckRequired` still needs a location but skips
        // the zip check; state "AZ" with a recent good zip code needs no location unless
        // `zipCheckRequired` is true.
        val requiresLocation = zipCheckRequired == true || zipCheckWager || state == "CA"

        // The location is requested before any placement, so a location failure throws before the
        // API is called.
        val location = if (requiresLocation) requestLocation(provider, wager) else null

        if (!zipCheckWager) {
            if (requiresLocation) {
                placeWagerInternal(wager, location, betAmount)
            } else {
                placeWagerInternal(wager, betAmount = betAmount)
            }
            return
        }

        // `location` is non-null here because `zipCheckWager` forces `requiresLocation`; a null
        // zip code result becomes an empty string and is treated as blank.
        val zipCode = location?.let { requestZipCode(it.latitude, it.longitude, wager, provider) } ?: String.empty()
        // A blank zip code blocks the wager: the block is logged and nothing is sent.
        if (zipCode.isBlank()) {
            eventManager.logEvent(AnalyticsEvent.BlockedWager(state, zipCode))
            throw WagerException(wager, WagerErrors.LOCATION_BETTING_NOT_AVAILABLE, message = "tried to get zipCode for wager but its blank!")
        } else {
            placeWagerInternal(wager, betAmount = betAmount, zipCode = zipCode, state = state)
            // The date is stored only after `placeWagerInternal` returns without throwing, which
            // restarts the zip-check window.
            dataStoreManager.setDate(LastGoodZipStore.lastGoodZipKey, Date())
        }
    }

    /**
     * Validates the current wager's computed total before any location work; a null `state`
     * becomes an empty string, so neither the "AZ" nor the "CA" rule applies.
     */
    suspend fun submitWager(zipCheckRequired: Boolean?, state: String?, provider: LocationProvider) {
        val wager = getWager()
        val totalAmount = wager?.calculateBetTotal() ?: BigDecimal.ZERO.normalize()

        // The exception may carry a null wager when nothing is being edited.
        if (wager == null || !wager.isValidBetAmount(totalAmount)) {
            throw WagerException(wager, WagerErrors.INVALID_WAGER, message = "Invalid Wager. Wager does not have valid runners, or a valid total.")
        }

        placeWager(zipCheckRequired, state ?: String.empty(), wager, provider, totalAmount)
    }

    /**
     * Recomputes selections from the runner list at this position and emits only when they differ;
     * the return value is true in every case.
     */
    fun setRunners(runners: List<Runner>, position: Int): Boolean {
        getWager()?.apply {
            val calculated = getActiveSelections(runners, position)
            if (selectedRunnerList != calculated) {
                wagerStateFlow.value = copy(selectedRunners = calculated)
            }
        }

        return true
    }

    // True when no zip code was confirmed within the configured number of minutes.
    private suspend fun checkZipWindow() : Boolean {
        // The window falls back to 10 minutes when the remote config has no value.
        val maxWindow = firebaseConfig.getLong("wager_zip_check_duration_minutes") ?: 10L
        val lastGoodZipDate = dataStoreManager.observeDate(LastGoodZipStore.lastGoodZipKey).first()

        // The minutes are truncated. A last good zip code 7 minutes ago with a window of 10 gives
        // false, so no check is needed; 10 minutes 59 seconds also counts as 10 and stays within
        // the window; with no stored date the result is true.
        return !(lastGoodZipDate != null && TimeUnit.MILLISECONDS.toMinutes(DateUtils.now().time - lastGoodZipDate.time) <= maxWindow)
    }

    private suspend fun placeWagerInternal(
        wager: Wager,
        location: Location? = null,
        betAmount: BigDecimal? = null,
        zipCode: String = String.empty(),
        state: String = String.empty()
    ) {
        // `finalAmount` feeds only the analytics events; the API call receives the wager's own
        // `betAmount` and `amountInput`.
        val finalAmount = betAmount ?: wager.calculateBetTotal()
        val amountInput = wager.amountInput

        eventManager.logEvent(AnalyticsEvent.WagerStart(wager.track, wager.betType.betTypeCode, finalAmount))
        var confirmationId: String? = null

        try {
            val betResponse = (cdiApi.placeBet(wager.track, wager.trackType, wager.firstRace, wager.betType, wager.betAmount, amountInput, location, zipCode) as CdiResult.Success).data
            // A response with an error code is thrown as a `WagerException` mapped from the server
            // message; the catch below does not intercept it, but the finally block still logs a
            // failure.
            if (betResponse.errorCode != null) {
                throw WagerException(wager, WagerErrors.fromServerMessage(betResponse.message ?: String.empty()), message = betResponse.message)
            }
            confirmationId = betResponse.serialNumber
        } catch (e: CdiNetworkException) {
            // When a network error maps to location betting not being available, the stored zip
            // date is cleared, so the next "AZ" wager must confirm a zip code again.
            val wagerError: WagerErrors = WagerErrors.fromErrorCode(e.statusCode)
            if (wagerError == WagerErrors.LOCATION_BETTING_NOT_AVAILABLE) {
                eventManager.logEvent(AnalyticsEvent.BlockedWager(state, zipCode))
                dataStoreManager.setDate(LastGoodZipStore.lastGoodZipKey, null)
            }

            throw WagerException(wager, wagerError, message = "Network Error. Could not place wager.", cause = e)
        } finally {
            // Runs on success and on every failure path; success means a serial number was
            // received, and a null serial number counts as a failure.
            eventManager.logEvent(AnalyticsEvent.Wager(camId = userInfoStore.userInfo?.camId ?: 0L,
                brisCode = wager.track,
                betId = confirmationId ?: String.empty(),
                betType = wager.betType.betTypeCode,
                totalBetAmount = finalAmount,
                raceNumber = wager.firstRace,
                horseNumber = amountInput,
                success = confirmationId != null,
                message = if (confirmationId != null) "2132018640" else WagerErrors.GENERIC_ERROR.displayMessage.toString()))
        }
    }

    /**
     * Replaces all current selections with those built for this runner's betting interest at the
     * given position.
     */
    fun selectRunnerNumber(runner: Runner, position: Int) {
        getWager()?.run {
            val selected = buildSelections(runner.bettingInterest, position)
            wagerStateFlow.value = copy(selectedRunners = selected)
        }
    }

    /**
     * Removes every selection at the position from a copied list; when nothing matches, a copy
     * with the same contents is still assigned.
     */
    fun removeRunner(position: Int) {
        getWager()?.run {
            val runners = selectedRunnerList.toMutableList().copyRunners()
            runners.removeAll { it.position == position }
            wagerStateFlow.value = copy(selectedRunners = runners)
        }
    }

    companion object
}
