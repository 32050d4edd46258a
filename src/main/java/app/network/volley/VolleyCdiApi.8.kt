package app.network.volley

import analytics.EventManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.data.remote.CdiResponseHeaders
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.data.remote.RequestConfig
import app.favorites.FavoritePerson
import app.favorites.StableAlertType
import app.settings.JwtTokenStore
import app.util.getEmpty
import com.android.volley.Request
import com.android.volley.VolleyError
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.Prospect
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.ClickEvent
import com.zalrolin.android.data.network.models.ClickEventsRequest
import com.zalrolin.android.data.network.models.ClickEventsResponse
import com.zalrolin.android.data.network.models.DeleteAccountConfigResponse
import com.zalrolin.android.data.network.models.FeatureTogglesResponse
import com.zalrolin.android.data.network.models.JwtMismatch
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.ProspectApiResponse
import com.zalrolin.android.data.network.models.RaceDateResponse
import com.zalrolin.android.data.network.models.ResultsChartsResponse
import com.zalrolin.android.data.network.models.funding.CompletePayPalDepositResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.offers.GetCompletedOffersResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritePersonResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.suspendCoroutine
import wf.a_2

class VolleyCdiApi(
    private val context: Context,
    private val eventManager: EventManager,
    private val client: JwtTokenStore,
    private val baseUrl: String,
    private val ioDispatcher: Lazy<CoroutineDispatcher>,
    private val mainDispatcher: Lazy<CoroutineDispatcher>
) : RacingApi {

    companion object {
        private val TAG = VolleyCdiApi::class.java.simpleName
        /**
         * The app version and build number are fixed in the string. Only the Android release comes
         * from the device, so on Android 14 the string ends "...; Android 14)".
         */
        fun buildUserAgent(): String = "RaceBetting/3.17.0 (${"com.example.racebetting".replace(".www", "", ignoreCase = true)}; build 103170001; Android ${Build.VERSION.RELEASE}${String.getEmpty()})"
    }

    /**
     * The track type contributes its code as a path segment, and the race number is passed as a
     * query parameter.
     */
    override suspend fun getResultsCharts(raceDate: String, country: String, year: String, type: TrackType, raceNumber: Int): CdiResult.Success<ResultsChartsResponse> = submitSuspendingRequest(
        RequestConfig(
            serviceName = "results-charts",
            endpoint = buildApiUrl("/api/ecomm/docslite/$year/${type.getCode()}/$country/$raceDate?raceNumber=$raceNumber"),
            requestType = Request.Method.GET,
            requiresAuthorization = false,
            trackErrors = true,
        ),
        object : a_2<ResultsChartsResponse>() {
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
        object : a_2<FeatureTogglesResponse>() {
        }
    )

    override suspend fun fetchCompletedOffers(): GetCompletedOffersResponse =
        submitSuspendingRequest(
            RequestConfig(
                endpoint = buildApiUrl("/adw/offers/completed/filtered"),
                requestType = Request.Method.POST,
                requiresAuthorization = true,
                jsonBody = true,
                trackErrors = true,
                serviceName = "offers-completed",
            ), object : a_2<GetCompletedOffersResponse>() {}, mapOf("idBonusAssignmentStatus" to "opu")
        ).data

    /**
     * Sends the email and password through the "email" account-settings update and returns its
     * MyAccountResponse.
     */
    override suspend fun getAccountInfo(password: String, email: String): MyAccountResponse = updateAccountSettings("email", mapOf("email" to email, "password" to password))


    override suspend fun getDeleteAccountConfig(): DeleteAccountConfigResponse = fetchConfigurationValue(
        "delete_account_url",
        object : a_2<DeleteAccountConfigResponse>() {}
    )

    /**
     * Only the raceDate field of the response is returned.
     */
    override suspend fun getRaceDate(): String = submitSuspendingRequest(
        RequestConfig(
            serviceName = "race-date",
            endpoint = buildApiUrl("/adw/ami/wager/racedate_string"),
            requestType = Request.Method.GET,
            requiresAuthorization = false,
            trackErrors = true,
        ),
        object : a_2<RaceDateResponse>() {}
    ).data.raceDate

    override suspend fun addFavoritePerson(favoritePerson: FavoritePerson): FavoritePersonResponse =
        submitSuspendingRequest(
            RequestConfig(
                endpoint = buildApiUrl("/api/favorites/persons"),
                requestType = Request.Method.POST,
                requiresAuthorization = true,
                jsonBody = true,
                trackErrors = false,
                serviceName = "favorite-person-add",
            ), object : a_2<FavoritePersonResponse>() {}, mapOf(
                "personType" to if (favoritePerson.getItemType() == StableAlertType.JOCKEY) "jockey" else "trainer",
                "personId" to favoritePerson.id,
                "lastName" to favoritePerson.lastName,
                "firstName" to favoritePerson.firstName,
                "middleName" to favoritePerson.middleName,
                "comment" to favoritePerson.getSourceKey(),
            )
        ).data

    override suspend fun updateFavoritePerson(personId: String, comment: String): String = submitSuspendingRequest(
        RequestConfig(
            serviceName = "favorite-person-update",
            endpoint = buildApiUrl("/api/favorites/persons/$personId/update"),
            requestType = Request.Method.POST,
            requiresAuthorization = true,
            jsonBody = true,
            trackErrors = true,
        ),
        object : a_2<String>() {}, mapOf("comment" to comment)
    ).data

    /**
     * The PayPal completion response is converted to the common DepositResponse type.
     */
    override suspend fun completePayPalDeposit(token: String, payPalEmail: String): DepositResponse =
        submitSuspendingRequest(
            RequestConfig(
                serviceName = "paypal-deposit-complete",
                endpoint = buildApiUrl("/api/trfunding/ami/legacy/paypal/completeDeposit"),
                requestType = Request.Method.POST,
                requiresAuthorization = true,
                trackErrors = true,
            ),
            object : a_2<CompletePayPalDepositResponse>() {}, mapOf(
                "token" to token,
                "payPalEmail" to payPalEmail,
            )
        ).data.toDepositResponse()

    suspend fun sendJwtMismatchEvent(jwtMismatch: JwtMismatch): ClickEventsResponse {
        // Set before the conversion below, so the ClickEvent built from jwtMismatch carries the
        // user agent as its platform.
        jwtMismatch.platform = buildUserAgent()
        val clickEvent = ClickEvent.fromJwtMismatch(jwtMismatch)
        val sessionId = getSessionId().toString()

        // Type, events, timestamp and session id from this request are copied into the JSON body.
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
            object : a_2<ClickEventsResponse>() {}, mapOf(
                "type" to clickEventRequest.type,
                "events" to clickEventRequest.events,
                "timestamp" to clickEventRequest.timestamp,
                "sessionId" to clickEventRequest.sessionId,
            ), headers = mapOf()
        ).data
    }

    /**
     * Suspends until StreamUrlContinuation resumes it. No authorizationRequired is passed, so this
     * request is queued even when no authorization header is present.
     */
    override suspend fun fetchRefreshToken(streamId: String): String = suspendCoroutine { continuation ->
        val request = RcnVideoRequest(streamId, eventManager, StreamUrlContinuation(continuation))
        // The header is added before submission so that it is part of the queued request.
        request.addHeader("forceformat", "ios")
        submitAuthorizedRequest(request)
    }

    /**
     * A non-blank prospect id selects the id-specific path and is also sent as uuid. A blank id
     * posts to the base path without uuid.
     */
    override suspend fun saveProspect(prospect: Prospect): ProspectApiResponse = submitSuspendingRequest(
        RequestConfig(
            serviceName = "save-prospect",
            endpoint = buildApiUrl(if (prospect.id.isNotBlank()) "/adw/registration/prospect/${prospect.id}" else "/adw/registration/prospect"),
            requestType = Request.Method.POST,
            jsonBody = true,
            trackErrors = false
        ),
        object : a_2<ProspectApiResponse>() {},
        mutableMapOf(
            "affiliateId" to 2800,
            "platform" to "ANDROID",
            "firstName" to prospect.firstName,
            "lastName" to prospect.lastName,
            "email" to prospect.email,
            "country" to "US"
        ).apply {
            if (prospect.id.isNotBlank()) {
                put("uuid", prospect.id)
            }
            // Blank optional fields are left out of the body instead of being sent as empty
            // strings.
            if (prospect.offerCode.isNotBlank()) {
                put("promoCode", prospect.offerCode)
            }
            prospect.address1.takeIf { it.isNotBlank() }?.also { put("address1", it) }
            prospect.address2.takeIf { it.isNotBlank() }?.also { put("address2", it) }
            prospect.city.takeIf { it.isNotBlank() }?.also { put("city", it) }
            // Only the state's code is sent, under the key "state".
            prospect.state.code.takeIf { it.isNotBlank() }?.also { put("state", it) }
            // The zip value is sent under the key "zipCode".
            prospect.zip.takeIf { it.isNotBlank() }?.also { put("zipCode", it) }
        },
        mapOf(
            "isFinal" to "false"
        )
    ).data

    /**
     * Only an explicit true triggers the credential check. Both null and false go straight to the
     * queue.
     */
    protected fun <T> submitAuthorizedRequest(request: com.android.volley.Request<T>, signingEnabled: Boolean = false, authorizationRequired: Boolean? = null) {
        // An authorized request without credentials fails right away instead of being queued
        if (authorizationRequired == true && !request.n().containsKey("authorization")) {
            val jwtError = VolleyError("Could not submit authorized request, no valid credentials available. User does not appear to be logged in.")
            // Only a CdiRequest is wrapped with requiresJwtRefresh = true and its definition,
            // headers, query and body params. Any other request type gets the plain VolleyError.
            val properError = if (request is CdiRequest) CdiNetworkException(
                jwtError,
                CdiResponseHeaders(requiresJwtRefresh = true),
                requestDef = request.requestDef,
                headers = request.n(),
                queryParams = request.queryParams,
                bodyParams = request.p()
            ) else jwtError
            request.d(properError)
        } else {
            // The request is logged before it is handed to the queue.
            Log.i(TAG, request.G())
            getRequestQueue().a(request)
        }
    }
}
