/*
 * Wraps a failed Volley request with the service response headers, the request config, headers,
 * query string and body, and any parsed error body, which init sorts into an MFA or a CDI slot;
 * logInfo turns the request details into loggable strings.
 */
package com.zalrolin.android.data.network

import analytics.LogCategory
import analytics.Loggable
import app.data.remote.CdiResponseHeaders
import app.data.remote.RequestConfig
import com.android.volley.VolleyError
import com.zalrolin.android.data.network.models.CdiErrorResponse
import com.zalrolin.android.data.network.models.IErrorResponse
import com.zalrolin.android.data.network.models.MfaErrorResponse

class CdiNetworkException(
        error: VolleyError,
        val responseHeaders: CdiResponseHeaders,
        private val apiDetails: RequestConfig? = null,
        private val requestHeaders: Map<String,String> = emptyMap(),
        private val requestQueryString: Map<String,String> = emptyMap(),
        private val requestBody: Map<String,Any?> = emptyMap(),
        response: IErrorResponse? = null
) : VolleyError(error), Loggable {
    // The argument names CdiRequest uses; the headers come first so this does not clash with the constructor above.
    constructor(serviceHeaders: CdiResponseHeaders, cause: VolleyError, request: RequestConfig? = null, headers: Map<String,String> = emptyMap(), params: Map<String,String> = emptyMap(), body: Map<String,Any?> = emptyMap(), response: IErrorResponse? = null) :
        this(cause, serviceHeaders, request, headers, params, body, response)

    val originalError = error
    var mfaErrorResponse: MfaErrorResponse? = null
        private set

    var cdiErrorResponse: CdiErrorResponse? = null
        private set

    override val loggableType = LogCategory.NETWORK_REQUEST

    /**
     * Built on first read and then cached; the session id comes from the SESSIONID request header
     * and is null when that header is absent.
     */
    override val logInfo by lazy {
        val logInfo = hashMapOf<String,Any?>(
                Pair("api-url",apiDetails?.url),
                Pair("api-name", apiDetails?.apiEndpointName),
                Pair("session-id", requestHeaders["SESSIONID"])
        )
        // Request details are only attached for authenticated calls, with credentials stripped
        if (apiDetails?.isAuthenticated == true) {

                // A mutable copy, so the stored request headers keep their credential entries;
                // keys are removed only when they match exactly.
                val headers = requestHeaders.toMutableMap()
                headers.remove("authorization")
                headers.remove("username")
                headers.remove("password")
                logInfo["api-headers"] = headers.toString()
                logInfo["api-query-string"] = requestQueryString.toString()
                logInfo["api-body"] = requestBody.toString()
        }

        logInfo
    }

    /**
     * Null when the original error carries no network response, which also makes isUnauthorized
     * false.
     */
    val statusCode: Int?
        get() = originalError.networkResponse?.statusCode

    val isUnauthorized: Boolean
        get() = (statusCode == 401)

    /**
     * At most one slot gets set: a null response, or any other IErrorResponse type, leaves both
     * null.
     */
    init {
        response.let {
            when (it) {
                is MfaErrorResponse -> mfaErrorResponse = it
                is CdiErrorResponse -> cdiErrorResponse = it
            }
        }
    }
}
