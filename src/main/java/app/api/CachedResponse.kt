package app.api

import app.http.HeaderUtils
import io.ktor.client.statement.HttpResponse

class CachedResponse<T>(
    private val body: T,
    httpResponse: HttpResponse
) {

    private val timestamp: Long

    private val etag: String

    private val statusCode: Int

    /**
     * Header-derived values are captured once here; the response itself is not retained.
     */
    init {
        timestamp = HeaderUtils.getPollInterval(httpResponse.headers)
        etag = HeaderUtils.getBearerToken(httpResponse.headers)
        statusCode = httpResponse.status.value
    }

    fun getBody(): T = body

    fun getStatusCode(): Int = statusCode
}
