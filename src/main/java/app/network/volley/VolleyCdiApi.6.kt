package app.network.volley

import android.content.Context
import android.location.Location
import android.os.Build
import analytics.EventManager
import app.bet.BetType
import com.android.volley.Request
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.models.BetListResponse
import com.zalrolin.android.data.network.models.BetsTransactionResponse
import com.zalrolin.android.data.network.models.CarryoverResponse
import com.zalrolin.android.data.network.models.OfferOptOutListResponse
import com.zalrolin.android.data.network.models.StateRestrictionsResponse
import com.zalrolin.android.data.network.models.races.PoolsResponse
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessDriverStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerStatsResponse
import com.zalrolin.android.data.network.models.bravotra.BetResponse
import com.zalrolin.android.data.network.models.bravotra.WagerResponse
import kotlinx.coroutines.CoroutineDispatcher
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.settings.JwtTokenStore
import app.util.formatAmount
import app.util.getEmpty
import wf.a_2
import java.math.BigDecimal

/**
 * Volley-based CDI API implementation.
 */
class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val client: JwtTokenStore,
    private val ioDispatcher: Lazy<CoroutineDispatcher>,
    private val mainDispatcher: Lazy<CoroutineDispatcher>,
): RacingApi {

    private var callback: (suspend (Boolean) -> Unit)? = null

    companion object {
        /**
         * Builds the User-Agent header value sent with requests.
         */
        fun buildUserAgent(): String {
            val site = "com.zalrolin.android".replace(".www", "", ignoreCase = true)
            val suffix = String.getEmpty()
            return "ZalroLin/3.17.0 ($site; build 103170001; Android ${Build.VERSION.RELEASE}$suffix)"
        }
    }

    override suspend fun fetchThoroughbredTrainerStats(
        trainerId: Long,
        trackId: String,
        date: String,
    ): TrainerStatsResponse {
        val config = RequestConfig(
            channel = "stats-tb-trainer",
            url = buildApiUrl("/adw/ami/bds/getTrainerStats"),
            method = Request.Method.GET,
            authRequired = false,
            authBearerRequired = true,
        )

        val params = mapOf(
            "trainerId" to trainerId,
            "trackId" to trackId,
            "date" to date,
        )

        val typeToken = object : a_2<TrainerStatsResponse>() {}
        val result = executeRequest(config, typeToken, params)
        // Any result other than CdiResult.Success makes this cast throw ClassCastException, so
        // failures reach the caller as an exception, not a result. The same holds for every fetch
        // below.
        return (result as CdiResult.Success).data
    }
    /**
     * Returns the bet types available for the given track and race.
     */
    override suspend fun getBetList(
        track: String,
        trackType: TrackType,
        raceNumber: Int,
    ): CdiResult.Success<BetListResponse> {
        val config = RequestConfig(
            channel = "bet-list",
            url = buildApiUrl("/adw/legacy/wager/betList"),
            method = Request.Method.GET,
            authRequired = false,
            authBearerRequired = true,
        )

        val params = mapOf(
            "track" to track,
            "trackType" to trackType.toString(),
            "race" to raceNumber.toString(),
        )

        val typeToken = object : a_2<BetListResponse>() {}
        // Only the Success class is checked at runtime; the BetListResponse type argument is
        // erased and not verified by the cast.
        val result = executeRequest(config, typeToken, params) as CdiResult.Success<BetListResponse>
        return result
    }

    /**
     * Fetches today's bets.
     */
    override suspend fun fetchTodaysBets(): BetsTransactionResponse {
        val config = RequestConfig(
            channel = "todays-bets",
            url = buildApiUrl("/adw/wager/gettodaysbets"),
            method = Request.Method.GET,
            authRequired = true,
            authBearerRequired = true,
        )

        val params = mutableMapOf(
            "betShare" to "true",
            "cw" to "false"
        )

        val typeToken = object : a_2<BetsTransactionResponse>() {}
        val result = executeRequest(config, typeToken, params)
        return (result as CdiResult.Success).data
    }

    override suspend fun getStateRestrictions(state: String): StateRestrictionsResponse {
        // getStateRestrictions and getStateRules both delegate to fetchStateData with the same
        // code, so they return the same data.
        return fetchStateData(stateCode = state)
    }

    override suspend fun getStateRules(state: String): StateRestrictionsResponse {
        return fetchStateData(state)
    }

    override suspend fun fetchGarsalix(state: String?): Map<String, List<CarryoverResponse>> {
        val config = RequestConfig(
            channel = "garsalix",
            url = buildApiUrl("/adw/garsalix"),
            method = Request.Method.GET,
            authRequired = false,
            authBearerRequired = true,
        )

        val params = mutableMapOf<String, Any?>()
        // The state parameter is sent only when it is non-null and not blank; otherwise the
        // request asks for garsalix without a state filter.
        state?.takeIf { it.isNotBlank() }?.let { params["state"] = it }

        val typeToken = object : a_2<Map<String, List<CarryoverResponse>>>() {}
        val result = executeRequest(config, typeToken, params)
        return (result as CdiResult.Success).data
    }

    override suspend fun fetchHarnessDriverStats(
        trackId: String,
        raceNumber: Int,
        raceDate: String,
        trackCode: String
    ): HarnessDriverStatsResponse {
        val config = RequestConfig(
            channel = "stats-hn-driver",
            url = buildApiUrl("/adw/bds/stats/runner/$trackId/Harness/$trackCode/$raceNumber/$raceDate/driver"),
            method = Request.Method.GET,
            authRequired = false,
            authBearerRequired = true,
        )

        val typeToken = object : a_2<HarnessDriverStatsResponse>() {}
        val result = executeRequest(config, typeToken)
        return (result as CdiResult.Success).data
    }

    override suspend fun placeWager(
        track: String,
        trackType: TrackType,
        raceNumber: Int,
        betType: BetType,
        amount: BigDecimal,
        runList: String,
        location: Location?,
        zipcode: String
    ): CdiResult.Success<BetResponse> {
        val config = RequestConfig(
            channel = "wager-submit",
            url = buildApiUrl("/adw/wager/betslip"),
            method = Request.Method.POST,
            authRequired = true,
            refererRequired = true,
            authBearerRequired = true,
        )

        val betParams = mapOf(
            "track" to track,
            "trackType" to trackType.toString(),
            "race" to raceNumber,
            "betType" to betType.wagerType.betCode,
            "amount" to amount.formatAmount(false, true, trimZeros = false),
            "sourceId" to "Android",
            "runList" to runList,
        )

        // The body wraps a list of bets, even though this call always builds exactly one.
        val map = mutableMapOf<String, Any?>(
            "bets" to listOf(betParams),
        )

        // Coordinates are optional. When location is null, neither latitude nor longitude is sent,
        // never just one of them.
        location?.let {
            map["latitude"] = it.latitude
            map["longitude"] = it.longitude
        }

        // A blank zipcode is left out of the body rather than sent as an empty value.
        if (zipcode.isNotBlank()) {
            map["zipcode"] = zipcode
        }

        val typeToken = object : a_2<WagerResponse>() {}
        val result = executeRequest(config, typeToken, map) as CdiResult.Success

        // first() throws NoSuchElementException if the response holds no bets. Only one bet is
        // sent, so only the first is returned.
        val bet = result.data.bets.first()
        // Mutates the returned bet so that callers get the residence state from the top-level
        // response, which the bet itself does not carry.
        bet.userResidence = UnitedStates.fromString(result.data.state)

        // The original response headers are passed on with the single bet instead of the whole
        // WagerResponse.
        return CdiResult.Success(bet, result.headers)
    }

    override suspend fun fetchGreyhoundStats(
        trackId: String,
        raceNumber: Int,
        raceDate: String,
        trackCode: String
    ): GreyhoundStatsResponse {
        val config = RequestConfig(
            channel = "stats-gh",
            url = buildApiUrl("/adw/handicapping/Greyhound/$trackId/$trackCode/$raceNumber/$raceDate"),
            method = Request.Method.GET,
            authRequired = false,
            authBearerRequired = true,
        )

        val typeToken = object : a_2<GreyhoundStatsResponse>() {}
        val result = executeRequest(config, typeToken)
        return (result as CdiResult.Success).data
    }

    override suspend fun updateFavoriteRunner(runnerId: String, comment: String): String {
        // runnerId becomes part of the path unencoded.
        val url = buildApiUrl("/api/favorites/runners/$runnerId/update")
        val config = RequestConfig(
            channel = "favorite-runner-update",
            url = url,
            method = Request.Method.POST,
            authRequired = true,
            refererRequired = true,
            authBearerRequired = true,
        )

        val params = mapOf(
            "comment" to comment,
        )

        val typeToken = object : a_2<String>() {}
        val result = executeRequest(config, typeToken, params)
        return (result as CdiResult.Success).data
    }

    override suspend fun fetchOfferOptOutList(
    ): OfferOptOutListResponse {
        val config = RequestConfig(
            channel = "widthraw-offers-optout-list",
            url = buildApiUrl("/adw/offers/getWithdrawalOptOutList"),
            method = Request.Method.GET,
            authRequired = true,
            authBearerRequired = true,
        )

        val typeToken = object : a_2<OfferOptOutListResponse>() {}
        val result = executeRequest(config, typeToken)
        return (result as CdiResult.Success).data
    }

    override suspend fun getPools(
        track: String,
        trackType: TrackType,
        raceNumber: Int,
    ): CdiResult.Success<PoolsResponse> {
        val config = RequestConfig(
            channel = "pools",
            url = buildApiUrl("/adw/legacy/tote/wpsfullpools"),
            method = Request.Method.GET,
            authRequired = false,
            authBearerRequired = true,
        )

        val params = mapOf(
            "track" to track,
            "type" to trackType.toString(),
            "race" to raceNumber.toString(),
        )

        val typeToken = object : a_2<PoolsResponse>() {}
        val result = executeRequest(config, typeToken, params) as CdiResult.Success
        return result
    }

}
