/*
 * Wraps a RequestConfig in a Volley request whose result reaches the caller as a CdiResult through
 * onResponse. Callers add headers, query parameters and body parameters before queueing, and
 * getUrl, getBody and getHeaders read them when Volley sends the request. Volley then calls
 * parseNetworkResponse or parseNetworkError, and both refresh the shared cacheControl (JWT and
 * poll interval) from the reply headers. After that Volley calls deliverResponse or deliverError,
 * which forward the parsed value or a CdiNetworkException to onResponse.
 */
package app.network.volley

import analytics.EventManager
import android.net.Uri
import app.data.remote.CdiResponseHeaders
import app.data.remote.CdiResult
import app.data.remote.RequestConfig
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalrolin.android.data.network.AuthError
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.CdiErrorResponse
import com.zalrolin.android.data.network.models.IErrorResponse
import com.zalrolin.android.data.network.models.MfaErrorResponse
import json.JsonObjectReader
import java.nio.charset.Charset
import app.network.parsing.ResponseParser

class CdiRequest<T>(
    val requestDef: RequestConfig,
    private val responseType: ResponseParser<T>,
    private val eventManager: EventManager,
    private var onResponse: (CdiResult<T>) -> Unit = {},
) : Request<T>(requestDef.method, requestDef.url, null) {

    private val headers: MutableMap<String, String> = mutableMapOf()
    val queryParams: MutableMap<String, String> = mutableMapOf()
    // These values may be of any type. They are turned into strings for GET query parameters and
    // for getParams, or serialized as JSON by getBody for verbose non-GET requests.
    private val bodyParams: MutableMap<String, Any> = mutableMapOf()

    private var cacheControl: CdiResponseHeaders = CdiResponseHeaders()

    private fun getAuthorization(headers: Map<String, String>?): String? {
        return headers?.get("authorization")
    }

    // Reads Poll-Interval and the maxAge entry of Cache-Control, splitting on commas and then on
    // equals signs without trimming, so only an entry written exactly as maxAge=N matches. A
    // repeated key keeps its last value, and non-numeric values become null.
    private fun parseCacheInterval(headers: Map<String, String>?): Int? {
        val pollInterval: Int? = headers?.get("Poll-Interval")?.toIntOrNull()

        val cacheMaxAge: Int? = headers?.get("Cache-Control")
            ?.split(",")
            ?.associate { entry ->
                val parts = entry.split("=")
                Pair(parts.first(), parts.last())
            }
            ?.get("maxAge")
            ?.toIntOrNull()

        // When both are present the larger wins, so maxAge=30 with Poll-Interval 60 gives 60, and
        // maxAge=90 with Poll-Interval 60 gives 90. Otherwise whichever one exists is returned,
        // else null.
        return (cacheMaxAge?.let {
            pollInterval?.coerceAtLeast(it) ?: cacheMaxAge
        }) ?: pollInterval
    }

    // Replaces cacheControl outright and drops any earlier requiresAuthentication flag, so
    // parseNetworkError sets that flag only after this runs.
    private fun updateCacheControl(response: NetworkResponse) {
        val cacheMaxAge: Int? = parseCacheInterval(response.headers)
        val authorization: String? = getAuthorization(response.headers)

        cacheControl =
            CdiResponseHeaders(jwt = authorization, pollInterval = cacheMaxAge)
    }

    private fun reportFailure(payload: String?, volleyError: VolleyError? = null) {
        if (!requestDef.isCached) {
        }
    }

    // The URL is rebuilt from the unchanged base URL on each call, so parameters never pile up.
    // Body params go into the query only for GET.
    override fun getUrl(): String {
        val builtUrl = Uri.parse(super.getUrl()).buildUpon()

        queryParams.forEach { (key, value) ->
            builtUrl.appendQueryParameter(key, value)
        }
        if (method == Method.GET) {
            bodyParams.forEach { (key, value) ->
                builtUrl.appendQueryParameter(key, value.toString())
            }
        }

        return builtUrl.build().toString()
    }

    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        var errorString = ""
        val gson = GsonBuilder().create()
        var errorResponse: IErrorResponse? = null
        volleyError.networkResponse?.let { networkResponse ->
            updateCacheControl(networkResponse)

            try {
                errorString = String(networkResponse.data, Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers)))
                val jsonReader = JsonObjectReader(errorString)
                // A body with both mfaStatus and mfaMessage is read as an MFA error, and anything
                // else as a CDI error.
                errorResponse = if (
                    jsonReader.has("mfaStatus") &&
                    jsonReader.has("mfaMessage")
                ) {
                    gson.fromJson(errorString, MfaErrorResponse::class.java)
                } else {
                    gson.fromJson(errorString, CdiErrorResponse::class.java)
                }
            } catch (ex: Exception) {
                //no-op
            }
            reportFailure(errorString, volleyError)
        }

        // The copy keeps the JWT and poll interval just parsed from the error reply.
        if (volleyError is AuthError) {
            cacheControl = cacheControl.copy(requiresAuthentication = true)
        }

        // Volley hands this to deliverError, which forwards it unchanged because it is already a
        // CdiNetworkException.
        return CdiNetworkException(
            cause = volleyError,
            serviceHeaders = cacheControl,
            request = requestDef,
            headers = headers,
            params = queryParams,
            body = bodyParams,
            response = errorResponse
        )
    }

    public override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<T> {
        updateCacheControl(response)

        var jsonString: String? = null
        val obj: T? = try {
            val gson = GsonBuilder().create()
            jsonString = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            // The raw class of the response type picks the decoding. String yields the decoded
            // text, ByteArray the undecoded bytes, and anything else is parsed by Gson into the
            // full generic type.
            when (responseType.rawType) {
                //String: return raw json string
                String::class.java -> {
                    jsonString as T
                }
                //Byte Array: return the downloaded byte array
                ByteArray::class.java -> {
                    response.data as T
                }
                //Other: parse the json into the response type
                else -> gson.fromJson(jsonString, responseType.type)
            }
        } catch (ex: Exception) {
            // Parse failures still carry cacheControl, so the headers from this reply reach the
            // caller.
            return com.android.volley.Response.error(
                CdiNetworkException(
                    cause = VolleyError(ex),
                    serviceHeaders = cacheControl,
                    request = requestDef,
                    headers = headers,
                    params = queryParams,
                    body = bodyParams
                )
            )
        } finally {
            // Runs on every exit, including the return inside the catch. jsonString is null if
            // decoding failed before it was assigned.
            reportFailure(jsonString)
        }

        // Gson returns null for an empty body, so an empty reply to a parsed type ends here as an
        // error.
        return if (obj != null) {
            com.android.volley.Response.success(
                obj, HttpHeaderParser.parseCacheHeaders(response)
            )
        } else {
            com.android.volley.Response.error(
                CdiNetworkException(
                    cause = VolleyError(response),
                    serviceHeaders = cacheControl,
                    request = requestDef,
                    headers = headers,
                    params = queryParams,
                    body = bodyParams
                )
            )
        }
    }

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun addBodyParams(newParams: Map<String, Any>) {
        this.bodyParams.putAll(newParams)
    }

    fun addQueryParams(newParams: Map<String, String>) = queryParams.putAll(newParams)

    override fun deliverError(volleyError: VolleyError) {
        // Any other VolleyError is wrapped with empty service headers rather than the cacheControl
        // gathered so far.
        val cdiError = if (volleyError !is CdiNetworkException) {
            CdiNetworkException(
                cause = volleyError,
                serviceHeaders = CdiResponseHeaders(),
                request = requestDef,
                headers = headers,
                params = queryParams,
                body = bodyParams
            )
        } else {
            volleyError
        }
        onResponse(CdiResult.Failure(cdiError))
    }

    override fun deliverResponse(response: T) {
        onResponse(CdiResult.Success(response, cacheControl))
    }

    fun setOnResponse(block: (CdiResult<T>) -> Unit) {
        onResponse = block
    }

    override fun getBody(): ByteArray? {
        // Verbose non-GET requests send bodyParams as a UTF-8 JSON object, so {a=1} becomes
        // {"a":1}. Otherwise Volley's default body form-encodes getParams.
        return if (method != Method.GET && requestDef.isVerbose) {
            val gson = Gson()
            val json: String = gson.toJson(bodyParams)
            json.toByteArray(Charset.forName("UTF-8"))
        } else super.getBody()
    }

    override fun getBodyContentType(): String {
        return if (requestDef.isVerbose) "application/json" else super.getBodyContentType()
    }

    override fun getHeaders(): MutableMap<String, String> = headers

    public override fun getParams(): Map<String, String> = bodyParams.mapValues {
        it.value.toString()
    }

    companion object
}
