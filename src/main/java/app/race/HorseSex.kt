/*
 * Horse sex codes; fromName matches case-insensitively, giving null when unknown.
 */
package app.race

enum class HorseSex {
    M,
    F,
    Y;

    companion object {
        private val DEFAULT = Y
        private val byName = values().associateBy { it.name }
        fun fromName(unit: String) = byName[unit.uppercase()]
    }
}
