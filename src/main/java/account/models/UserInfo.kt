/*
 * Holds user details from an authentication response and turns them into JSON and back with Gson,
 * so they can be kept as a string.
 */
package account.models

import com.google.gson.Gson
import com.zalrolin.android.data.network.models.AuthenticateResponse

data class UserInfo(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val state: String?,
    val camId: Long,
    val isWagerGeoCheck: Boolean = false,
    var isHaveFetchedFavoriteTracks: Boolean = false
) {
    fun toJson(): String = Gson().toJson(this)

    object Factory {
        /**
         * Gives null when the response has no camId.
         */
        fun fromAuthenticateResponse(response: AuthenticateResponse): UserInfo? {
            val camId = response.camId ?: return null
            return UserInfo(
                firstName = response.firstName,
                lastName = response.lastName,
                email = response.email,
                state = response.state,
                camId = camId,
                isWagerGeoCheck = response.wagerGeoCheck ?: false
            )
        }
    }

    companion object {
        val factory = Factory

        /**
         * Gson fills the object without running the Kotlin constructor, so a field absent from the
         * JSON reads as null, 0 or false rather than its declared default.
         */
        fun fromJson(json: String): UserInfo = Gson().fromJson(json, UserInfo::class.java)
    }
}
