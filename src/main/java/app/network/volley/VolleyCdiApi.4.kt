package app.network.volley

import android.content.Context
import android.os.Build
import analytics.EventManager
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.settings.JwtTokenStore
import app.util.capitalize
import app.util.getEmpty
import com.android.volley.Request
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.BetAmountsResponse
import com.zalrolin.android.data.network.models.ForgotPasswordResponse
import com.zalrolin.android.data.network.models.ProgramChanges
import com.zalrolin.android.data.network.models.ResetPasswordResponse
import com.zalrolin.android.data.network.models.ScratchesChangesResponse
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.data.network.models.races.VideoResponse
import com.zalrolin.android.data.network.models.races.handicapping.JockeyStatsResponse
import kotlinx.coroutines.CoroutineDispatcher
import java.math.BigDecimal

/**
 * Volley implementation of the CDI API.
 */
class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val client: JwtTokenStore,
    private val ioDispatcher: Lazy<CoroutineDispatcher>,
    @Suppress("unused") private val mainDispatcher: Lazy<CoroutineDispatcher>,
) : RacingApi {

    override suspend fun removeFavoriteTrack(bris: String, trackType: TrackType): String {
        val endpoint = buildApiUrl("/api/favorites/tracks")
        // The request sets retryOnForbidden, as does the check withdraw info request. None of the
        // other requests in this class set it.
        val request =
            RequestConfig(
                tag = "favorite-tracks-remove",
                endpoint = endpoint,
                requestMethod = Request.Method.POST,
                isAuthenticated = true,
                retryOnForbidden = true,
                jwtTrackId = true,
            )
        // The track type goes through toString() here, but the video path uses name. The two can
        // differ if TrackType overrides toString.
        val params = mapOf("brisCode" to bris, "trackType" to trackType.toString())
        // Removal is sent as a POST, and the postAction header marks it as a delete. Dropping the
        // header changes which action the endpoint performs.
        val headers = mapOf("postAction" to "delete")
        return submitSuspendingRequest<String>(request, StringTypeToken(), params, headers).data
    }

    override suspend fun submitResetPasswordRequest(newPassword: String, urid: String): ResetPasswordResponse {
        val endpoint = buildApiUrl(
            "/adw/account/password/reset",
        )
        val request =
            RequestConfig(
                tag = "password-reset-complete",
                endpoint = endpoint,
                requestMethod = Request.Method.POST,
                isAuthenticated = false,
                jwtTrackId = false,
            )
        val params = mapOf("newpassword" to newPassword, "urid" to urid)
        return submitSuspendingRequest(request, ResetPasswordResponseTypeToken(), params).data
    }

    override suspend fun initiatePayNearMeDeposit(): PayNearMeInitiateResponse {
        val endpoint =
            buildApiUrl("/api/trfunding/ami/legacy/paynearme/createOrder")
        val request =
            RequestConfig(
                tag = "paynearme-deposit",
                endpoint = endpoint,
                requestMethod = Request.Method.POST,
                isAuthenticated = true,
                jwtTrackId = true,
            )
        // Both values are fixed. The method takes no arguments, so every call posts the same body.
        val params = mapOf("account" to 0, "affid" to 2800)
        return submitSuspendingRequest(request, PayNearMeInitiateResponseTypeToken(), params).data
    }

    override suspend fun fetchScratchesChangesAllRaces(
        bris: String,
        trackType: TrackType,
    ): CdiResult.Success<List<ProgramChanges>> {
        val endpoint = buildApiUrl("/adw/cdi/integratedscratch")
        val request =
            RequestConfig(
                tag = "integrated-scratch",
                endpoint = endpoint,
                requestMethod = Request.Method.GET,
                isAuthenticated = false,
                jwtTrackId = true,
            )
        val params = mapOf("track" to bris, "type" to trackType.toString())
        val (response, metadata) =
            submitSuspendingRequest(request, ScratchesChangesResponseTypeToken(), params)
        // Only the integratedScratches list is passed on, rewrapped together with the metadata
        // from the original response.
        return CdiResult.Success(response.integratedScratches, metadata)
    }

    override suspend fun fetchProbables(
        bris: String,
        trackType: TrackType,
        race: Int,
        poolType: String?,
    ): CdiResult.Success<ProbablesResponse> {
        val endpoint = buildApiUrl("/adw/ami/probables")
        val request =
            RequestConfig(
                tag = "probables",
                endpoint = endpoint,
                requestMethod = Request.Method.GET,
                isAuthenticated = false,
                jwtTrackId = true,
            )
        // The map is mutable so that poolType can be added after construction.
        val params = mutableMapOf(
            "brisCode" to bris,
            "trackType" to trackType.toString(),
            "race" to race.toString(),
        )
        // The pool type filter is only sent when one was requested
        if (poolType != null) {
            params["poolType"] = poolType
        }
        // The whole result is returned, metadata included, instead of unwrapping .data. This is
        // because the declared return type is CdiResult.Success.
        return submitSuspendingRequest(request, ProbablesResponseTypeToken(), params)
    }

    override suspend fun initiatePayPalWithdraw(amount: BigDecimal, payPalEmail: String): DepositResponse {
        val endpoint =
            buildApiUrl("/api/trfunding/ami/legacy/paypal/initiateWithdraw")
        val request =
            RequestConfig(
                tag = "paypal-withdraw-init",
                endpoint = endpoint,
                requestMethod = Request.Method.POST,
                isAuthenticated = true,
                jwtTrackId = false,
            )
        val params = mapOf(
            "amount" to amount,
            "ppemail" to payPalEmail,
        )
        return submitSuspendingRequest(request, DepositResponseTypeToken(), params).data
    }

    override suspend fun getTermsAndConditions(): TermsAndConditionsResponse = fetchConfigurationValue(
        "terms_and_conditions",
        TermsAndConditionsResponseTypeToken(),
    )

    /**
     * Kotlin has no checked exceptions, so this declares CdiNetworkException for Java callers.
     */
    @Throws(CdiNetworkException::class)
    override suspend fun fetchCheckDeliveryInfo(): CheckWithdrawInfoResponse {
        val endpoint =
            buildApiUrl("/api/trfunding/ami/legacy/miscellaneous/accountInfo")
        val request =
            RequestConfig(
                tag = "check-withdraw-info",
                endpoint = endpoint,
                requestMethod = Request.Method.POST,
                isAuthenticated = true,
                retryOnForbidden = true,
                jwtTrackId = true,
            )
        // Both values are fixed, so every call sends the same request type and flag.
        val params = mapOf("requestType" to 1, "withdrawEnabled" to true)
        return submitSuspendingRequest(request, CheckWithdrawInfoResponseTypeToken(), params).data
    }

    override suspend fun fetchVideoUrlForTrack(
        bris: String,
        trackType: TrackType,
    ): VideoResponse {
        // Provider and platform are constant query values and are sent with every stream request.
        val provider = "MSRCN"
        val platform = "ANDROID"
        // The enum name is lowercased before capitalize is applied, so the path segment does not
        // keep the constant's all-caps form. Both bris and the track type become path segments,
        // not query parameters.
        val endpoint = buildApiUrl("/api/video/live/stream/$bris/${trackType.name.lowercase().capitalize()}")
        val request =
            RequestConfig(
                tag = "video-live",
                endpoint = endpoint,
                requestMethod = Request.Method.GET,
                isAuthenticated = null,
                jwtTrackId = true,
            )
        val params = mapOf("provider" to provider, "platform" to platform)
        return submitSuspendingRequest(request, VideoResponseTypeToken(), params).data
    }

    override suspend fun getBetAmounts(): CdiResult.Success<List<BetAmountsResponse>> {
        val endpoint = buildApiUrl("/adw/ami/wager/betamounts")
        val request =
            RequestConfig(
                tag = "bet-amounts",
                endpoint = endpoint,
                requestMethod = Request.Method.GET,
                isAuthenticated = false,
                jwtTrackId = true,
            )
        // As with probables, the metadata is kept, because the return type is CdiResult.Success.
        return submitSuspendingRequest(request, BetAmountsListTypeToken())
    }

    override suspend fun fetchJockeyStats(jockeyId: Long, filterTrackId: String): JockeyStatsResponse {
        val endpoint = buildApiUrl("/adw/ami/bds/getJockeyStats")
        val request =
            RequestConfig(
                tag = "stats-tb-jockey",
                endpoint = endpoint,
                requestMethod = Request.Method.GET,
                isAuthenticated = false,
                jwtTrackId = true,
            )
        val params = mapOf("jockeyId" to jockeyId, "trackId" to filterTrackId)
        return submitSuspendingRequest(request, JockeyStatsResponseTypeToken(), params).data
    }

    override suspend fun submitForgotPasswordRequest(ssn: String, lastName: String, dob: String): Boolean {
        val endpoint =
            buildApiUrl("/adw/account/password/requestEmail")
        val request =
            RequestConfig(
                tag = "password-reset-init",
                endpoint = endpoint,
                requestMethod = Request.Method.POST,
                isAuthenticated = false,
                jwtTrackId = false,
            )
        val params = mapOf(
            "lastname" to lastName,
            "dob" to dob,
            "ss4" to ssn,
        )
        val response = submitSuspendingRequest(request, ForgotPasswordResponseTypeToken(), params)
        // Success means only that the parsed body has no error. A response that arrives with an
        // error set yields false here instead of surfacing as a failed request.
        return response.data.error == null
    }

    companion object {
        /**
         * The OS release is read at runtime, while the version and build strings are fixed. With
         * an OS release of "14" this gives "ZalroLin/3.17.0 (com.zalrolin.android; build
         * 103170001; Android 14)".
         */
        fun buildUserAgent(): String {
            val appOs = Build.VERSION.RELEASE
            val appVersion = "3.17.0"
            val packageName =
                "com.zalrolin.android"
                    .replace(".www", "", ignoreCase = true)
            val appBuild = "103170001"
            val suffix = String.getEmpty()
            return "ZalroLin/$appVersion ($packageName; build $appBuild; Android $appOs$suffix)"
        }
    }
}
