/*
 * Holds a source list, a target list and a position as one value, with equality and hashing both
 * covering all three fields.
 */
package ui.scrollsync

import com.zalrolin.android.components.syncedRecyclerView.SyncedRecyclerView

/**
 * Links a "FROM" list and a "TO" list together with a position.
 */
class SyncedScrollPair(
    val from: SyncedRecyclerView,
    val to: SyncedRecyclerView,
    val position: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a SyncedScrollPair, even when
        // its fields match.
        if (javaClass != other?.javaClass) return false
        other as SyncedScrollPair
        if (position != other.position) return false
        if (from != other.from) return false
        if (to != other.to) return false
        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + position
        return result
    }
}
