/*
 * Declares the app's contract for remote calls about races, wagers, accounts, funding, favorites,
 * offers, settings and auth, and adds a few concrete helpers that every implementation inherits.
 * Results come back in three shapes: a CdiResult.Success wrapper, a bare model or primitive, or a
 * nullable value. A method typed to return Success can only hand back a success, so any failure
 * has to arrive as a thrown exception. The @Throws marks only affect Java callers, and in Kotlin
 * unmarked methods can still throw. Session state goes through the JwtTokenStore from
 * getSessionManager(), and resolveUrl builds on getApiBaseUrl().
 */
package app.data.remote

import account.models.AccountTransaction
import account.models.UserInfo
import android.location.Location
import app.bet.BetType
import app.favorites.FavoritePerson
import app.favorites.FavoriteRunner
import app.favorites.StableAlertType
import app.funding.DeliveryOptions
import app.settings.JwtTokenStore
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.Prospect
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.AccountHistoryConfigResponse
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.AuthenticateResponse
import com.zalrolin.android.data.network.models.BetAmountsResponse
import com.zalrolin.android.data.network.models.BetListResponse
import com.zalrolin.android.data.network.models.BetShareUrlConfigResponse
import com.zalrolin.android.data.network.models.BetsTransactionResponse
import com.zalrolin.android.data.network.models.CarryoverResponse
import com.zalrolin.android.data.network.models.ClaimOfferResponse
import com.zalrolin.android.data.network.models.DeleteAccountConfigResponse
import com.zalrolin.android.data.network.models.SyriMexResponse
import com.zalrolin.android.data.network.models.FeatureTogglesResponse
import com.zalrolin.android.data.network.models.GeocodingApiResponse
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.OfferOptOutListResponse
import com.zalrolin.android.data.network.models.PasswordRuleResponse
import com.zalrolin.android.data.network.models.PastPerformanceResponse
import com.zalrolin.android.data.network.models.ProgramChanges
import com.zalrolin.android.data.network.models.ProspectApiResponse
import com.zalrolin.android.data.network.models.RaceResultsResponse
import com.zalrolin.android.data.network.models.RaceStatusResponse
import com.zalrolin.android.data.network.models.ResetPasswordResponse
import com.zalrolin.android.data.network.models.ResultsChartsResponse
import com.zalrolin.android.data.network.models.StateRestrictionsResponse
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import com.zalrolin.android.data.network.models.TrackCode
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingAccountInfo
import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse
import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse
import com.zalrolin.android.data.network.models.offers.GetCompletedOffersResponse
import com.zalrolin.android.data.network.models.offers.GetOffersResponse
import com.zalrolin.android.data.network.models.offers.LeaderboardDetailsResponse
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import com.zalrolin.android.data.network.models.races.AnglesResponse
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse
import com.zalrolin.android.data.network.models.races.PoolsResponse
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.data.network.models.races.ReplayResponse
import com.zalrolin.android.data.network.models.races.ResultsResponse
import com.zalrolin.android.data.network.models.races.VideoResponse
import com.zalrolin.android.data.network.models.races.WillPaysResponse
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessDriverStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerHarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerJockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerStatsResponse
import com.zalrolin.android.data.network.models.races.brinolix.TrackStatsResponse
import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse
import com.zalrolin.android.data.network.models.rewards.RewardsResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritePersonResponse
import com.zalrolin.android.data.network.models.brinezo.FavoriteRunnersResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritesSearchResponse
import com.zalrolin.android.data.network.models.bravotra.BetResponse
import com.zalrolin.android.data.network.models.bravotra.CancelBetshareResponse
import com.zalrolin.android.data.network.models.bravotra.CancelWagerResponse
import java.math.BigDecimal
import java.util.Date

/**
 * Network operations for race data, bravotra, accounts, funding, favorites, offers, settings and
 * auth. Some calls return an ApiResult.CdiResult wrapper and others return the bare response, so
 * each caller must handle failure in the way its method's return type implies. Implementations
 * cannot redeclare default argument values. They inherit the ones declared here, such as the "D"
 * type in fetchPastPerformanceData.
 */
interface RacingApi {

