/*
 * Lists the stats views with their display labels and converts them to and from their constant
 * names.
 */
package app.model

enum class StatsType(val displayName: String) {
    KEY("Key Stats"),
    ALL("All Stats"),
    COMBO("Combo");

    companion object {
        @JvmStatic
        fun fromName(type: String): StatsType {
            return try {
                valueOf(type)
            } catch (e: IllegalArgumentException) {
                // Names that match no constant exactly, such as "key" in lower case, map to ALL.
                ALL
            }
        }

        @JvmStatic
        fun nameOf(type: StatsType): String {
            return type.name
        }
    }
}
