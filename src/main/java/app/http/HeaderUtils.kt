package app.http

import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/**
 * Reads the server's poll interval and token headers of a Ktor response; a missing header gives
 * 0 or an empty string.
 */
object HeaderUtils {
    fun getPollInterval(headers: Headers): Long = headers["Poll-Interval"]?.toLongOrNull() ?: 0L

    fun getBearerToken(headers: Headers): String = headers[HttpHeaders.Authorization] ?: ""
}
