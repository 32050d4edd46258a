/*
 * Lazily decodes the middle segment of a bearer token as URL-safe Base64 JSON, takes its userInfo
 * object and maps it to JwtPayload with one shared Gson. getUser() turns any failure, such as a
 * missing segment, key or malformed JSON, into null.
 */
package app.util

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets

class JwtDecoder(private val token: String?) {
    private val userInfo: Lazy<JsonObject?> = lazy {
        token?.let {
            JsonParser.parseString(
                    token.replace("Bearer", "").trim()
                            .split(".").getOrNull(1)
                            .let { data -> Base64.decode(data ?: "", Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }.toString(StandardCharsets.UTF_8)
            ).asJsonObject["userInfo"].asJsonObject
        }
    }

    fun getUser(): JwtPayload? = try {
        getUserInfoElement()?.let { gson.fromJson(it, JwtPayload::class.java) }
    } catch (e: Exception) {
        null
    }

    private fun getUserInfoElement(): JsonObject? = userInfo.value

    companion object {
        private val gson: Gson = Gson()
    }
}
