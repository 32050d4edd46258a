/*
 * Resolves an RCN video URL by issuing a GET and taking the target of a 302 redirect. When the
 * reply takes Volley's error path, parseNetworkError keeps the Location header in redirectUrl.
 * deliverError, which Volley calls afterwards, then passes that value to onComplete. A reply that
 * takes the success path is logged as a failure, and the request URL is delivered instead. Both
 * deliver methods end in onComplete, which receives an empty string when no redirect target was
 * found.
 */
package app.network.volley

import analytics.EventManager
import analytics.LogCategory
import android.net.Uri
import app.util.getEmpty
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.net.HttpURLConnection
import java.nio.charset.Charset

class RcnVideoRequest(
    url: String,
    private val eventManager: EventManager,
    private val onComplete: (String) -> Unit,
) : Request<String>(Method.GET, url, null) {
    private val headers: MutableMap<String, String> = mutableMapOf()
    /**
     * Stays empty until parseNetworkError runs, and remains empty when the status is not 302 or
     * the Location header is missing.
     */
    private var redirectUrl: String = String.getEmpty()

    private fun reportRedirectFailure(volleyError: VolleyError, message: String) {
        val response = volleyError.networkResponse
        val body: String = when (response) {
            null -> String.getEmpty()
            else -> {
                try {
                    String(
                        response.data,
                        Charset.forName(HttpHeaderParser.parseCharset(response.headers))
                    )
                } catch (ignore: Exception) {
                    String(response.data, Charsets.UTF_8)
                }
            }
        }
        val contextMessage = "api-name" to "Rcn Video"
        val bodyMessage: Pair<String, String> = "ResponseBody" to body
        val code: Pair<String, Int?> = "ResponseCode" to response?.statusCode
        val locationHeader: Pair<String, String?> = "LocationHeader" to response?.headers?.get("Location")
        // The log includes the API name, body, status code and Location header. The code and
        // Location are null when no response arrived.
        eventManager.logError(volleyError, LogCategory.NETWORK_REQUEST, mapOf(contextMessage, bodyMessage, code, locationHeader))
    }

    override fun getUrl(): String {
        val builtUrl = Uri.parse(super.getUrl()).buildUpon()

        params.forEach { (key, value) ->
            builtUrl.appendQueryParameter(key, value)
        }

        return builtUrl.build().toString()
    }

    public override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        val statusCode = volleyError.networkResponse?.statusCode

        // Only HTTP 302 yields a location. Any other status, or no response at all, leaves it
        // empty and is reported.
        val redirectLocation: String = when (statusCode) {
            HttpURLConnection.HTTP_MOVED_TEMP -> {
                volleyError.networkResponse?.headers?.get("Location") ?: String.getEmpty()
            }
            else -> String.getEmpty()
        }

        redirectUrl = redirectLocation

        if (redirectLocation.isBlank()) {
            reportRedirectFailure(volleyError, "Could not get RCN video URL")
        }

        return volleyError
    }

    public override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<String> {
        // Reaching this method means the reply was not handled as a redirect error, so it is
        // logged and the request URL becomes the result.
        reportRedirectFailure(VolleyError(response), "RCN did NOT return a 302 REDIRECT")
        return com.android.volley.Response.success(url, HttpHeaderParser.parseCacheHeaders(response))
    }

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    override fun deliverResponse(response: String) {
        onComplete(response)
    }

    override fun deliverError(error: VolleyError) {
        deliverResponse(redirectUrl)
    }

    override fun getParams(): MutableMap<String, String> = headers

    companion object
}
