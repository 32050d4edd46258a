/*
 * Serializes credentials to a JSON string with Gson, the counterpart to fromJson.
 */
package app.login

import com.google.gson.Gson

fun UserCredentials.toJson(): String {
    return Gson().toJson(this)
}