    // --- Race Data ---
    suspend fun getLiveEntries(trackKey: String, trackType: TrackType, raceNumber: Int): CdiResult.Success<List<EntriesLiveResponse>>
    /**
     * Returns the list directly rather than inside CdiResult.Success, so there is no wrapper to
     * unpack. Race is a String and date an Int, the same shape used by getPools and getWillPays.
     */
    suspend fun getEntriesBase(race: String, track: TrackType, date: Int): List<EntriesBaseResponse>
    /**
     * Takes no date, unlike getEntriesBase, so the request is scoped only by the race string and
     * the track type.
     */
    suspend fun getRaceStatuses(race: String, track: TrackType): CdiResult.Success<List<RaceStatusResponse>>
    /**
     * Because the return type is CdiResult.Success, a caller reading the value always sees a
     * success. A failed request can reach the caller only as an exception, which this annotation
     * names as CdiNetworkException for Java code.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getPools(race: String, track: TrackType, date: Int): CdiResult.Success<PoolsResponse>
    /**
     * The track argument is nullable. The result maps String keys to lists of CarryoverResponse,
     * so looking up one key must handle the null that Map.get returns for an absent key.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getGarsalix(track: String?): Map<String, List<CarryoverResponse>>
    suspend fun getResults(entries: String, race: String, track: TrackType, date: Int): CdiResult.Success<ResultsResponse>
    /**
     * advanceBravotra is a String passed together with the same entries, race, track and date
     * arguments that getResults takes.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getResultsCharts(entries: String, race: String, advanceBravotra: String, track: TrackType, date: Int): CdiResult.Success<ResultsChartsResponse>
    /**
     * entries is the only nullable argument, so callers may pass null for it while race, track and
     * date stay required.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getProbables(race: String, track: TrackType, date: Int, entries: String?): CdiResult.Success<ProbablesResponse>
    /**
     * track is an Int here, not a TrackType as in most race calls, so a caller holding a TrackType
     * cannot pass it straight through.
     */
    suspend fun getAngles(race: String, track: Int, entries: String): AnglesResponse
    /**
     * Adding a favorite returns a TrackCode while removeFavoriteTrack returns a String, so the two
     * calls give back different result shapes.
     */
    suspend fun addFavoriteTrack(trackId: String, trackType: TrackType): TrackCode
    @Throws(CdiNetworkException::class)
    suspend fun getReplay(race: String, track: TrackType, date: Int, entries: String): ReplayResponse
    suspend fun removeFavoriteTrack(entries: String, track: TrackType): String
    @Throws(CdiNetworkException::class)
    suspend fun getRaceVideo(race: String, track: TrackType): VideoResponse
    /**
     * Takes no arguments and wraps its result in CdiResult.Success, like the other wrapped calls.
     */
    suspend fun getFeatureToggles(): CdiResult.Success<FeatureTogglesResponse>
    /**
     * submitProspect and saveProspect have identical signatures (Prospect in, ProspectApiResponse
     * out), so the compiler cannot catch a call to the wrong one.
     */
    @Throws(CdiNetworkException::class)
    suspend fun submitProspect(prospect: Prospect): ProspectApiResponse
    /**
     * Both images arrive as Base64 strings, so the encoding is the caller's job. Apart from a
     * thrown exception, the Boolean is the only outcome signal.
     */
    @Throws(CdiNetworkException::class)
    suspend fun uploadIDScan(uuid: String, frontImageBase64: String, backImageBase64: String): Boolean
    @Throws(CdiNetworkException::class)
    suspend fun saveProspect(prospect: Prospect): ProspectApiResponse
    /**
     * Latitude and longitude are plain Doubles, and the signature puts no range on them.
     */
    @Throws(CdiNetworkException::class)
    suspend fun geocodeLocation(latitude: Double, longitude: Double): GeocodingApiResponse
    /**
     * Here track is a String key, track2 carries the TrackType and race is an Int.
     */
    suspend fun getSyriMex(track: String, track2: TrackType, race: Int): SyriMexResponse
    /**
     * state is nullable, so a caller may omit it by passing null.
     */
    suspend fun getTodaysTracks(state: String?): CdiResult.Success<List<TodaysTracksResponse>>
    @Throws(CdiNetworkException::class)
    suspend fun getWillPays(race: String, track: TrackType, date: Int): CdiResult.Success<WillPaysResponse>
    /**
     * Scoped by entries and track type only, with no date argument.
     */
    suspend fun getProgramChanges(entries: String, track: TrackType): CdiResult.Success<List<ProgramChanges>>
    @Throws(CdiNetworkException::class)
    suspend fun getBetAmounts(): CdiResult.Success<List<BetAmountsResponse>>

