/*
 * Implements RacingApi on a Volley request queue. Each endpoint method builds a RequestConfig for
 * a path resolved by buildApiUrl, picks a ResponseParser and a parameter map, and suspends in
 * submitSuspendingRequest. That method fills the request in addCommonHeaders, queues it through
 * submitAuthorizedRequest and resumes when the CdiRequest reports its CdiResult. On success, any
 * returned JWT is compared with the stored one by validateJwt and then stored; on failure the
 * error is thrown, after unauthorized and 403 errors are passed to the listener set by
 * addSessionListener. Per-instance shared state is the lazily built queue, one random session UUID
 * and that listener.
 */
package app.network.volley

import account.models.AccountTransaction
import account.models.UserInfo
import analytics.EventManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.util.Log
import app.bet.BetType
import app.data.remote.CdiResponseHeaders
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.network.parsing.ResponseParser
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse
import com.zalrolin.android.data.network.models.races.ResultsResponse
import com.zalrolin.android.data.network.models.RaceResultsResponse
import com.zalrolin.android.data.network.models.SyriMexResponse
import com.zalrolin.android.data.network.models.GeocodingApiResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerJockeyStatsResponse
import app.favorites.FavoriteRunner
import app.favorites.FavoritePerson
import app.favorites.StableAlertType
import app.funding.DeliveryOptions
import app.settings.JwtTokenStore
import app.util.DecimalParser
import app.util.JwtDecoder
import app.util.JwtPayload
import app.util.capitalize
import app.util.getEmpty
import app.util.toFormattedString
import app.util.toMoneyScale
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.Volley
import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.UnitedStates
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
import com.zalrolin.android.data.network.models.ClickEvent
import com.zalrolin.android.data.network.models.ClickEventsRequest
import com.zalrolin.android.data.network.models.ClickEventsResponse
import com.zalrolin.android.data.network.models.DeleteAccountConfigResponse
import com.zalrolin.android.data.network.models.FeatureTogglesResponse
import com.zalrolin.android.data.network.models.FinishOrderResponse
import com.zalrolin.android.data.network.models.JwtMismatch
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.OfferOptOutListResponse
import com.zalrolin.android.data.network.models.PasswordRuleResponse
import com.zalrolin.android.data.network.models.PastPerformanceResponse
import com.zalrolin.android.data.network.models.ProgramChanges
import com.zalrolin.android.data.network.models.ProspectApiResponse
import com.zalrolin.android.data.network.models.RaceDateResponse
import com.zalrolin.android.data.network.models.RaceStatusResponse
import com.zalrolin.android.data.network.models.ResetPasswordResponse
import com.zalrolin.android.data.network.models.ResultsChartsResponse
import com.zalrolin.android.data.network.models.StateRestrictionsResponse
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import com.zalrolin.android.data.network.models.TrackCode
import com.zalrolin.android.data.network.models.UpdateSSNResponse
import com.zalrolin.android.data.network.models.bravotra.BetResponse
import com.zalrolin.android.data.network.models.bravotra.CancelBetshareResponse
import com.zalrolin.android.data.network.models.bravotra.CancelWagerResponse
import com.zalrolin.android.data.network.models.bravotra.WagerResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritePersonResponse
import com.zalrolin.android.data.network.models.brinezo.FavoriteRunnersResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritesSearchResponse
import com.zalrolin.android.data.network.models.funding.AccountBalanceResponse
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse
import com.zalrolin.android.data.network.models.funding.CompletePayPalDepositResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingAccountInfo
import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse
import com.zalrolin.android.data.network.models.funding.PayPalCancelDepositResponse
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse
import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse
import com.zalrolin.android.data.network.models.offers.GetCompletedOffersResponse
import com.zalrolin.android.data.network.models.offers.GetOffersResponse
import com.zalrolin.android.data.network.models.offers.LeaderboardDetailsResponse
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import com.zalrolin.android.data.network.models.races.AnglesResponse
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.PoolsResponse
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.data.network.models.races.ReplayResponse
import com.zalrolin.android.data.network.models.races.VideoResponse
import com.zalrolin.android.data.network.models.races.WillPaysResponse
import com.zalrolin.android.data.network.models.races.brinolix.TrackStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessDriverStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerHarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerStatsResponse
import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse
import com.zalrolin.android.data.network.models.rewards.RewardsResponse
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util.format
import app.util.formatAmount
import app.util.toParsable
import bmp.SensorData



/**
 * Simple class name used as the Log.i tag when submitAuthorizedRequest queues a request; it is
 * read nowhere else in this class.
 */
private val TAG = VolleyCdiApi::class.java.simpleName

/**
 * Volley implementation of the CDI API.
 */
/**
 * Volley-based CDI API implementation.
 */
/**
 * Volley implementation of [RacingApi].
 */
