/*
 * Pairs a decoded body with the response's time, ETag and status code, which are read once from
 * the HttpResponse when it is built.
 */
package app.api

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders

class CachedResponse<T>(
    private val body: T,
    httpResponse: HttpResponse
) {

    private val timestamp: Long

    private val etag: String

    private val statusCode: Int

    init {
        timestamp = httpResponse.responseTime.timestamp
        // A response without an ETag header is stored as an empty string.
        etag = httpResponse.headers[HttpHeaders.ETag] ?: ""
        statusCode = httpResponse.status.value
    }

    fun getBody(): T = body

    fun getStatusCode(): Int = statusCode
}