    // The last argument defaults to "D" when omitted.
    @Throws(CdiNetworkException::class)
    suspend fun fetchPastPerformanceData(entries: Int, date: String, track: String, raceNumber: String, type: String = "D"): List<PastPerformanceResponse>
    /**
     * The handicapping stats calls mix id types: some take String ids and others Long. Callers
     * must convert each id to whatever type that particular signature asks for.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getGreyhoundStats(jockeyId: String, entries: Int, entries2: String, track: String): GreyhoundStatsResponse
    @Throws(CdiNetworkException::class)
    suspend fun getTrainerHarnessStats(harnessdriverId: String, dateTimePeriod: String, entries: Int, track: String): TrainerHarnessStatsResponse
    @Throws(CdiNetworkException::class)
    suspend fun getHarnessDriverStats(harnessdriverId: String, entries: Int, entries2: String, track: String): HarnessDriverStatsResponse
    @Throws(CdiNetworkException::class)
    suspend fun getHarnessStats(horseId: String, entries: Int, entries2: String, track: String): HarnessStatsResponse
    /**
     * jockeyId is a Long here, whereas getGreyhoundStats takes its jockeyId as a String.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getJockeyStats(jockeyId: Long, entries: String): JockeyStatsResponse
    /**
     * entries3 is the only nullable argument in this call.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getThoroughbredStats(jockeyId: Long, entries: String, entries1: String, entries3: Int?): ThoroughbredStatsResponse
    @Throws(CdiNetworkException::class)
    suspend fun getTrainerJockeyStats(jockeyId: Long, trainerId: Long, entries: String, entries2: String): TrainerJockeyStatsResponse
    /**
     * trainerId is a Long but jockeyId is a String in the same call.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getTrainerStats(trainerId: Long, jockeyId: String, track: String): TrainerStatsResponse
    /**
     * getDamStats and getSireStats each take a single Long named trainerId and return different
     * response types.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getDamStats(trainerId: Long): DamStatsResponse
    @Throws(CdiNetworkException::class)
    suspend fun getSireStats(trainerId: Long): SireStatsResponse
    /**
     * This is the only stats call that wraps its result in CdiResult.Success; the other stats
     * calls return bare responses.
     */
    suspend fun getTrackStats(trainerId: String, jockeyId: Int, track: String): CdiResult.Success<TrackStatsResponse>
    /**
     * The date here is a String, while the race-data calls above take the date as an Int.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getRaceResults(date: String): List<RaceResultsResponse>
    suspend fun getFavoriteTracks(): List<TrackCode>
    /**
     * The receipt id comes back as a plain String, looked up by track, race number and date.
     */
    @Throws(CdiNetworkException::class)
    suspend fun fetchReceiptId(track: String, race: Int, date: String): String

    // --- Bravotra ---
    suspend fun getBetList(race: String, track: TrackType, date: Int): CdiResult.Success<BetListResponse>
    /**
     * The SSO token is an explicit argument rather than being read through getSessionManager(), so
     * callers must supply a current one. location may be null, and banker is a BigDecimal, which
     * keeps money values out of floating point.
     */
    @Throws(CdiNetworkException::class)
    suspend fun placeBet(race: String, track: TrackType, wagerDate: Int, amount: BetType, banker: BigDecimal, ticketPayload: String, location: Location?, ssoToken: String): CdiResult.Success<BetResponse>
    /**
     * Takes the whole AccountTransaction rather than an id.
     */
    suspend fun cancelWager(bet: AccountTransaction): CdiResult.Success<CancelWagerResponse>
    @Throws(CdiNetworkException::class)
    suspend fun fetchRefreshToken(player: String): String
    @Throws(CdiNetworkException::class)
    suspend fun fetchSecondaryToken(cdn: String): String
    suspend fun fetchAccountToken(cdn: String): String
    /**
     * Needs both the seller and the buyer identifiers to cancel.
     */
    suspend fun cancelBetShare(sellerCdn: String, buyerCdn: String): CdiResult.Success<CancelBetshareResponse>
    @Throws(CdiNetworkException::class)
    suspend fun getBetsTransactions(): BetsTransactionResponse