// Volley-backed implementation of RacingApi: deposits, offers, login, handicapping
// stats, track data and replays.
class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val jwtTokenStore: JwtTokenStore,
    private val baseUrl: String,
) : RacingApi {
    /**
     * Re-reads the constructor's jwtTokenStore on each access. getSessionManager hands it out, and
     * validateJwt reads the stored token through it to compare against a JWT returned by the
     * server.
     */
    private val client get() = jwtTokenStore

    /**
     * The Volley queue is created from the context only on first access through requestQueue, so
     * constructing this object starts no network threads. submitAuthorizedRequest is the only
     * place that adds requests, and it adds them all to this single queue.
     */
    private val ioDispatcher: Lazy<RequestQueue> = lazy {
        Volley.newRequestQueue(context)
    }
    /**
     * One random UUID per instance, fixed once first read. addCommonHeaders sends it as the
     * SESSIONID header, and logJwtMismatch sends it as the click-event session id, so both carry
     * the same value for the life of this object.
     */
    private val mainDispatcher: Lazy<UUID> = lazy { UUID.randomUUID() }
    /**
     * Starts as a no-op, so an unauthorized response, a 403 or a JWT mismatch that happens before
     * addSessionListener is called notifies nobody. It receives true for errors flagged
     * unauthorized and for mismatches when recovery is enabled. It receives false for a 403 that
     * is not flagged unauthorized.
     */
    private var callback: suspend (Boolean) -> Unit = {}

    /**
     * Runs once at construction. VolleyLog.DEBUG is a static Volley flag, so switching it off here
     * silences Volley's debug logging for every queue in the process, not only this one.
     */
    init
    {
        //Turn off the library logger
        if (VolleyLog.DEBUG)
        {
            // The switch is reported through eventManager only when the flag was actually on; a
            // second instance finds it already off and logs nothing.
            eventManager.log("Turning off volley log debug")
            VolleyLog.DEBUG = false
        }
    }

    //Validate that the jwt returned in the response matches the current stored jwt
    private suspend fun <T> validateJwt(request: CdiRequest<T>, response: CdiResult.Success<T>)
    {
        // These headers carry the jwt parsed from the response. submitSuspendingRequest calls this
        // check before it stores that jwt, so a throw from here keeps the new token out of the
        // store.
        val headers = response.headers

        //If there isn't a JWT returned, then the jwt hasn't been modified
        if (headers.jwt == null)
            return

        //If this is the login request, skip
        if (request.requestDef.url.contains("/adw/login"))
            // The check uses contains rather than equality, so both the password login at
            // /adw/login and the multi-factor login at /adw/login/mfa skip the comparison. Their
            // returned jwt goes straight to setAuthToken.
            return

        val requestDef = request.requestDef
        // Local builder that captures requestDef. A camId missing on either side becomes the
        // literal text "null", so the report always carries both fields. The platform is the
        // current user agent, and logJwtMismatch sets it again anyway.
        fun createJwtMismatch(
            decodedResponse: JwtPayload?,
            decodedSession: JwtPayload?
        ): JwtMismatch
        {
            return JwtMismatch(
                endpoint = requestDef.url,
                currentCamId = decodedSession?.camId?.toString() ?: "null",
                errorCamId = decodedResponse?.camId?.toString() ?: "null",
                platform = buildUserAgent()
            )
        }

        // Both tokens are decoded to JwtPayload before comparing, so the equality below is between
        // the decoded results, not between the raw token strings. The stored token is read from
        // the session manager at this moment.
        val decodedResponse = JwtDecoder(headers.jwt).getUser()
        val decodedSession = JwtDecoder(getSessionManager().getToken()).getUser()

        //If the stored JWT matches the response, all is well
        if (decodedResponse == decodedSession)
            return

        // The mismatch is reported before any throw. The report is itself a request sent through
        // submitSuspendingRequest, so an exception from that request leaves this method in place
        // of the mismatch handling below.
        handleJwtReporting(createJwtMismatch(decodedResponse, decodedSession))

        // With the toggle off, the mismatch is only reported: the caller gets the success, and
        // submitSuspendingRequest then stores the response's jwt over the old one.
        if (FeatureToggles.BAD_JWT_RECOVERY.enabled)
        {
            // The listener hears true before the exception is raised, so it can react while the
            // failing call is still unwinding.
            callback.invoke(true)
            // The exception carries the request's definition, its HTTP headers, query parameters
            // and body parameters, together with the response headers, so the failing call can be
            // reconstructed from it.
            throw CdiNetworkException(
                VolleyError("Jwt Mismatch detected"),
                response.headers,
                requestDef,
                request.headers,
                request.queryParams,
                request.params
            )
        }
    }

    /**
     * Reads one server configuration entry. It sends a GET (method 0 is Volley's
     * Request.Method.GET) to the getconfiguration path with stackId android and configKey. key
     * defaults to values and responseParser to type, so callers give one string and one parser.
     * getPasswordRules, for example, sends "user_pw_regex:user_pw_rules_text:user_pw_rules_list"
     * as a single configKey. Only the parsed data is returned; the response headers are dropped.
     */
    private suspend fun <T> fetchConfigurationValue(values: String, type: ResponseParser<T>, key: String = values, responseParser: ResponseParser<T> = type): T
    {
        val requestConfig = RequestConfig(
            apiEndpointName = "boss-config",
            url = buildApiUrl("/adw/ami/cdi/getconfiguration"),
            method = 0,
            followRedirects = false,
            authenticated = true
        )

        val parameters = mapOf(
            "stackId" to "android",
            "configKey" to key
        )

        return submitSuspendingRequest(requestConfig, responseParser, parameters).data
    }

    /**
     * Looks up an offer by code, by uuid or both. Each identifier is added only when non-null.
     * getOfferDetails passes only offerId and getOfferDetailsByCode only offerCode, so each of
     * those requests carries exactly one lookup key.
     */
    private suspend fun fetchOfferDetails(offerCode: String? = null, offerId: String? = null): OfferDetailsResponse
    {
        val requestConfig = RequestConfig(
            apiEndpointName = "offers-by-code",
            url = buildApiUrl("/adw/offers/offerbycodeuuid"),
            method = 0,
            followRedirects = false,
            authenticated = true,
        )

        val parameters: MutableMap<String, String> = mutableMapOf()
        if (offerCode != null)
            parameters["code"] = offerCode

        if (offerId != null)
            parameters["uuid"] = offerId

        return submitSuspendingRequest(requestConfig, object : ResponseParser<OfferDetailsResponse>() {}, parameters).data
    }

    /**
     * Same pattern as fetchOfferDetails: stateCode and zip are each sent only when non-null.
     * getStateRules passes its argument positionally as stateCode, while getStateRestrictions
     * names it as zipCode.
     */
    private suspend fun fetchStateData(stateCode: String? = null, zipCode: String? = null): StateRestrictionsResponse
    {
        val requestConfig = RequestConfig(
            apiEndpointName = "state-restrictions",
            url = buildApiUrl("/adw/registration/location"),
            method = 0,
            authenticated = true,
        )

        val parameters: MutableMap<String, String> = mutableMapOf()

        if (stateCode != null)
            parameters["stateCode"] = stateCode

        if (zipCode != null)
            parameters["zip"] = zipCode

        return submitSuspendingRequest(requestConfig, object : ResponseParser<StateRestrictionsResponse>() {}, parameters).data
    }

    /**
     * Each read forces ioDispatcher, so the first request submitted by this instance is what
     * creates the Volley queue.
     */
    private val requestQueue
        get() = ioDispatcher.value

    /**
     * Forces mainDispatcher. The first call fixes the UUID, and every later call, including
     * getSessionId, returns that same value.
     */
    private fun getSessionUuid() = mainDispatcher.value

    // Request helpers shared by every endpoint below.
    private fun getSessionId() = getSessionUuid()
    /**
     * buildApiUrl and buildUrl both end in resolveUrl, so the two names give the same URL for the
     * same path; endpoints below use either.
     */
    private fun buildApiUrl(path: String): String = resolveUrl(path)
    private fun buildUrl(path: String): String = buildApiUrl(path)
    /**
     * Despite the name, this returns the default query parameters. addCommonHeaders adds them to
     * the query of non-retryable requests. fetchAccountProfile, checkEligibility and authenticate
     * read the affid entry from this map.
     */
    private fun getHeaders(): Map<String, String> = getDefaultQueryParams()
    /**
     * Despite the name, this returns the session token, which addCommonHeaders sends as the
     * authorization header. The user-agent header comes from buildUserAgent instead.
     */
    private fun getUserAgent(): String? = getSessionToken()
    /**
     * Called with the jwt of every successful response, null included when the response carried
     * none. Its effect on the stored token is whatever setSessionToken does with that value.
     */
    private fun setAuthToken(jwt: String?) = setSessionToken(jwt)
    // Named-argument forms of submitSuspendingRequest; the parser comes first so positional calls keep to the one below.
    private suspend fun <T> submitSuspendingRequest(parser: ResponseParser<T>, requestConfig: RequestConfig, parameters: Map<String, Any> = emptyMap(), headers: Map<String, String> = emptyMap()) = submitSuspendingRequest(requestConfig, parser, parameters, headers)
    /**
     * This overload takes params before config. Named calls such as submitSuspendingRequest(config
     * = ..., parser = ..., params = ...) resolve here, and positional calls reach the main
     * overload.
     */
    private suspend fun <T> submitSuspendingRequest(parser: ResponseParser<T>, params: Map<String, Any> = emptyMap(), config: RequestConfig, headers: Map<String, String> = emptyMap()) = submitSuspendingRequest(config, parser, params, headers)
    /**
     * Forwards queryParams into the headers slot of submitSuspendingRequest. addCommonHeaders adds
     * that slot with addQueryParams, which is how searchFavorites' searchType and searchString
     * reach the query.
     */
    private suspend fun <T> performRequest(config: RequestConfig, type: ResponseParser<T>, params: Map<String, Any> = emptyMap(), queryParams: Map<String, String> = emptyMap()) = submitSuspendingRequest(config, type, params, queryParams)
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> executeRequest(config: RequestConfig, typeToken: ResponseParser<T>, params: Map<String, Any?> = emptyMap()) = submitSuspendingRequest(config, typeToken, params as Map<String, Any>)

    /**
     * Sends the mismatch as a click event through logJwtMismatch. It then logs, under the
     * jwtMismatchLogged debug tag, the session id echoed back in the click-events response.
     */
    private suspend fun handleJwtReporting(mismatch: JwtMismatch)
    {
        val clickEvents = logJwtMismatch(mismatch)
        Log.d("jwtMismatchLogged", "Logging JWT Mismatch; EventLogger Session ID: ${clickEvents.sessionId}")
    }

    /**
     * Fills a request before it is queued. The default parameters go into the query unless the
     * config is retryable, followed by the caller's headers map, and params go into the body. The
     * HTTP headers are the user agent, the config's accept value, a fixed accept-language, the
     * per-instance SESSIONID, sensor data for logged configs, and authorization when allowed and a
     * token exists. Every request gets the same retry policy.
     */
    private fun <T> addCommonHeaders(
        request: CdiRequest<T>,
        params: Map<String, Any>,
        requestConfig: RequestConfig,
        headers: Map<String, String>
    )
    {
        // Add to Query Parameters
        // Retryable requests shouldn't have standard request parameters
        if (!requestConfig.isRetryable)
            request.addQueryParams(getHeaders())
        // The map named headers is added only as query parameters here and never as HTTP headers.
        // This is how isFinal, postAction and performRequest's queryParams reach the server.
        if (headers.isNotEmpty())
            request.addQueryParams(headers)
        if (headers.isNotEmpty())
            request.addQueryParams(headers)
        // params go in as body parameters whatever the config's method, so GET endpoints such as
        // getJockeyStats also pass their inputs this way.
        request.addBodyParams(params)

        // Add common headers to every request
        request.addHeader("user-agent", buildUserAgent())
        // The accept value is taken from each config, while the language preference is the same
        // fixed en-US value for every request.
        request.addHeader("accept", requestConfig.acceptHeader)
        request.addHeader("accept-language", "en-US;q=1.0")
        // Sends the UUID's string form. It is identical on every request from this instance and
        // matches the sessionId sent with JWT mismatch events.
        request.addHeader("SESSIONID", getSessionUuid().toString())

        // Add instrumentation headers
        if (requestConfig.isLogged)
        {
            // Sensor data is read fresh for each request whose config has isLogged set. Other
            // requests carry no such header.
            val data: String = SensorData.getSensorData()
            request.addHeader("X-acf-sensor-data", data)
        }

        // Add retry policy
        val retryPolicy = DefaultRetryPolicy(
            250000,
            0,
            1.0f)
        // Volley's DefaultRetryPolicy(250000, 0, 1.0f) sets a 250000 ms (250 s) socket timeout,
        // zero retries and a backoff multiplier of 1.0. A request that times out, including a
        // deposit POST, is therefore reported as an error and not resent by Volley.
        request.setRetryPolicy(retryPolicy)

        // Add authorization header
        if (requestConfig.followRedirects != false)
        {
            // The check is != false, so a null followRedirects counts as allowing the header. The
            // same flag is later passed as authorizationRequired, where only true turns a missing
            // header into an immediate error. With null the request simply goes out without
            // authorization.
            val userToken = getUserAgent()
            if (userToken != null)
                // With no stored token the request is sent without an authorization header. For
                // configs whose followRedirects is true, submitAuthorizedRequest then rejects it
                // before queuing.
                request.addHeader("authorization", userToken)
        }
    }

    /**
     * Core path of every endpoint except fetchRefreshToken. It builds a fresh CdiRequest, fills
     * it, queues it and suspends until the request's response callback delivers a CdiResult. A
     * success is JWT-checked, its jwt is stored, and it is returned with headers intact. A failure
     * is thrown after the listener is told about unauthorized or 403 errors. Callers therefore see
     * either a Success or an exception, never a Failure value.
     */
    private suspend fun <T> submitSuspendingRequest(
        requestConfig: RequestConfig,
        responseParser: ResponseParser<T>,
        params: Map<String, Any> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ) : CdiResult.Success<T>
    {
        // A new CdiRequest per call, so calls share only the queue, the session UUID, the listener
        // and the stored token.
        val request = CdiRequest(requestConfig, responseParser, eventManager)
        addCommonHeaders(request, params, requestConfig, headers)

        // The response callback is attached before the request is queued, so even an immediate
        // error delivery, such as the missing-credentials path in submitAuthorizedRequest, finds
        // it in place to resume the coroutine.
        val response = suspendCancellableCoroutine { continuation ->
            request.setOnResponse { cdiResult ->
                continuation.resumeWith(Result.success(cdiResult))
            }
            // isCached goes into the signingEnabled slot and followRedirects into
            // authorizationRequired. A config with followRedirects true and no stored token
            // therefore fails here without reaching the queue.
            submitAuthorizedRequest(request, requestConfig.isCached, requestConfig.followRedirects)
        }

        if(response is CdiResult.Success)
        {
            // The check has to come before setAuthToken: a mismatch with recovery enabled throws
            // first, so the mismatching token is never stored.
            validateJwt(request, response)
            setAuthToken(response.headers.jwt)
            return response
        }
        else
        {
            // Any result that is not a Success is treated as a Failure, and its error is the
            // exception the caller receives.
            val networkError = (response as CdiResult.Failure).error
            val isUnauthorized = networkError.isUnauthorized
            // Only unauthorized or forbidden responses notify the callback
            if (isUnauthorized || networkError.statusCode == 403)
                // For example: an error flagged unauthorized gives listener(true); a 403 not so
                // flagged gives listener(false); a 500 gives no call. All three are then rethrown.
                callback.invoke(isUnauthorized)
            throw networkError
        }
    }




    /**
     * Shared POST to updateMyAccount for single-field account changes. The request id is baseName
     * plus "-update", so category "email" gives "email-update". payload defaults to params, and
     * only payload is sent. lookupAccount, getAccountInfo, getAccountDetails and updateAccount all
     * go through here.
     */
    private suspend fun updateAccountSettings(category: String, params: Map<String, String>, baseName: String = category, payload: Map<String, String> = params): MyAccountResponse {
        val requestId = "$baseName-update"
        val url = buildApiUrl("/adw/ami/account/updateMyAccount")
        val config = RequestConfig(
            requestId = requestId,
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            owner = true,
            userCriticalRequest = false,
        )
        val response = submitSuspendingRequest(config, MyAccountResponseTypeToken(), params = payload)
        return response.data
    }

    /**
     * The track type becomes a path segment: its enum name is lowercased, then passed through
     * capitalize. The full Success is returned so callers keep the response headers.
     */
    override suspend fun getRaceStatuses(trackCode: String, type: TrackType): CdiResult.Success<List<RaceStatusResponse>> {
        val typeSegment = type.name.lowercase().capitalize()
        val url = buildApiUrl("/adw/todays-tracks/$trackCode/$typeSegment/races")
        val config = RequestConfig(
            requestId = "races-at-track",
            url = url,
            method = Request.Method.GET,
            includeJwt = false,
            userCriticalRequest = true
        )
        return submitSuspendingRequest(config, RaceStatusListTypeToken())
    }

    @Throws(CdiNetworkException::class)
    override suspend fun uploadIDScan(
        uuid: String,
        frontImageBase64: String,
        backImageBase64: String
    ): Boolean {
        // The uuid and both base64 images travel together in one POST body; the images are sent as
        // given, with no encoding done here.
        val url = buildApiUrl("/api/pam/id-scan")
        val config = RequestConfig(
            requestId = "id-scan",
            url = url,
            method = Request.Method.POST,
            owner = true,
            logRequest = true,
            userCriticalRequest = false
        )
        val body = mutableMapOf(
            "uuid" to uuid,
            "frontImageBase64" to frontImageBase64,
            "backImageBase64" to backImageBase64
        )
        // Marks the upload as the last one of the scan
        val headers = mapOf("isFinal" to "true")
        val result = submitSuspendingRequest(config, IDScanApiResponseTypeToken(), body, headers).data
        val model = result
        // A null result in the response counts as false. A failed request does not reach this
        // line; it throws from submitSuspendingRequest instead.
        return model.result ?: false
    }

    override fun addSessionListener(block: suspend (Boolean) -> Unit) {
        // Only one listener is held. Each call replaces the previous one, so the last registration
        // receives all later notifications.
        callback = block
    }

    override suspend fun submitDeposit(
        amount: BigDecimal,
        cvv: String,
        token: String,
        cardType: String
    ): DepositResponse {
        val url = buildApiUrl("/api/trfunding/ami/legacy/creditcard/submitTokenTransaction")
        val config = RequestConfig(
            requestId = "cc-deposit-tokenized",
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            userCriticalRequest = true
        )
        // The amount is sent as the string of amount.format(), while cvv and token go in
        // unchanged. The card type uses the lowercase key cardtype.
        val payload = mapOf(
            "amount" to amount.format().toString(),
            "cvv" to cvv,
            "token" to token,
            "cardtype" to cardType
        )
        return submitSuspendingRequest(config, DepositResponseTypeToken(), payload).data
    }

    override suspend fun fetchPastPerformanceData(
        raceNumber: Int,
        brisCode: String,
        trackType: String,
        raceDate: String,
        dayEvening: String
    ): List<PastPerformanceResponse> {
        val url = buildApiUrl("/api/ecomm/ppproducts")
        val config = RequestConfig(
            requestId = "pps-list",
            url = url,
            method = Request.Method.GET,
            includeJwt = false,
            userCriticalRequest = true
        )
        // raceNumber stays an Int in this map while the other four are strings. All five are sent
        // as body parameters of the GET config.
        val payload = mapOf(
            "brisCode" to brisCode,
            "trackType" to trackType,
            "raceDate" to raceDate,
            "raceNumber" to raceNumber,
            "dayEvening" to dayEvening,
        )
        return submitSuspendingRequest(
            config,
            PastPerformanceListTypeToken(),
            params = payload
        ).data
    }

    override suspend fun getMyAccount(): MyAccountResponse {
        val url = buildApiUrl("/adw/ami/account/getMyAccount")
        val config = RequestConfig(
            requestId = "my-account",
            url = url,
            method = Request.Method.GET,
            includeJwt = true,
            userCriticalRequest = false
        )
        // includeJwt is true here, and only the parsed account is returned; the response headers
        // are dropped after the jwt handling in submitSuspendingRequest.
        val response = submitSuspendingRequest(config, MyAccountTypeToken())
        return response.data
    }

    override suspend fun getFavoriteTracks(): List<TrackCode> {
        val url = buildApiUrl("/api/favorites/tracks")
        val config = RequestConfig(
            requestId = "favorite-tracks-fetch",
            url = url,
            method = Request.Method.GET,
            includeJwt = true,
            userCriticalRequest = true
        )
        return submitSuspendingRequest(config, TrackCodeListTypeToken()).data
    }

    override suspend fun getWithdrawBalance() : WithdrawBalanceResponse {
        val url = buildApiUrl("/api/trfunding/ami/legacy/miscellaneous/withdrawBalance")
        val config = RequestConfig(
            requestId = "withdraw-balance",
            url = url,
            method = Request.Method.GET,
            includeJwt = true,
            userCriticalRequest = true
        )
        return submitSuspendingRequest(config, WithdrawBalanceResponseTypeToken()).data
    }

    override suspend fun fetchAccountToken(runnerId: String): String {
        // Posts to the delete path of the given runner and returns the server's reply parsed as a
        // plain string.
        val url = buildApiUrl("/api/favorites/runners/$runnerId/delete")
        val config = RequestConfig(
            requestId = "favorite-runner-remove",
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            owner = true,
            userCriticalRequest = true
        )
        return submitSuspendingRequest(config, StringTypeToken()).data
    }

    override suspend fun redeemReward(points: Int): RewardsRedemptionResponse {
        val url = buildApiUrl("/adw/ami/rewards/redemption")

        val config = RequestConfig(
            requestId = "rewards-redeem",
            url = url,
            method = Request.Method.POST,
            includeJwt = true,
            owner = true,
            userCriticalRequest = true
        )

        // The points go in as an Int under pointsToRedeem, with no formatting.
        val payload = mapOf("pointsToRedeem" to points)
        return submitSuspendingRequest(config, RewardsRedemptionResponseTypeToken(), payload).data
    }



    override suspend fun getAccountBalance2(): BigDecimal? {
        val jwt = performRequest(
            config = RequestConfig(
                cacheKey = "account-balance",
                url = buildApiUrl("/adw/account/balance"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = true
            ),
            type = object : TypeToken<AccountBalanceResponse>() {}
        )

        // Gives null when the response has no accountBalance or no balance. Otherwise the balance
        // text is converted by DecimalParser.parse.
        return jwt.data.accountBalance?.balance?.let { balance ->
            DecimalParser.parse(balance)
        }
    }

    override suspend fun getFavoritePeople(): Map<String, FavoritePersonResponse> {
        // The response is a map keyed by string, with each value parsed as a
        // FavoritePersonResponse.
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorite-persons",
                url = buildApiUrl("/api/favorites/persons"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = false
            ),
            type = object : TypeToken<Map<String, FavoritePersonResponse>>() {}
        ).data
    }

    override suspend fun fetchSecondaryToken(personId: String): String {
        // Posts to the delete path of the given person and returns the server's reply as a plain
        // string.
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorite-person-remove",
                url = buildApiUrl("/api/favorites/persons/$personId/delete"),
                method = Request.Method.POST,
                shouldCache = true,
                postData = true,
                bpToken = true
            ),
            type = object : TypeToken<String>() {}
        ).data
    }

    override suspend fun getFavoriteRunners(): List<FavoriteRunnersResponse> {
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorite-runners",
                url = buildApiUrl("/api/favorites/runners"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = false
            ),
            type = object : TypeToken<List<FavoriteRunnersResponse>>() {}
        ).data
    }

    override suspend fun lookupAccount(currentPassword: String, password: String): MyAccountResponse {
        // Sends both the current and the new password through updateAccountSettings, under request
        // id "password-update".
        return updateAccountSettings(
            category = "password",
            params = mapOf(
                "currentPassword" to currentPassword,
                "password" to password
            )
        )
    }

    override suspend fun searchFavorites(
        searchString: String,
        searchType: StableAlertType
    ): FavoritesSearchResponse {
        // searchType is sent as its enum name in lowercase. Both values reach the query through
        // performRequest's queryParams.
        return performRequest(
            config = RequestConfig(
                cacheKey = "favorites-search",
                url = buildApiUrl("/api/favorites/search"),
                method = Request.Method.GET,
                shouldCache = true,
                bpToken = false
            ),
            type = object : TypeToken<FavoritesSearchResponse>() {},
            queryParams = mapOf(
                "searchType" to searchType.name.lowercase(),
                "searchString" to searchString
            )
        ).data
    }

    /**
     * Returns the constructor's baseUrl. When the three-argument constructor is used, that is the
     * app.baseUrl system property, or the fixed host when the property is unset.
     */
    override fun getApiBaseUrl(): String = baseUrl

    override suspend fun getOffers(): GetOffersResponse {
        // shouldCache is passed as null here, unlike the true or false used by the neighbouring
        // calls.
        return performRequest(
            config = RequestConfig(
                cacheKey = "offers",
                url = buildApiUrl("/adw/offers/getOffers"),
                method = Request.Method.GET,
                shouldCache = null,
                bpToken = true
            ),
            type = object : TypeToken<GetOffersResponse>() {}
        ).data
    }

    override suspend fun cancelBetShare(betShareId: String, cancelKey: String): CdiResult.Success<CancelBetshareResponse> {
        // Both ids are placed in the URL path, and the whole Success is returned so the caller
        // keeps the response headers.
        return performRequest(
            config = RequestConfig(
                cacheKey = "betshare-cancel",
                url = buildApiUrl("/adw/ami/wager/betshare/$betShareId/cancel/$cancelKey"),
                method = Request.Method.POST,
                shouldCache = true,
                postData = true,
                bpToken = true
            ),
            type = object : TypeToken<CancelBetshareResponse>() {}
        )
    }

    override suspend fun submitCardDeposit(
        amount: BigDecimal,
        cardNumber: String,
        ccMonth: String,
        ccYear: String,
        cvv2: String,
        billAddressDiff: String,
        address: String?,
        city: String?,
        state: String?,
        zipCode: String?
    ): DepositResponse {
        // The required card fields are always sent. The four address parts are added only when
        // non-null, so a caller that passes null for all of them sends none.
        val params = mutableMapOf<String, String>()
        // The amount is sent as the string of DecimalParser.normalize(amount), not of amount
        // itself.
        params["amount"] = DecimalParser.normalize(amount).toString()
        params["cardNumber"] = cardNumber
        params["ccMonth"] = ccMonth
        params["ccYear"] = ccYear
        params["cvv2"] = cvv2
        params["billAddressDiff"] = billAddressDiff
        address?.let { params["address"] = it }
        city?.let { params["city"] = it }
        state?.let { params["state"] = it }
        zipCode?.let { params["zipCode"] = it }

        return performRequest(
            config = RequestConfig(
                cacheKey = "cc-deposit-new-card",
                url = buildApiUrl("/api/trfunding/ami/legacy/creditcard/submitTransaction"),
                method = Request.Method.POST,
                shouldCache = true,
                bpToken = false
            ),
            params = params,
            type = object : TypeToken<DepositResponse>() {}
        ).data
    }

    override suspend fun getPasswordRules(): PasswordRuleResponse {
        // The three rule names are joined by colons into one configKey and fetched in a single
        // request.
        return fetchConfigurationValue(
            values = "user_pw_regex:user_pw_rules_text:user_pw_rules_list",
            type = object : TypeToken<PasswordRuleResponse>() {}
        )
    }

    override suspend fun getAccountHistoryConfig(): AccountHistoryConfigResponse {
        return fetchConfigurationValue(
            values = "account_history_fetch_days",
            type = object : TypeToken<AccountHistoryConfigResponse>() {}
        )
    }

    override suspend fun cancelWager(transaction: AccountTransaction): CdiResult.Success<CancelWagerResponse> {
        // A null wagerAmount is sent as BigDecimal.ZERO. The track type is sent as its typeValue,
        // and the server transaction id goes under serialNumber.
        return performRequest(
            config = RequestConfig(
                cacheKey = "wager-cancel",
                url = buildApiUrl("/adw/ami/legacy/wager/cancelWager"),
                method = Request.Method.POST,
                shouldCache = true,
                bpToken = true
            ),
            type = object : TypeToken<CancelWagerResponse>() {},
            params = mapOf(
                "brisCode" to transaction.brisCode,
                "serialNumber" to transaction.serverTransactionId,
                "status" to transaction.status,
                "trackType" to transaction.trackType.typeValue,
                "wagerAmount" to (transaction.wagerAmount ?: BigDecimal.ZERO)
            )
        )
    }

    override fun getSessionManager(): JwtTokenStore = client

    override suspend fun claimOffer(bonusCode: String): ClaimOfferResponse {
        // The bonus code goes in as the only body parameter.
        return performRequest(
            config = RequestConfig(
                cacheKey = "offers-claim",
                url = buildApiUrl("/adw/offers/assignment"),
                method = Request.Method.POST,
                shouldCache = true,
                bpToken = true
            ),
            type = object : TypeToken<ClaimOfferResponse>() {},
            params = mapOf("bonusCode" to bonusCode)
        ).data
    }


    /**
     * Uses the same URL as addFavoriteTrack; the postAction query parameter, "delete" here and
     * "add" there, tells the two apart.
     */
    override suspend fun removeFavoriteTrack(bris: String, trackType: TrackType): String {
        val endpoint = buildApiUrl("/api/favorites/tracks")
        val request =
            RequestConfig(
                tag = "favorite-tracks-remove",
                endpoint = endpoint,
                requestMethod = Request.Method.POST,
                isAuthenticated = true,
                retryOnForbidden = true,
                jwtTrackId = true,
            )
        val params = mapOf("brisCode" to bris, "trackType" to trackType.toString())
        val headers = mapOf("postAction" to "delete")
        return submitSuspendingRequest<String>(request, StringTypeToken(), params, headers).data
    }

    override suspend fun resetPassword(newPassword: String, urid: String): ResetPasswordResponse {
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
        // The new password is sent under key newpassword together with the urid from the reset
        // link flow, on a config marked not authenticated.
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
        // The account and affid values are fixed, so this request carries no caller input.
        val params = mapOf("account" to 0, "affid" to 2800)
        return submitSuspendingRequest(request, PayNearMeInitiateResponseTypeToken(), params).data
    }

    override suspend fun getProgramChanges(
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
        // The Success is destructured into its data and headers. Only integratedScratches is kept,
        // and it is rewrapped with the same headers.
        val (response, metadata) =
            submitSuspendingRequest(request, ScratchesChangesResponseTypeToken(), params)
        return CdiResult.Success(response.integratedScratches, metadata)
    }

    override suspend fun getProbables(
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
        // race is sent as a string and trackType through toString.
        val params = mutableMapOf(
            "brisCode" to bris,
            "trackType" to trackType.toString(),
            "race" to race.toString(),
        )
        // The pool type filter is only sent when one was requested
        if (poolType != null) {
            params["poolType"] = poolType
        }
        return submitSuspendingRequest(request, ProbablesResponseTypeToken(), params)
    }

    override suspend fun submitQuickDeposit(amount: BigDecimal, payPalEmail: String): DepositResponse {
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
        // The amount goes in as the BigDecimal itself and the email under key ppemail. The reply
        // is parsed as a DepositResponse.
        val params = mapOf(
            "amount" to amount,
            "ppemail" to payPalEmail,
        )
        return submitSuspendingRequest(request, DepositResponseTypeToken(), params).data
    }

    /**
     * Fetched through fetchConfigurationValue with the single key terms_and_conditions.
     */
    override suspend fun getTermsAndConditions(): TermsAndConditionsResponse = fetchConfigurationValue(
        "terms_and_conditions",
        TermsAndConditionsResponseTypeToken(),
    )

    @Throws(CdiNetworkException::class)
    override suspend fun getWithdrawInfo(): CheckWithdrawInfoResponse {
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
        // Both values are fixed: requestType is the Int 1 and withdrawEnabled the Boolean true.
        val params = mapOf("requestType" to 1, "withdrawEnabled" to true)
        return submitSuspendingRequest(request, CheckWithdrawInfoResponseTypeToken(), params).data
    }

    override suspend fun getRaceVideo(
        bris: String,
        trackType: TrackType,
    ): VideoResponse {
        val provider = "MSRCN"
        val platform = "ANDROID"
        // The path uses the same lowercase-then-capitalize track type segment as getRaceStatuses.
        // provider and platform are fixed strings sent as parameters.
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
        // No parameters are sent; the whole Success is returned.
        return submitSuspendingRequest(request, BetAmountsListTypeToken())
    }

    override suspend fun getJockeyStats(jockeyId: Long, filterTrackId: String): JockeyStatsResponse {
        val endpoint = buildApiUrl("/adw/ami/bds/getJockeyStats")
        val request =
            RequestConfig(
                tag = "stats-tb-jockey",
                endpoint = endpoint,
                requestMethod = Request.Method.GET,
                isAuthenticated = false,
                jwtTrackId = true,
            )
        // jockeyId stays a Long in the map, next to the filter track id.
        val params = mapOf("jockeyId" to jockeyId, "trackId" to filterTrackId)
        return submitSuspendingRequest(request, JockeyStatsResponseTypeToken(), params).data
    }

    override suspend fun verifyIdentity(ssn: String, lastName: String, dob: String): Boolean {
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
        // Starts a password reset using last name, date of birth and ssn, sent under key ss4.
        val params = mapOf(
            "lastname" to lastName,
            "dob" to dob,
            "ss4" to ssn,
        )
        val response = submitSuspendingRequest(request, ForgotPasswordResponseTypeToken(), params)
        // Returns true only when the response's error is null. A reply carrying an error text
        // gives false, while a failed request throws instead.
        return response.data.error == null
    }


    // Account Profile API calls
    override suspend fun fetchAccountProfile(accountId: String): MyAccountResponse {
        val endpointConfig = RequestConfig(
            "verify_email_update",
            buildUrl("/adw/ami/account/$accountId/getEmailVerification"),
            0,
            false,
            allowRetries = false
        )
        
        // affid is read from the default query parameters, and orEmpty turns a missing entry into
        // "". The accountId itself travels in the path.
        val parameters = mapOf("affid" to getHeaders()["affid"].orEmpty())
        val result = submitSuspendingRequest(
            requestConfig = endpointConfig,
            parser = object : ResponseParser<MyAccountResponse>() {},
            parameters = parameters
        )
        return result.data
    }

    // EZ Money withdrawal of the given amount
    override suspend fun submitDepositWithAmount(
        bac4: String,
        amount: BigDecimal
    ): DepositResponse {
        val REQUEST_PARAM_AMOUNT = "amount"
        val REQUEST_PARAM_BAC4 = "bac4"

        // Create the request configuration
        val requestConfig = RequestConfig(
            "ezmoney-withdraw",
            buildUrl("/api/trfunding/ami/legacy/ezmoney/withdraw"),
            0,
            true,
            allowRetries = true
        )
        
        // The amount is sent as the string of DecimalParser.format(amount), and bac4 as given.
        val parameters = mapOf(
            REQUEST_PARAM_AMOUNT to DecimalParser.format(amount).toString(),
            REQUEST_PARAM_BAC4 to bac4
        )

        val result = submitSuspendingRequest(requestConfig = requestConfig, parser = object : ResponseParser<DepositResponse>() {}, parameters = parameters)
        return result.data
    }

    override suspend fun submitDepositWithVerification(
        amount: BigDecimal,
        deliveryMethodCode: String,
        signature: Boolean,
        deliveryOptions: DeliveryOptions
    ): DepositResponse {
        // Create request configuration
        val requestConfig = RequestConfig(
            "check-withdraw",
            buildUrl("/api/trfunding/ami/legacy/miscellaneous/withdraw"),
            1,
            true,
            allowRetries = false
        )

        // Create request parameters
        val parameters = mapOf(
            "amount" to amount,
            "signature" to signature,
            "deliverymethodcode" to deliveryMethodCode,
            "address1" to deliveryOptions.address1,
            "address2" to deliveryOptions.address2,
            "city" to deliveryOptions.city,
            "state" to deliveryOptions.stateCode,
            "zip" to deliveryOptions.zipCode,
            "email" to deliveryOptions.email,
            "phone" to deliveryOptions.phoneNumber,
            "affiliateId" to 2800
        )

        // Submit request and return result
        val result = submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<DepositResponse>() {},
            parameters = parameters
        )
        // amount and signature are put in unconverted as BigDecimal and Boolean. The address,
        // email and phone all come from deliveryOptions, and a fixed affiliateId is added.
        return result.data
    }

    /**
     * Sends the mfa authorization id and passcode to /adw/login/mfa and returns the UserInfo.
     * Because the URL contains /adw/login, validateJwt skips its comparison and the returned jwt
     * is stored directly.
     */
    override suspend fun fetchStreamUrl(
        mfaAuthorizationId: String,
        passcode: String
    ): UserInfo {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "mfaLogin",
            buildUrl("/adw/login/mfa"),
            1,
            false,
            true,
            useCaching = true,
            allowRetries = false
        )

        // Parameters for the request
        val parameters = mapOf(
            "mfaAuthorizationId" to mfaAuthorizationId,
            "passcode" to passcode
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<UserInfo>() {},
            parameters = parameters
        ).data
    }

    override suspend fun getAngles(
        brisCode: String,
        raceNumber: Int,
        raceDate: String
    ): AnglesResponse {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "angles",
            buildUrl("/adw/bds/angleslite"),
            0,
            false,
            allowRetries = true
        )

        // Parameters for getting the race angles
        val parameters = mutableMapOf(
            "brisCode" to brisCode,
            "raceNumber" to raceNumber.toString(),
            "raceDate" to raceDate
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<AnglesResponse>() {},
            parameters = parameters
        ).data
    }

    /**
     * All inputs go into the path, in the order runnerId, Harness, raceDate, raceNumber,
     * trackCode, then trainer. No parameters are sent.
     */
    override suspend fun getTrainerHarnessStats(
        runnerId: String,
        raceDate: String,
        raceNumber: Int,
        trackCode: String
    ): TrainerHarnessStatsResponse {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "stats-hn-trainer",
            buildUrl("/adw/bds/stats/runner/$runnerId/Harness/$raceDate/$raceNumber/$trackCode/trainer"),
            0,
            false,
            allowRetries = true
        )

        // Submitting the request and parsing the response; no parameters or headers
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<TrainerHarnessStatsResponse>() {}
        ).data
    }

    override suspend fun addFavoriteTrack(
        brisCode: String,
        trackType: TrackType
    ): TrackCode {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "favorite-tracks-add",
            buildUrl("/api/favorites/tracks"),
            1,
            true,
            true,
            allowRetries = true
        )

        // Parameters for the request
        val parameters = mapOf(
            "brisCode" to brisCode,
            "trackType" to trackType.toString()
        )

        // Headers for the request
        val headers = mapOf(
            "postAction" to "add"
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<TrackCode>() {},
            parameters = parameters,
            headers = headers
        ).data
    }
    /**
     * Posts the token to the cancelDeposit path and converts the parsed cancel response into a
     * DepositResponse with toDepositResponse.
     */
    override suspend fun createDeposit(token: String): DepositResponse {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "paypal-deposit-cancel",
            buildUrl("/api/trfunding/ami/legacy/paypal/cancelDeposit"),
            1,
            true,
            allowRetries = true
        )

        // Parameters for the request (PayPal token)
        val parameters = mapOf(
            "token" to token
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<PayPalCancelDepositResponse>() {},
            parameters = parameters
        ).data.toDepositResponse() // Convert the response to DepositResponse
    }
    /**
     * fundIds is converted to an IntArray before sending; an empty list sends an empty array.
     */
    override suspend fun getFundingAccounts(fundIds: List<Int>): FundingAccountInfo {
        // Configuration for the request
        val requestConfig = RequestConfig(
            "funding-methods-list",
            buildUrl("/adw/account/getfundingaccountinfo"),
            1,
            true,
            true,
            allowRetries = false
        )

        // Parameters for the request
        val parameters = mapOf(
            "fundIds" to fundIds.toIntArray()
        )

        // Submitting the request and parsing the response
        return submitSuspendingRequest(
            requestConfig = requestConfig,
            parser = object : ResponseParser<FundingAccountInfo>() {},
            parameters = parameters
        ).data
    }

    override suspend fun getBetShareUrlConfig(): BetShareUrlConfigResponse {
        // Uses the share_your_bet key, passed positionally as both values and key.
        return fetchConfigurationValue("share_your_bet", object : ResponseParser<BetShareUrlConfigResponse>() {})
    }




    override suspend fun getTrainerStats(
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

        val typeToken = object : ResponseParser<TrainerStatsResponse>() {}
        // executeRequest returns the Success from submitSuspendingRequest, so the cast below
        // cannot fail; failures arrive as exceptions before it is reached.
        val result = executeRequest(config, typeToken, params)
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

        val typeToken = object : ResponseParser<BetListResponse>() {}
        // The raw Success is returned, with the response headers, after the same no-op cast.
        return executeRequest(config, typeToken, params) as CdiResult.Success<BetListResponse>
    }

    /**
     * Fetches today's bets.
     */
    override suspend fun getBetsTransactions(): BetsTransactionResponse {
        val config = RequestConfig(
            channel = "todays-bets",
            url = buildApiUrl("/adw/wager/gettodaysbets"),
            method = Request.Method.GET,
            authRequired = true,
            authBearerRequired = true,
        )

        // Two fixed flags, betShare "true" and cw "false", are sent as strings.
        val params = mutableMapOf(
            "betShare" to "true",
            "cw" to "false"
        )

        val typeToken = object : ResponseParser<BetsTransactionResponse>() {}
        val result = executeRequest(config, typeToken, params)
        return (result as CdiResult.Success).data
    }

    override suspend fun getStateRestrictions(state: String): StateRestrictionsResponse {
        // Looked up by the zip code the registration's address step enters (with its city);
        // getStateRules looks up by state code.
        return fetchStateData(zipCode = state)
    }

    override suspend fun getStateRules(state: String): StateRestrictionsResponse {
        return fetchStateData(state)
    }

    override suspend fun getGarsalix(state: String?): Map<String, List<CarryoverResponse>> {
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

        val typeToken = object : ResponseParser<Map<String, List<CarryoverResponse>>>() {}
        val result = executeRequest(config, typeToken, params)
        return (result as CdiResult.Success).data
    }

    override suspend fun getHarnessDriverStats(
        trackId: String,
        raceNumber: Int,
        raceDate: String,
        trackCode: String
    ): HarnessDriverStatsResponse {
        // The path order is trackId, Harness, trackCode, raceNumber, raceDate, driver. No
        // parameters are sent.
        val config = RequestConfig(
            channel = "stats-hn-driver",
            url = buildApiUrl("/adw/bds/stats/runner/$trackId/Harness/$trackCode/$raceNumber/$raceDate/driver"),
            method = Request.Method.GET,
            authRequired = false,
            authBearerRequired = true,
        )

        val typeToken = object : ResponseParser<HarnessDriverStatsResponse>() {}
        val result = executeRequest(config, typeToken)
        return (result as CdiResult.Success).data
    }

    override suspend fun placeBet(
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

        // One bet's fields. amount is formatted with formatAmount(false, true, trimZeros = false),
        // race stays an Int, and sourceId is the fixed text "Android".
        val betParams = mapOf(
            "track" to track,
            "trackType" to trackType.toString(),
            "race" to raceNumber,
            "betType" to betType.betTypeCode.betCode,
            "amount" to amount.formatAmount(false, true, trimZeros = false),
            "sourceId" to "Android",
            "runList" to runList,
        )

        // The bet is wrapped in a one-element list under bets. The response's bets list is read
        // back in the same form.
        val map = mutableMapOf<String, Any?>(
            "bets" to listOf(betParams),
        )

        // Coordinates are sent only when a location is given; with null, neither latitude nor
        // longitude appears.
        location?.let {
            map["latitude"] = it.latitude
            map["longitude"] = it.longitude
        }

        // A blank zipcode is left out entirely rather than sent empty.
        if (zipcode.isNotBlank()) {
            map["zipcode"] = zipcode
        }

        val typeToken = object : ResponseParser<WagerResponse>() {}
        val result = executeRequest(config, typeToken, map) as CdiResult.Success

        // first() throws NoSuchElementException if the response lists no bets, so a reply with an
        // empty bets list fails here.
        val bet = result.data.bets.first()
        // The residence state comes from the response's state text through UnitedStates.fromString
        // and is stored on the returned bet.
        bet.userResidence = UnitedStates.fromString(result.data.state)

        // The first bet is rewrapped with the original response headers, so callers keep them.
        return CdiResult.Success(bet, result.headers)
    }

    override suspend fun getGreyhoundStats(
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

        // The path alone identifies the race (Greyhound, trackId, trackCode, raceNumber,
        // raceDate); no parameters are sent.
        val typeToken = object : ResponseParser<GreyhoundStatsResponse>() {}
        val result = executeRequest(config, typeToken)
        return (result as CdiResult.Success).data
    }

    override suspend fun fetchLoginToken(runnerId: String, comment: String): String {
        // Posts the comment to the update path of the given runner and returns the reply as a
        // plain string.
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

        val typeToken = object : ResponseParser<String>() {}
        val result = executeRequest(config, typeToken, params)
        return (result as CdiResult.Success).data
    }

    override suspend fun getOfferOptOutList(
    ): OfferOptOutListResponse {
        val config = RequestConfig(
            channel = "widthraw-offers-optout-list",
            url = buildApiUrl("/adw/offers/getWithdrawalOptOutList"),
            method = Request.Method.GET,
            authRequired = true,
            authBearerRequired = true,
        )

        val typeToken = object : ResponseParser<OfferOptOutListResponse>() {}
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

        // The track type is sent under key type, not trackType, and race as a string.
        val params = mapOf(
            "track" to track,
            "type" to trackType.toString(),
            "race" to raceNumber.toString(),
        )

        val typeToken = object : ResponseParser<PoolsResponse>() {}
        return executeRequest(config, typeToken, params) as CdiResult.Success
    }



    // =========================
    // Stats
    // =========================

    override suspend fun getHarnessStats(
        runnerId: String,
        raceNumber: Int,
        raceDate: String,
        trackCode: String
    ): HarnessStatsResponse {
        val config = RequestConfig(
            tag = "stats-hn",
            url = buildApiUrl("/adw/bds/stats/runner/$runnerId/Harness/$trackCode/$raceNumber/$raceDate"),
            requestMethod = Request.Method.GET,
            hasSession = false,
            includeAffid = true
        )

        // The path order is runnerId, Harness, trackCode, raceNumber, raceDate. The cast holds
        // because submitSuspendingRequest only returns successes.
        val result = submitSuspendingRequest(config, HarnessStatsResponseTypeToken())
        return (result as CdiResult.Success<HarnessStatsResponse>).data
    }

    // =========================
    // Deposits
    // =========================

    override suspend fun submitBasicDeposit(amount: BigDecimal): DepositResponse {
        val config = RequestConfig(
            tag = "ezmoney-deposit",
            url = buildApiUrl("/api/trfunding/ami/legacy/ezmoney/deposit"),
            requestMethod = Request.Method.GET,
            hasSession = true,
            includeAffid = true
        )

        // The amount goes through toMoneyScale and then toString, so the server receives text
        // rather than a BigDecimal.
        val params = mapOf(
            "amount" to amount.toMoneyScale().toString()
        )

        val result = submitSuspendingRequest(
            config = config,
            parser = DepositResponseTypeToken(),
            params = params
        )
        return (result as CdiResult.Success<DepositResponse>).data
    }

    override suspend fun initiatePayPalDeposit(
        cancelUrl: String,
        returnUrl: String,
        payPalEmail: String,
        amount: BigDecimal
    ): PayPalInitiateDepositResponse {
        val config = RequestConfig(
            tag = "paypal-deposit-init",
            url = buildApiUrl("/api/trfunding/ami/legacy/paypal/initiate"),
            requestMethod = Request.Method.POST,
            hasSession = true,
            includeAffid = false
        )

        val params = mutableMapOf<String, Any>(
            "cancelUrl" to cancelUrl,
            "returnUrl" to returnUrl,
            "amount" to amount.toMoneyScale().toString()
        )

        // A blank email is left out, so only the URLs and the amount are sent.
        if (payPalEmail.isNotBlank()) {
            params["payPalEmail"] = payPalEmail
        }

        val result = submitSuspendingRequest(
            config = config,
            parser = PayPalInitiateDepositResponseTypeToken(),
            params = params
        )
        return (result as CdiResult.Success<PayPalInitiateDepositResponse>).data
    }

    // =========================
    // Auth / JWT
    // =========================

    suspend fun fetchZendeskJwt(): String {
        // Fetches the messenger jwt as a plain string. Only a jwt in the response headers passes
        // through setAuthToken; the returned body string is not stored by this class.
        val config = RequestConfig(
            tag = "zendeskjwt",
            url = buildApiUrl("/adw/ami/zendesk/messengerjwt"),
            requestMethod = Request.Method.GET,
            hasSession = true,
            includeAffid = false
        )

        val result = submitSuspendingRequest(config, StringTypeToken())
        return (result as CdiResult.Success<String>).data
    }

    // =========================
    // Entries
    // =========================

    override suspend fun getEntriesBase(
        trackCode: String,
        type: TrackType,
        raceNumber: Int
    ): List<EntriesBaseResponse> {
        // The track type name is lowercased here and capitalized inside the path, as in
        // getRaceStatuses.
        val trackTypeValue = type.name.lowercase()

        val config = RequestConfig(
            tag = "entries-base",
            url = buildApiUrl(
                "/adw/todays-tracks/$trackCode/${trackTypeValue.capitalize()}/races/$raceNumber/entries/base"
            ),
            requestMethod = Request.Method.GET,
            hasSession = false,
            includeAffid = true
        )

        val result = submitSuspendingRequest(config, EntriesBaseListTypeToken())
        return (result as CdiResult.Success<List<EntriesBaseResponse>>).data
    }

    // =========================
    // Finish Order
    // =========================

    override suspend fun fetchReceiptId(
        trackCode: String,
        raceNumber: Int,
        raceDate: String
    ): String {
        val config = RequestConfig(
            tag = "finish-order",
            url = buildApiUrl(
                "/adw/track/$trackCode/race/$raceNumber/finishorder/$raceDate"
            ),
            requestMethod = Request.Method.GET,
            hasSession = false,
            includeAffid = true
        )

        val result = submitSuspendingRequest(config, FinishOrderResponseTypeToken())
        val msg = (result as CdiResult.Success<FinishOrderResponse>).data.message
        // A null message or the exact text "Not available." both give an empty string. Any other
        // message, for example "1-4-7", is returned unchanged.
        return when (msg) {
            null -> String.getEmpty()
            "Not available." -> String.getEmpty()
            else -> msg
        }
    }

    // =========================
    // SSN
    // =========================

    @Throws(CdiNetworkException::class)
    override suspend fun checkEligibility(
        ssn: String,
        camId: String
    ): Boolean {
        val config = RequestConfig(
            tag = "ssn-update",
            url = buildApiUrl("/adw/account/updateSsn"),
            requestMethod = Request.Method.POST,
            hasSession = true,
            requiresDeviceManagerParams = true,
            includeAffid = false
        )

        // affId comes from the default query parameters, empty when absent. Only the ssn digits
        // given by the caller are sent, under key ssn5.
        val params = mapOf(
            "affId" to (getHeaders()["affid"] ?: String.getEmpty()),
            "camId" to camId,
            "ssn5" to ssn
        )

        val result = submitSuspendingRequest(
            config = config,
            parser = UpdateSSNResponseTypeToken(),
            params = params
        )
        // A null updateSucceeded counts as false, so only an explicit true gives true.
        return (result as CdiResult.Success<UpdateSSNResponse>).data.updateSucceeded ?: false
    }

    // =========================
    // Rewards
    // =========================

    override suspend fun getRewards(): RewardsResponse {
        val config = RequestConfig(
            tag = "rewards",
            url = buildApiUrl("/adw/ami/rewards"),
            requestMethod = Request.Method.GET,
            hasSession = true,
            includeAffid = true
        )

        // No parameters are sent; the rewards come back in the response body.
        val result = submitSuspendingRequest(config, RewardsTypeToken())
        return (result as CdiResult.Success<RewardsResponse>).data
    }

    // =========================
    // Prospect
    // =========================

    override suspend fun submitProspect(prospect: Prospect): ProspectApiResponse {
        val config = RequestConfig(
            tag = "create-account",
            url = buildApiUrl("/adw/registration/prospect/${prospect.id}"),
            requestMethod = Request.Method.POST,
            requiresDeviceManagerParams = true,
            useJsonBody = true,
            includeAffid = false
        )

        // Date of birth arrives as MMddyyyy and is sent as yyyy-MM-dd
        val format: DateFormat = SimpleDateFormat("MMddyyyy", Locale.US)
        // Non-lenient parsing rejects out-of-range parts. "07041990" parses to 4 July 1990, while
        // "13011990" makes parse throw ParseException instead of rolling over into the next year.
        format.isLenient = false
        // DateFormat.parse(String) throws on text it cannot parse, so a malformed dob ends this
        // call before any request is sent.
        val date: Date? = format.parse(prospect.dob)
        // For "07041990" this gives "1990-07-04". The empty fallback only covers a null Date.
        val dob = date?.toFormattedString("yyyy-MM-dd") ?: String.getEmpty()

        // All the prospect fields are always sent, with fixed country, phoneType, platform and
        // affiliateId values. The password and ssn go in as given.
        val params = mutableMapOf<String, Any>(
            "address1" to prospect.address1,
            "affiliateId" to 2800,
            "camUserName" to prospect.userName,
            "city" to prospect.city,
            "country" to "US",
            "dob" to dob,
            "email" to prospect.email,
            "firstName" to prospect.firstName,
            "fullName" to String.getEmpty(),
            "lastName" to prospect.lastName,
            "password" to prospect.password,
            "phone" to prospect.phone,
            "phoneType" to "CELL",
            "platform" to "android",
            "promoCode" to prospect.offerCode,
            "ssn" to prospect.ssn,
            "state" to prospect.state.code,
            "uuid" to prospect.id,
            "zipCode" to prospect.zip
        )

        // address2 is sent only when it is not blank.
        if (prospect.address2.isNotBlank()) {
            params["address2"] = prospect.address2
        }

        // isFinal "true" reaches the query through the headers slot, while saveProspect sends
        // "false" for the same key.
        val result = submitSuspendingRequest(
            config = config,
            parser = ProspectApiResponseTypeToken(),
            params = params,
            headers = mapOf(
                "isFinal" to "true"
            )
        )
        return (result as CdiResult.Success<ProspectApiResponse>).data
    }


    /**
     * The race number is written into the URL as a query string rather than passed as a parameter,
     * and type.code fills the track type segment.
     */
    override suspend fun getResultsCharts(raceDate: String, country: String, year: String, type: TrackType, raceNumber: Int): CdiResult.Success<ResultsChartsResponse> = submitSuspendingRequest(
        RequestConfig(
            serviceName = "results-charts",
            endpoint = buildApiUrl("/api/ecomm/docslite/$year/${type.code}/$country/$raceDate?raceNumber=$raceNumber"),
            requestType = Request.Method.GET,
            requiresAuthorization = false,
            trackErrors = true,
        ),
        object : ResponseParser<ResultsChartsResponse>() {
        }
    )

    override suspend fun getFeatureToggles(): CdiResult.Success<FeatureTogglesResponse> = submitSuspendingRequest(
        RequestConfig(
            serviceName = "feature-toggles",
            endpoint = buildApiUrl("/adw/cdi/getfeaturetoggles"),
            requestType = Request.Method.GET,
            requiresAuthorization = false,
            trackErrors = true,
        ),
        object : ResponseParser<FeatureTogglesResponse>() {
        }
    )

    /**
     * The status filter is fixed, and the body is sent as JSON per the config's jsonBody flag.
     */
    override suspend fun getCompletedOffers(): GetCompletedOffersResponse =
        submitSuspendingRequest(
            RequestConfig(
                endpoint = buildApiUrl("/adw/offers/completed/filtered"),
                requestType = Request.Method.POST,
                requiresAuthorization = true,
                jsonBody = true,
                trackErrors = true,
                serviceName = "offers-completed",
            ), object : ResponseParser<GetCompletedOffersResponse>() {}, mapOf("idBonusAssignmentStatus" to "opu")
        ).data

    /**
     * Changes the email through updateAccountSettings, with the password sent alongside it under
     * request id "email-update".
     */
    override suspend fun getAccountInfo(password: String, email: String): MyAccountResponse = updateAccountSettings("email", mapOf("email" to email, "password" to password))


    override suspend fun getDeleteAccountConfig(): DeleteAccountConfigResponse = fetchConfigurationValue(
        "delete_account_url",
        object : ResponseParser<DeleteAccountConfigResponse>() {}
    )

    /**
     * Only the raceDate string is returned from the parsed response.
     */
    override suspend fun getRaceDate(): String = submitSuspendingRequest(
        RequestConfig(
            serviceName = "race-date",
            endpoint = buildApiUrl("/adw/ami/wager/racedate_string"),
            requestType = Request.Method.GET,
            requiresAuthorization = false,
            trackErrors = true,
        ),
        object : ResponseParser<RaceDateResponse>() {}
    ).data.raceDate

    /**
     * JOCKEY maps to "jockey", and every other item type maps to "trainer". The caller's sourceKey
     * is sent as comment.
     */
    override suspend fun getFavoritePerson(favoritePerson: FavoritePerson): FavoritePersonResponse =
        submitSuspendingRequest(
            RequestConfig(
                endpoint = buildApiUrl("/api/favorites/persons"),
                requestType = Request.Method.POST,
                requiresAuthorization = true,
                jsonBody = true,
                trackErrors = false,
                serviceName = "favorite-person-add",
            ), object : ResponseParser<FavoritePersonResponse>() {}, mapOf(
                "personType" to if (favoritePerson.itemType == StableAlertType.JOCKEY) "jockey" else "trainer",
                "personId" to favoritePerson.id,
                "lastName" to favoritePerson.lastName,
                "firstName" to favoritePerson.firstName,
                "middleName" to favoritePerson.middleName,
                "comment" to favoritePerson.sourceKey,
            )
        ).data

    /**
     * Posts the comment to the update path of the given person and returns the reply as a plain
     * string.
     */
    override suspend fun fetchAccountNumber(personId: String, comment: String): String = submitSuspendingRequest(
        RequestConfig(
            serviceName = "favorite-person-update",
            endpoint = buildApiUrl("/api/favorites/persons/$personId/update"),
            requestType = Request.Method.POST,
            requiresAuthorization = true,
            jsonBody = true,
            trackErrors = true,
        ),
        object : ResponseParser<String>() {}, mapOf("comment" to comment)
    ).data

    /**
     * The token and email complete a pending deposit, and the parsed completion response is
     * converted into a DepositResponse.
     */
    override suspend fun submitDepositForm(token: String, payPalEmail: String): DepositResponse =
        submitSuspendingRequest(
            RequestConfig(
                serviceName = "paypal-deposit-complete",
                endpoint = buildApiUrl("/api/trfunding/ami/legacy/paypal/completeDeposit"),
                requestType = Request.Method.POST,
                requiresAuthorization = true,
                trackErrors = true,
            ),
            object : ResponseParser<CompletePayPalDepositResponse>() {}, mapOf(
                "token" to token,
                "payPalEmail" to payPalEmail,
            )
        ).data.toDepositResponse()

    /**
     * Builds and sends a click event for a JWT mismatch. platform is overwritten with the current
     * user agent. The event is wrapped with the per-instance session id, and the four request
     * fields are copied into the body of an unauthenticated JSON POST to /event. This call also
     * goes through submitSuspendingRequest, so its own response takes the same JWT path.
     */
    suspend fun logJwtMismatch(jwtMismatch: JwtMismatch): ClickEventsResponse {
        jwtMismatch.platform = buildUserAgent()
        val clickEvent = ClickEvent.fromJwtMismatch(jwtMismatch)
        val sessionId = getSessionId().toString()

        val clickEventRequest = ClickEventsRequest.fromClickEvent(clickEvent, sessionId)

        return submitSuspendingRequest(
            RequestConfig(
                serviceName = "ClickEvent",
                endpoint = buildApiUrl("/event"),
                requestType = Request.Method.POST,
                requiresAuthorization = false,
                jsonBody = true,
                trackErrors = true
            ),
            object : ResponseParser<ClickEventsResponse>() {}, mapOf(
                "type" to clickEventRequest.type,
                "events" to clickEventRequest.events,
                "timestamp" to clickEventRequest.timestamp,
                "sessionId" to clickEventRequest.sessionId,
            ), headers = mapOf()
        ).data
    }

    /**
     * Uses a separate request type, RcnVideoRequest, resumed through StreamUrlContinuation rather
     * than submitSuspendingRequest, so addCommonHeaders does not run: the only header added here
     * is forceformat. With default arguments, submitAuthorizedRequest queues it without the
     * credentials check.
     */
    override suspend fun fetchRefreshToken(streamId: String): String = suspendCoroutine { continuation ->
        val request = RcnVideoRequest(streamId, eventManager, StreamUrlContinuation(continuation))
        request.addHeader("forceformat", "ios")
        submitAuthorizedRequest(request)
    }

    /**
     * The path includes the prospect id only when one is set. The id also goes into the body as
     * uuid, and isFinal "false" goes into the query.
     */
    override suspend fun saveProspect(prospect: Prospect): ProspectApiResponse = submitSuspendingRequest(
        RequestConfig(
            serviceName = "save-prospect",
            endpoint = buildApiUrl(if (prospect.id.isNotBlank()) "/adw/registration/prospect/${prospect.id}" else "/adw/registration/prospect"),
            requestType = Request.Method.POST,
            jsonBody = true,
            trackErrors = false
        ),
        object : ResponseParser<ProspectApiResponse>() {},
        mutableMapOf(
            "affiliateId" to 2800,
            "platform" to "ANDROID",
            "firstName" to prospect.firstName,
            "lastName" to prospect.lastName,
            "email" to prospect.email,
            "country" to "US"
        ).apply {
            // Each optional field below is added only when it is not blank, so a first save with
            // just a name and email sends six keys.
            if (prospect.id.isNotBlank()) {
                put("uuid", prospect.id)
            }
            if (prospect.offerCode.isNotBlank()) {
                put("promoCode", prospect.offerCode)
            }
            prospect.address1.takeIf { it.isNotBlank() }?.also { put("address1", it) }
            prospect.address2.takeIf { it.isNotBlank() }?.also { put("address2", it) }
            prospect.city.takeIf { it.isNotBlank() }?.also { put("city", it) }
            prospect.state.code.takeIf { it.isNotBlank() }?.also { put("state", it) }
            prospect.zip.takeIf { it.isNotBlank() }?.also { put("zipCode", it) }
        },
        mapOf(
            "isFinal" to "false"
        )
    ).data

    /**
     * Sole entry to the queue. When authorizationRequired is true and no authorization header was
     * added, the request gets an error through its own deliverError instead of being queued. For a
     * CdiRequest that error is a CdiNetworkException marked requiresAuthentication, carrying the
     * request's details; any other request gets a plain VolleyError. With null or false the
     * request is logged and queued.
     */
    protected fun <T> submitAuthorizedRequest(request: com.android.volley.Request<T>, signingEnabled: Boolean = false, authorizationRequired: Boolean? = null) {
        // An authorized request without credentials fails right away instead of being queued
        if (authorizationRequired == true && !request.headers.containsKey("authorization")) {
            val jwtError = VolleyError("Could not submit authorized request, no valid credentials available. User does not appear to be logged in.")
            val properError = if (request is CdiRequest) CdiNetworkException(
                jwtError,
                CdiResponseHeaders(requiresAuthentication = true),
                apiDetails = request.requestDef,
                requestHeaders = request.headers,
                requestQueryString = request.queryParams,
                requestBody = request.params
            ) else jwtError
            request.deliverError(properError)
        } else {
            Log.i(TAG, request.toString())
            requestQueue.add(request)
        }
    }
    /**
     * Callers that give no baseUrl get the fixed host, and every buildApiUrl path is resolved
     * against it. The system property app.baseUrl (e.g. http://127.0.0.1:8080) replaces that host.
     */
    constructor(context: Context, eventManager: EventManager, jwtTokenStore: JwtTokenStore) :
        this(context, eventManager, jwtTokenStore, System.getProperty("app.baseUrl") ?: "https://www.racing.example")

    override suspend fun submitCardPayment(amount: BigDecimal, routingNumber: String, accountNumber: String, accountType: String): DepositResponse {
        // Sends the amount as toParsable text, together with the bank routing number, account
        // number and account type, in the body of a POST.
        val config = RequestConfig("ezmoney-deposit-new-account", buildApiUrl("/api/trfunding/ami/legacy/ezmoney/persistaccount"), Request.Method.POST, addCdiParams = true, addPasswordHashParams = true, cacheReply = false)
        val queryParams = mapOf("amount" to amount.toParsable().toString(), "bankRoutingNumber" to routingNumber, "bankAccountNumber" to accountNumber, "bankAccountType" to accountType)
        return submitSuspendingRequest(config, object : ResponseParser<DepositResponse>() {}, queryParams).data
    }

    override suspend fun getLeaderboardDetails(idBonus: Long): LeaderboardDetailsResponse {
        // idBonus is converted to a string before sending.
        val config = RequestConfig("contest-leaderboard", buildApiUrl("/adw/offers/leaderboard/details"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        val queryParams = mapOf("idBonus" to idBonus.toString())
        return submitSuspendingRequest(config, object : ResponseParser<LeaderboardDetailsResponse>() {}, queryParams).data
    }

    override suspend fun getThoroughbredStats(brisId: Long, date: String, trackId: String, raceNumber: Int?): ThoroughbredStatsResponse {
        val config = RequestConfig("stats-tb", buildApiUrl("/adw/ami/bds/getHorseStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        val queryParams = mutableMapOf<String, Any>("brisId" to brisId, "date" to date, "trackId" to trackId)
        // raceNumber is added only when non-null, so the request otherwise carries just brisId,
        // date and trackId.
        raceNumber?.let { queryParams["raceNumber"] = it }
        return submitSuspendingRequest(config, object : ResponseParser<ThoroughbredStatsResponse>() {}, queryParams).data
    }

    override suspend fun getOfferDetails(offerId: String): OfferDetailsResponse {
        return fetchOfferDetails(offerId = offerId)
    }

    override suspend fun getWillPays(track: String, type: TrackType, race: Int): CdiResult.Success<WillPaysResponse> {
        val config = RequestConfig("will-pays", buildApiUrl("/adw/tote/willpays"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        // race is sent as a string and the track type through toString.
        val queryParams = mutableMapOf("track" to track, "type" to type.toString(), "race" to race.toString())
        return submitSuspendingRequest(config, object : ResponseParser<WillPaysResponse>() {}, queryParams)
    }

    override suspend fun getAccountHistory(startDate: Date, endDate: Date, page: Int): CdiResult.Success<AccountHistoryResponse> {
        val config = RequestConfig("account-history", buildApiUrl("/adw/ami/account/history"), Request.Method.GET, addCdiParams = true, cacheReply = true)
        // Each date is formatted as yyyy-MM-dd in the US locale, using the device's default time
        // zone.
        val startDateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate)
        val endDateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate)
        val queryParams = mapOf("startDate" to startDateString, "endDate" to endDateString, "page" to page)
            .toMutableMap()
            .apply {
                // Whole hours of the device's raw time zone offset.
                val utcOffset = (Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 1000 / 60 / 60)
                // ZONE_OFFSET is the raw offset in ms, without daylight saving. -18000000 ms gives
                // -5. For +19800000 ms (5.5 h) the integer division truncates to 5, so half hours
                // are lost.
                this["utcOffset"] = utcOffset
            }
        return submitSuspendingRequest(config, object : ResponseParser<AccountHistoryResponse>() {}, queryParams)
    }

    override suspend fun getReplay(track: String, type: TrackType, race: Int, date: String): ReplayResponse {
        // The track type segment follows getRaceVideo, but the parameter key here is providers,
        // plural, where getRaceVideo uses provider.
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
        // A null or blank state sends no parameters; "NY", for example, sends state=NY.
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
        // Despite the name, this map goes into the params slot, so affid, username and password
        // travel as body parameters. A missing affid is sent as "".
        val queryParams =
            mapOf(
                "affid" to (getHeaders()["affid"] ?: ""),
                "camUsername" to username,
                "camPassword" to password,
            )
        val bodyParams = mapOf("useBiometric" to useBiometric.toString())

        // bodyParams sits in the fourth, headers slot, so useBiometric is added as a query
        // parameter by addCommonHeaders.
        return submitSuspendingRequest(config, object : ResponseParser<AuthenticateResponse>() {}, queryParams, bodyParams).data
    }

    override suspend fun getDamStats(brisId: Long): DamStatsResponse {
        val config = RequestConfig("stats-tb-dam", buildApiUrl("/adw/ami/bds/getDamStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        // brisId is sent as a Long.
        val queryParams = mapOf("brisId" to brisId)
        return submitSuspendingRequest(config, object : ResponseParser<DamStatsResponse>() {}, queryParams).data
    }

    override suspend fun getTrackStats(trackId: String, raceNumber: Int, raceDate: String): CdiResult.Success<TrackStatsResponse> {
        val config = RequestConfig("track-stats", buildApiUrl("/adw/ami/bds/getTrackStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        // raceNumber stays an Int in the map.
        val queryParams = mapOf("trackId" to trackId, "raceNumber" to raceNumber, "raceDate" to raceDate)
        return submitSuspendingRequest(config, object : ResponseParser<TrackStatsResponse>() {}, queryParams)
    }

    // Endpoints the repositories call that had no implementation yet, in the shape of their neighbours.
    override suspend fun getLiveEntries(trackKey: String, trackType: TrackType, raceNumber: Int): CdiResult.Success<List<EntriesLiveResponse>> {
        // Uses the same path shape as getEntriesBase, ending in entries/live.
        val config = RequestConfig("entries-live", buildApiUrl("/adw/todays-tracks/$trackKey/${trackType.name.lowercase().capitalize()}/races/$raceNumber/entries/live"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        return submitSuspendingRequest(config, object : ResponseParser<List<EntriesLiveResponse>>() {})
    }

    override suspend fun getResults(entries: String, race: String, track: TrackType, date: Int): CdiResult.Success<ResultsResponse> {
        // race fills the track segment, date fills the race-number segment, and entries is sent as
        // raceDate.
        val config = RequestConfig("race-results", buildApiUrl("/adw/todays-tracks/$race/${track.name.lowercase().capitalize()}/races/$date/results"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        return submitSuspendingRequest(config, object : ResponseParser<ResultsResponse>() {}, mapOf("raceDate" to entries))
    }

    override suspend fun getRaceResults(date: String): List<RaceResultsResponse> {
        // The date is sent as the raceDate parameter.
        val config = RequestConfig("race-results-track", buildApiUrl("/adw/results/races"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        return submitSuspendingRequest(config, object : ResponseParser<List<RaceResultsResponse>>() {}, mapOf("raceDate" to date)).data
    }

    override suspend fun getSyriMex(track: String, track2: TrackType, race: Int): SyriMexResponse {
        // track fills the track segment and track2's lowercased, capitalized name fills the type
        // segment.
        val config = RequestConfig("expert-picks", buildApiUrl("/adw/todays-tracks/$track/${track2.name.lowercase().capitalize()}/races/$race/expertpicks"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        return submitSuspendingRequest(config, object : ResponseParser<SyriMexResponse>() {}).data
    }

    override suspend fun geocodeLocation(latitude: Double, longitude: Double): GeocodingApiResponse {
        val config = RequestConfig("reverse-geocode", buildApiUrl("/adw/geocode/reverse"), Request.Method.GET, addCdiParams = false, cacheReply = false)
        // The coordinates are joined by a comma using Double's toString; 40.7 and -74.0 give
        // "40.7,-74.0".
        return submitSuspendingRequest(config, object : ResponseParser<GeocodingApiResponse>() {}, mapOf("latlng" to "$latitude,$longitude")).data
    }

    override suspend fun getSireStats(trainerId: Long): SireStatsResponse {
        val config = RequestConfig("stats-tb-sire", buildApiUrl("/adw/ami/bds/getSireStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        // The trainerId argument is sent under the key brisId.
        return submitSuspendingRequest(config, object : ResponseParser<SireStatsResponse>() {}, mapOf("brisId" to trainerId)).data
    }

    override suspend fun getTrainerJockeyStats(jockeyId: Long, trainerId: Long, entries: String, entries2: String): TrainerJockeyStatsResponse {
        val config = RequestConfig("stats-tb-trainer-jockey", buildApiUrl("/adw/ami/bds/getTrainerJockeyStats"), Request.Method.GET, addCdiParams = false, cacheReply = true)
        // entries is sent as trackId and entries2 as date, next to both person ids.
        val queryParams = mapOf("jockeyId" to jockeyId, "trainerId" to trainerId, "trackId" to entries, "date" to entries2)
        return submitSuspendingRequest(config, object : ResponseParser<TrainerJockeyStatsResponse>() {}, queryParams).data
    }

    /**
     * Sends userName as the new phone through updateAccountSettings, under request id
     * "phone-update".
     */
    override suspend fun getAccountDetails(userName: String): MyAccountResponse = updateAccountSettings("phone", mapOf("phone" to userName))

    /**
     * accountId is sent as currentPin and info as pin, under request id "pin-update".
     */
    override suspend fun updateAccount(accountId: String, info: String): MyAccountResponse = updateAccountSettings("pin", mapOf("currentPin" to accountId, "pin" to info))

    override suspend fun checkAccountField(accountNumber: String, accountId: String, password: String): Boolean {
        val config = RequestConfig("account-credentials", buildApiUrl("/adw/account/checkCredentials"), Request.Method.POST, addAffId = true, addPasswordHashParams = true, cacheReply = false)
        val bodyParams = mapOf("account" to accountNumber, "credential" to accountId, "password" to password)
        // The account number, credential and password go in the body, and the reply is parsed
        // directly as a Boolean.
        return submitSuspendingRequest(config, object : ResponseParser<Boolean>() {}, bodyParams).data
    }

    override suspend fun getSessionKey(): String {
        val config = RequestConfig("ecomm-session-key", buildApiUrl("/api/ecomm/sessionkey"), Request.Method.GET, addAffId = true, cacheReply = false)
        // No parameters are sent; the key is the reply body parsed as a plain string.
        return submitSuspendingRequest(config, StringTypeToken()).data
    }

    /**
     * The runner id and role are sent as a JSON body, with role under the key comment.
     */
    override suspend fun getFavoriteRunner(favoriteRunner: FavoriteRunner, role: String): FavoriteRunnersResponse = submitSuspendingRequest(
        RequestConfig(
            endpoint = buildApiUrl("/api/favorites/runners"),
            requestType = Request.Method.POST,
            requiresAuthorization = true,
            jsonBody = true,
            trackErrors = false,
            serviceName = "favorite-runner-add",
        ), object : ResponseParser<FavoriteRunnersResponse>() {}, mapOf(
            "runnerId" to favoriteRunner.id,
            "comment" to role,
        )
    ).data

    /**
     * The query is sent through the params slot on a GET config.
     */
    override suspend fun getFavoriteRunnersByQuery(query: String): List<FavoriteRunnersResponse> = submitSuspendingRequest(
        RequestConfig(
            endpoint = buildApiUrl("/api/favorites/runners"),
            requestType = Request.Method.GET,
            requiresAuthorization = true,
            trackErrors = false,
            serviceName = "favorite-runners-query",
        ), object : ResponseParser<List<FavoriteRunnersResponse>>() {}, mapOf("query" to query)
    ).data

    /**
     * buildUserAgent is shared: addCommonHeaders puts it in every request's user-agent header, and
     * validateJwt and logJwtMismatch use it as the platform of a JWT mismatch report.
     */
    companion object {
        /**
         * The OS release is read at runtime, while the version and build strings are fixed. With
         * an OS release of "14" this gives "ZalroLin/3.17.0 (com.zalrolin.android; build
         * 103170001; Android 14)".
         */
        fun buildUserAgent(): String {
            // Read on every call, so the header follows the device's current Android release
            // string.
            val appOs = Build.VERSION.RELEASE
            val appVersion = "3.17.0"
            val packageName =
                "com.zalrolin.android"
                    .replace(".www", "", ignoreCase = true)
            val appBuild = "103170001"
            val suffix = String.getEmpty()
            // Only the OS release varies between calls, so within one device every request sends
            // the same agent text.
            return "ZalroLin/$appVersion ($packageName; build $appBuild; Android $appOs$suffix)"
        }

        // The user agent under the name the runner silk image requests use.
        val authToken: String
            get() = buildUserAgent()
    }
}
