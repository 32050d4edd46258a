package app.network.volley

import android.content.Context
import android.os.Build
import android.util.Log
import analytics.EventManager
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.settings.JwtTokenStore
import app.util.JwtDecoder
import app.util.getEmpty
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.Volley
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.JwtMismatch
import com.zalrolin.android.data.network.models.StateRestrictionsResponse
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import java.util.UUID
import kotlinx.coroutines.suspendCancellableCoroutine
import wf.ResponseParser
import z5.a_2

private val TAG = VolleyCdiApi::class.java.simpleName

class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val jwtTokenStore: JwtTokenStore,
    private val baseApiUrl: String
) : RacingApi
{
    companion object
    {
        fun buildUserAgent(): String
        {
            // With ignoreCase set, any ".www" segment is removed whatever its case.
            val packageName = "com.example.racing".replace(".www", "", true)
            val buildExtras = String.getEmpty()
            return "RacingApp/3.17.0 ($packageName; build 103170001; Android ${Build.VERSION.RELEASE}$buildExtras)"
        }
    }

    // The queue is created on the first request and then reused for every later call.
    private val ioDispatcher: Lazy<RequestQueue> = lazy {
        Volley.newRequestQueue(context)
    }
    private val mainDispatcher: Lazy<UUID> = lazy { UUID.randomUUID() }
    private var callback: suspend (Boolean) -> Unit = {}

    init
    {
        //Turn off the library logger
        if (VolleyLog.DEBUG)
        {
            eventManager.log("Turning off volley log debug")
            VolleyLog.DEBUG = false
        }
    }

    //Validate that the jwt returned in the response matches the current stored jwt
    private suspend fun <T> validateJwt(request: CdiRequest<T>, response: CdiResult.Success<T>)
    {
        val headers = response.headers

        //If there isn't a JWT returned, then the jwt hasn't been modified
        if (headers.jwt == null)
            return

        //If this is the login request, skip
        if (request.requestDef.url.contains("/adw/login"))
            return

        val requestDef = request.requestDef
        fun createJwtMismatch(
            decodedResponse: JwtDecoder.DecodedToken?,
            decodedSession: JwtDecoder.DecodedToken?
        ): JwtMismatch
        {
            return JwtMismatch(
                url = requestDef.url,
                currentJwt = decodedSession?.value ?: "null",
                mismatchJwt = decodedResponse?.value ?: "null",
                userAgent = buildUserAgent()
            )
        }

        val decodedResponse = JwtDecoder(headers.jwt).decode()
        val decodedSession = JwtDecoder(getSessionManager().token).decode()

        //If the stored JWT matches the response, all is well
        if (decodedResponse == decodedSession)
            return

        handleJwtReporting(createJwtMismatch(decodedResponse, decodedSession))

        // When recovery is on, the callback fires and the call throws, so the caller never
        // receives this otherwise successful response and its token is not stored.
        if (FeatureToggles.BAD_JWT_RECOVERY.enabled)
        {
            callback.invoke(true)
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

    private suspend fun <T> fetchConfigurationValue(key: String, responseParser: ResponseParser<T>): T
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

    private suspend fun fetchOffer(offerCode: String? = null, offerId: String? = null): OfferDetailsResponse
    {
        val requestConfig = RequestConfig(
            apiEndpointName = "offers-by-code",
            url = buildApiUrl("/adw/offers/offerbycodeuuid"),
            method = 0,
            followRedirects = false,
            authenticated = true,
        )

        // Only non-null arguments are sent. With both null, the request carries no offer
        // parameters.
        val parameters: MutableMap<String, String> = mutableMapOf()
        if (offerCode != null)
            parameters["code"] = offerCode

        if (offerId != null)
            parameters["uuid"] = offerId

        return submitSuspendingRequest(requestConfig, object : ResponseParser<OfferDetailsResponse>() {}, parameters).data
    }

    private suspend fun fetchStateRestrictions(stateCode: String? = null, zipCode: String? = null): StateRestrictionsResponse
    {
        val requestConfig = RequestConfig(
            apiEndpointName = "state-restrictions",
            url = buildApiUrl("/adw/registration/location"),
            method = 0,
            authenticated = true,
        )

        // Only non-null arguments are sent, so stateCode and zip may each be absent.
        val parameters: MutableMap<String, String> = mutableMapOf()

        if (stateCode != null)
            parameters["stateCode"] = stateCode

        if (zipCode != null)
            parameters["zip"] = zipCode

        return submitSuspendingRequest(requestConfig, object : ResponseParser<StateRestrictionsResponse>() {}, parameters).data
    }

    private val requestQueue
        get() = ioDispatcher.value

    private fun getSessionUuid() = mainDispatcher.value

    private suspend fun handleJwtReporting(mismatch: JwtMismatch)
    {
        val clickEvents = logJwtMismatch(mismatch)
        Log.d("jwtMismatchLogged", "Logging JWT Mismatch; EventLogger Session ID: ${clickEvents.sessionId}")
    }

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
        if (headers.isNotEmpty())
            request.addQueryParams(headers)
        if (headers.isNotEmpty())
            request.addQueryParams(headers)
        request.addBodyParams(params)

        // Add common headers to every request
        request.addHeader("user-agent", buildUserAgent())
        request.addHeader("accept", requestConfig.acceptHeader)
        request.addHeader("accept-language", "en-US;q=1.0")
        // The same SESSIONID goes on every request from this instance. The UUID is created on
        // first use and then kept.
        request.addHeader("SESSIONID", getSessionUuid().toString())

        // Add instrumentation headers
        if (requestConfig.isLogged)
        {
            val data: String = a_2.getSensorData()
            request.addHeader("X-acf-sensor-data", data)
        }

        // Add retry policy
        val retryPolicy = DefaultRetryPolicy(
            250000,
            0,
            1.0f)
        request.setRetryPolicy(retryPolicy)

        // Add authorization header
        if (requestConfig.followRedirects != false)
        {
            val userToken = getUserAgent()
            if (userToken != null)
                request.addHeader("authorization", userToken)
        }
    }

    private suspend fun <T> submitSuspendingRequest(
        requestConfig: RequestConfig,
        responseParser: ResponseParser<T>,
        params: Map<String, Any> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ) : CdiResult.Success<T>
    {
        val request = CdiRequest(requestConfig, responseParser, eventManager)
        addCommonHeaders(request, params, requestConfig, headers)

        // The response listener is attached before the request is submitted, so a fast reply
        // cannot be missed. The coroutine stays suspended until that listener fires.
        val response = suspendCancellableCoroutine { continuation ->
            request.setOnResponse { cdiResult ->
                continuation.resumeWith(Result.success(cdiResult))
            }
            submitAuthorizedRequest(request, requestConfig.isCached, requestConfig.followRedirects)
        }

        if(response is CdiResult.Success)
        {
            // Validation runs before the new token is stored, so the comparison is against the
            // token the request was sent with. If validation throws, setAuthToken is skipped.
            validateJwt(request, response)
            setAuthToken(response.headers.jwt)
            return response
        }
        else
        {
            val networkError = (response as CdiResult.Failure).error
            val isUnauthorized = networkError.isUnauthorized
            // Only unauthorized or forbidden responses notify the callback
            if (isUnauthorized || networkError.statusCode == 403)
                callback.invoke(isUnauthorized)
            throw networkError
        }
    }

}