    // --- Accounts ---
    suspend fun getAccountBalance2(): BigDecimal?
    @Throws(CdiNetworkException::class)
    suspend fun getMyAccount(): MyAccountResponse
    /**
     * The range uses java.util.Date and the page is an Int, so a long history is read one page per
     * call.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getAccountHistory(startDate: Date, endDate: Date, page: Int): CdiResult.Success<AccountHistoryResponse>
    /**
     * getMyAccount, getAccountDetails, getAccountInfo, updateAccount, fetchAccountProfile and
     * lookupAccount all return MyAccountResponse. The type alone therefore does not show which
     * lookup produced a value.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getAccountDetails(userName: String): MyAccountResponse
    @Throws(CdiNetworkException::class)
    suspend fun getAccountInfo(accountId: String, email: String): MyAccountResponse
    /**
     * All updated data travels in the single String argument info.
     */
    @Throws(CdiNetworkException::class)
    suspend fun updateAccount(accountId: String, info: String): MyAccountResponse
    @Throws(CdiNetworkException::class)
    suspend fun fetchAccountProfile(fieldName: String): MyAccountResponse
    @Throws(CdiNetworkException::class)
    suspend fun checkEligibility(fieldName: String, value: String): Boolean
    @Throws(CdiNetworkException::class)
    suspend fun lookupAccount(accountId: String, fieldName: String): MyAccountResponse
    /**
     * getStateRestrictions and getStateRules share the same signature and return type, so only the
     * method name separates them.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getStateRestrictions(state: String): StateRestrictionsResponse
    @Throws(CdiNetworkException::class)
    suspend fun getPasswordRules(): PasswordRuleResponse
    @Throws(CdiNetworkException::class)
    suspend fun getStateRules(state: String): StateRestrictionsResponse
    /**
     * verifyIdentity and checkAccountField share the same three String parameters and a Boolean
     * result, so argument order is not checked by the types.
     */
    @Throws(CdiNetworkException::class)
    suspend fun verifyIdentity(accountNumber: String, accountId: String, password: String): Boolean
    @Throws(CdiNetworkException::class)
    suspend fun checkAccountField(accountNumber: String, accountId: String, password: String): Boolean
    @Throws(CdiNetworkException::class)
    suspend fun getRaceDate(): String
    @Throws(CdiNetworkException::class)
    suspend fun getSessionKey(): String
    suspend fun getTermsAndConditions(): TermsAndConditionsResponse

    // --- Funding ---
    @Throws(CdiNetworkException::class)
    suspend fun getFundingAccounts(id: List<Int>): FundingAccountInfo
    @Throws(CdiNetworkException::class)
    suspend fun getWithdrawInfo(): CheckWithdrawInfoResponse
    suspend fun getWithdrawBalance(): WithdrawBalanceResponse
    /**
     * The amount is a BigDecimal named amt, passed along with the return URL, an error string and
     * the PayPal email.
     */
    suspend fun initiatePayPalDeposit(clientReturnUrl: String, error: String, paypalEmail: String, amt: BigDecimal): PayPalInitiateDepositResponse
    suspend fun initiatePayNearMeDeposit(): PayNearMeInitiateResponse
    suspend fun createDeposit(storeId: String): DepositResponse
    /**
     * This is the only deposit-submitting call whose amount is a String; the other deposit calls
     * take a BigDecimal.
     */
    suspend fun submitDepositForm(methodId: String, amount: String): DepositResponse
    /**
     * The four billing-address fields are nullable, while billAddressSame is a non-null String.
     */
    suspend fun submitCardDeposit(amount: BigDecimal, cardNumberWithAmountCode: String, monthWithAmountCode: String, yearWithAmountCode: String, cvv2WithAmountCode: String, billAddressSame: String, billAddressWithAmountCode: String?, billCityWithAmountCode: String?, billStateWithAmountCode: String?, billZipWithAmountCode: String?): DepositResponse
    suspend fun submitBasicDeposit(depositAmount: BigDecimal): DepositResponse
    /**
     * Besides the amount, takes a withdrawal-verification flag and a DeliveryOptions value.
     */
    suspend fun submitDepositWithVerification(amount: BigDecimal, emailWithAmountCode: String, verifyWithdrawal: Boolean, deliveryOptions: DeliveryOptions): DepositResponse
    suspend fun submitDepositWithAmount(methodId: String, amount: BigDecimal): DepositResponse
    suspend fun submitQuickDeposit(amount: BigDecimal, emailWithAmountCode: String): DepositResponse
    suspend fun submitCardPayment(amount: BigDecimal, nonceCode: String, firstName: String, lastName: String): DepositResponse
    suspend fun submitDeposit(amount: BigDecimal, cvvNumberWithAmountCode: String, cardStatusCodeWithAmountCode: String, cardTypeCode: String): DepositResponse

