/*
 * Pairs a numeric id with a display name for a sire.
 */
package app.race

data class Sire(
    val id: Long,
    val name: String
)
