/*
 * Holds a username and password pair and rebuilds one from a JSON string by Gson reflection on the
 * class's fields.
 */
package app.login

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

data class UserCredentials(val username: String, val password: String) {
    companion object CredentialsJsonParser {
        @Throws(JsonSyntaxException::class)
        fun fromJson(json: String): UserCredentials = Gson().fromJson(json, UserCredentials::class.java)
    }
}
