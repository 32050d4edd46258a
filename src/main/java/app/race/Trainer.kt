/*
 * Holds a trainer's identity and name parts; fullName joins them with spaces, skipping a blank
 * middle name.
 */
package app.race

/**
 * Model for trainer information.
 */
data class Trainer(
    val id: Long,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val lastFirst: String
) {
    val fullName: String
        get() = if (middleName.isNotBlank()) "$firstName $middleName $lastName" else "$firstName $lastName"
}
