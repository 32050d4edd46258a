package app.util

/**
 * The "userInfo" object of a JWT payload, as JwtDecoder parses it. Two payloads are equal when
 * they name the same account.
 */
data class JwtPayload(
    val camId: Long? = null
)
