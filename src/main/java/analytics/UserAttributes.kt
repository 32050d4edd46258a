/*
 * Optional user profile fields, each defaulting to null so callers pass any subset by name.
 */
package analytics

import java.util.Date

data class UserAttributes(
    val userName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dob: Date? = null,
    val phone: String? = null,
    val city: String? = null,
    val state: String? = null,
    val email: String? = null
)
