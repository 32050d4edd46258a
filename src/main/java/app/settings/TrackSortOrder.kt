/*
 * Defines the two track sort orders. Each is persisted as its ordinal and mapped back from it.
 */
package app.settings

enum class TrackSortOrder {
    BY_MTP,
    BY_NAME;

    companion object {
        /**
         * Scans the values in order; an ordinal with no match, such as 2 or -1, returns null.
         */
        fun fromOrdinal(ordinal: Int): TrackSortOrder? {
            for (trackSortOrder in values()) {
                if (trackSortOrder.ordinal == ordinal)
                    return trackSortOrder
            }
            return null
        }
    }
}
