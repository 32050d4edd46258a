package app.network.volley

import android.content.Context
import android.os.Build
import com.android.volley.Request
import app.util.capitalize
import app.util.getEmpty
import app.util.toParsable
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.AuthenticateResponse
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.offers.LeaderboardDetailsResponse
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import com.zalrolin.android.data.network.models.races.ReplayResponse
import com.zalrolin.android.data.network.models.races.WillPaysResponse
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse
import com.zalrolin.android.data.network.models.races.brinolix.TrackStatsResponse
import analytics.EventManager
import app.settings.JwtTokenStore
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import parsing.ResponseParser
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Volley-backed implementation of RacingApi: deposits, offers, login, handicapping
// stats, track data and replays.
class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val jwtTokenStore: JwtTokenStore,
    private val baseUrl: String,
) : RacingApi {
    /**
     * Callers that give no baseUrl get the fixed host, and every buildApiUrl path is resolved
     * against it.
     */
    constructor(context: Context, eventManager: EventManager, jwtTokenStore: JwtTokenStore) :
        this(context, eventManager, jwtTokenStore, "https://www.racing.example")

    override suspend fun submitCardPayment(amount: BigDecimal, routingNumber: String, accountNumber: String, accountType: String): DepositResponse {
        val config = RequestConfig("ezmoney-deposit-new-account", buildApiUrl("/api/trfunding/ami/legacy/ezmoney/persistaccount"), Request.Method.POST, addCdiParams = true, addPasswordHashParams = true, cacheReply = false)
        val queryParams = mapOf("amount" to amount.toParsable().toString(), "bankRoutingNumber" to routingNumber, "bankAccountNumber" to accountNumber, "bankAccountType" to accountType)
        return submitSuspendingRequest(config, object : ResponseParser<DepositResponse>() {}, queryParams).data
    }

    override suspend fun getLeaderboardDetails(idBonus: Long): LeaderboardDetailsResponse {
        val config = RequestConfig("contest-leaderboard", buildApiUrl("/adw/offers/leaderboard/details"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        val queryParams = mapOf("idBonus" to idBonus.toString())
        return submitSuspendingRequest(config, object : ResponseParser<LeaderboardDetailsResponse>() {}, queryParams).data
    }

    override suspend fun getThoroughbredStats(brisId: Long, date: String, trackId: String, raceNumber: Int?): ThoroughbredStatsResponse {
        val config = RequestConfig("stats-tb", buildApiUrl("/adw/ami/bds/getHorseStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        val queryParams = mutableMapOf<String, Any>("brisId" to brisId, "date" to date, "trackId" to trackId)
        // When raceNumber is null the key is left out completely rather than sent as an empty
        // value.
        raceNumber?.let { queryParams["raceNumber"] = it }
        return submitSuspendingRequest(config, object : ResponseParser<ThoroughbredStatsResponse>() {}, queryParams).data
    }

    override suspend fun getOfferDetails(offerId: String): OfferDetailsResponse {
        // Both offer lookups share fetchOfferDetails; this one passes only offerId, and
        // getOfferDetailsByCode passes only offerCode.
        return fetchOfferDetails(offerId = offerId)
    }

    override suspend fun getWillPays(track: String, type: TrackType, race: Int): CdiResult.Success<WillPaysResponse> {
        val config = RequestConfig("will-pays", buildApiUrl("/adw/tote/willpays"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        val queryParams = mutableMapOf("track" to track, "type" to type.toString(), "race" to race.toString())
        // This returns the CdiResult.Success wrapper itself, not .data, unlike the single-object
        // lookups.
        return submitSuspendingRequest(config, object : ResponseParser<WillPaysResponse>() {}, queryParams)
    }

    override suspend fun getAccountHistory(startDate: Date, endDate: Date, page: Int): CdiResult.Success<AccountHistoryResponse> {
        val config = RequestConfig("account-history", buildApiUrl("/adw/ami/account/history"), Request.Method.GET, addCdiParams = true, cacheReply = true)
        // Locale.US keeps the digits ASCII whatever the device locale is. A new SimpleDateFormat
        // is built on each call, so no instance of that non-thread-safe class is shared between
        // coroutines.
        val startDateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate)
        val endDateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate)
        val queryParams = mapOf("startDate" to startDateString, "endDate" to endDateString, "page" to page)
            .toMutableMap()
            .apply {
                // Whole hours of the device's raw time zone offset.
                val utcOffset = (Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 1000 / 60 / 60)
                this["utcOffset"] = utcOffset
            }
        return submitSuspendingRequest(config, object : ResponseParser<AccountHistoryResponse>() {}, queryParams)
    }

    override suspend fun getReplay(track: String, type: TrackType, race: Int, date: String): ReplayResponse {
        // The path segment uses the enum's name, lowercased and then passed to capitalize.
        // getWillPays sends type.toString() instead, so the two differ if TrackType overrides
        // toString.
        val url = buildApiUrl("/api/video/replay/stream/$track/${type.name.lowercase().capitalize()}/$date/$race")
        val config = RequestConfig("video-replay", url, Request.Method.GET, null, cacheReply = true)
        val queryParams = mapOf("providers" to "MSRCN", "platform" to "ANDROID")
        return submitSuspendingRequest(config, object : ResponseParser<ReplayResponse>() {}, queryParams).data
    }

    override suspend fun getOfferDetailsByCode(code: String): OfferDetailsResponse {
        return fetchOfferDetails(offerCode = code)
    }

    override suspend fun getTodaysTracks(state: String?): CdiResult.Success<List<TodaysTracksResponse>> {
        val config = RequestConfig("todays-tracks", buildApiUrl("/adw/todays-tracks"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        // A null or blank state sends no parameters at all, so the "state" key never reaches the
        // request empty.
        val queryParams = state?.takeIf { it.isNotBlank() }?.let { mapOf("state" to it) } ?: emptyMap()
        return submitSuspendingRequest(config, object : ResponseParser<List<TodaysTracksResponse>>() {}, queryParams)
    }

    override suspend fun authenticate(
        username: String,
        password: String,
        useBiometric: Boolean,
    ): AuthenticateResponse {
        val url = buildApiUrl("/adw/login")
        val config =
            RequestConfig(
                tagPrefix = "login",
                baseUrl = url,
                Request.Method.POST,
                addAffId = true,
                addCdiParams = false,
                addPasswordHashParams = true,
                cacheReply = false,
            )
        val queryParams =
            mapOf(
                "affid" to (getHeaders()["affid"] ?: ""),
                "camUsername" to username,
                "camPassword" to password,
            )
        // Only the biometric flag goes in the body; the username and password travel in
        // queryParams.
        val bodyParams = mapOf("useBiometric" to useBiometric.toString())

        return submitSuspendingRequest(config, object : ResponseParser<AuthenticateResponse>() {}, queryParams, bodyParams).data
    }

    override suspend fun getDamStats(brisId: Long): DamStatsResponse {
        val config = RequestConfig("stats-tb-dam", buildApiUrl("/adw/ami/bds/getDamStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        val queryParams = mapOf("brisId" to brisId)
        return submitSuspendingRequest(config, object : ResponseParser<DamStatsResponse>() {}, queryParams).data
    }

    override suspend fun getTrackStats(trackId: String, raceNumber: Int, raceDate: String): CdiResult.Success<TrackStatsResponse> {
        val config = RequestConfig("track-stats", buildApiUrl("/adw/ami/bds/getTrackStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        val queryParams = mapOf("trackId" to trackId, "raceNumber" to raceNumber, "raceDate" to raceDate)
        return submitSuspendingRequest(config, object : ResponseParser<TrackStatsResponse>() {}, queryParams)
    }

    companion object {
        /**
         * simpleName is non-null for a named class like this one, so the !! cannot throw here.
         */
        private val TAG: String = VolleyCdiApi::class.simpleName!!

        // HTTP user agent string identifying the app, its build and the Android release.
        fun buildUserAgent(): String {
            val packageName = "com.example.racing".replace(".www", "", ignoreCase = true)
            val mobileSiteVersion = String.getEmpty()
            return "RacingApp/3.17.0 ($packageName; build 103170001; Android ${Build.VERSION.RELEASE}$mobileSiteVersion)"
        }
    }
}