    // --- Favorites ---
    @Throws(CdiNetworkException::class)
    suspend fun getFavoritePerson(favoritePerson: FavoritePerson): FavoritePersonResponse
    /**
     * Results are keyed by String, so a lookup for an absent key yields null.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getFavoritePeople(): Map<String, FavoritePersonResponse>
    /**
     * The role is a free String, not an enum.
     */
    @Throws(CdiNetworkException::class)
    suspend fun getFavoriteRunner(favoriteRunner: FavoriteRunner, role: String): FavoriteRunnersResponse
    @Throws(CdiNetworkException::class)
    suspend fun getFavoriteRunners(): List<FavoriteRunnersResponse>
    @Throws(CdiNetworkException::class)
    suspend fun getFavoriteRunnersByQuery(query: String): List<FavoriteRunnersResponse>
    /**
     * The search target is a StableAlertType, which narrows what the query string is matched
     * against.
     */
    @Throws(CdiNetworkException::class)
    suspend fun searchFavorites(query: String, target: StableAlertType): FavoritesSearchResponse

    // --- Offers ---
    suspend fun getOffers(): GetOffersResponse
    /**
     * redeemReward takes an Int offer id, while claimOffer takes a String.
     */
    suspend fun redeemReward(offerId: Int): RewardsRedemptionResponse
    suspend fun claimOffer(offerId: String): ClaimOfferResponse
    @Throws(CdiNetworkException::class)
    suspend fun getLeaderboardDetails(leaderboardId: Long): LeaderboardDetailsResponse
    suspend fun getRewards(): RewardsResponse
    @Throws(CdiNetworkException::class)
    suspend fun getCompletedOffers(): GetCompletedOffersResponse

    // --- Settings ---
    @Throws(CdiNetworkException::class)
    suspend fun getOfferOptOutList(): OfferOptOutListResponse
    @Throws(CdiNetworkException::class)
    suspend fun getBetShareUrlConfig(): BetShareUrlConfigResponse
    suspend fun getDeleteAccountConfig(): DeleteAccountConfigResponse
    @Throws(CdiNetworkException::class)
    suspend fun getAccountHistoryConfig(): AccountHistoryConfigResponse
    /**
     * getOfferDetails and getOfferDetailsByCode share the same signature, and both name their
     * String parameter offerId.
     */
    suspend fun getOfferDetails(offerId: String): OfferDetailsResponse
    suspend fun getOfferDetailsByCode(offerId: String): OfferDetailsResponse

    // --- Auth ---
    @Throws(CdiNetworkException::class)
    suspend fun authenticate(username: String, token: String, mfa: Boolean): AuthenticateResponse
    @Throws(CdiNetworkException::class)
    suspend fun resetPassword(newPassword: String, mfaToken: String): ResetPasswordResponse
    /**
     * Returns a UserInfo, not a String.
     */
    @Throws(CdiNetworkException::class)
    suspend fun fetchStreamUrl(accountNumber: String, token: String): UserInfo
    @Throws(CdiNetworkException::class)
    suspend fun fetchAccountNumber(accountNumber: String, customerId: String): String
    @Throws(CdiNetworkException::class)
    suspend fun fetchLoginToken(accountNumber: String, token: String): String
    /**
     * Abstract; resolveUrl appends relative paths to this value exactly as it is returned.
     */
    fun getApiBaseUrl(): String

    // --- Session Management ---
    fun getSessionManager(): JwtTokenStore

    /**
     * A null token is ignored, so whatever the store already holds stays in place.
     */
    fun setSessionToken(token: String?) {
        if (token != null) getSessionManager().saveToken(token)
    }

    /**
     * Reads through getSessionManager() at each call, so it reflects whichever store the
     * implementation returns at that moment.
     */
    fun getSessionToken(): String? = getSessionManager().getToken()

    // --- Default query params for Favorites ---
    fun getDefaultQueryParams(): HashMap<String, String> {
        // hashMapOf builds a new map on each call, so a caller can add or change entries without
        // affecting other callers. Both affiliate keys carry the same "2800" string.
        return hashMapOf(
            "username" to "android",
            "affiliateId" to 2800.toString(),
            "affid" to 2800.toString(),
            "platformId" to "ANDROID",
            "ip" to "0.0.0.0",
            "output" to "json"
        )
    }

    // Absolute URLs are returned unchanged; relative paths are prefixed with the API base URL.
    fun resolveUrl(path: String): String {
        return if (path.startsWith("https://") || path.startsWith("http://")) {
            path
        } else {
            // Plain concatenation with no separator added, so a base ending in "/" joined with
            // "v1/tracks" gives base + "v1/tracks". The slash must come from either the base or
            // the path.
            getApiBaseUrl() + path
        }
    }

    // --- Session Listener ---
    fun addSessionListener(listener: suspend (Boolean) -> Unit)
}
