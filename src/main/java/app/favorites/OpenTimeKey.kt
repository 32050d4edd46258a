/*
 * Sort key that orders open races by post timestamp. Every other item gets 0L, so it ties with the
 * others.
 */
package app.favorites

import com.zalrolin.android.data.enums.TrackRaceStatus

internal object OpenTimeKey : (FavoriteItemWithRaces) -> Comparable<*>? {
    override fun invoke(it: FavoriteItemWithRaces): Comparable<*>? {
        return with (it) {
            val nextRace = races.firstOrNull()
            val status = races.firstOrNull()?.race?.status
            // Earlier keys separate open from non-open items, so timestamps are only compared with
            // other timestamps.
            return if (status == TrackRaceStatus.OPEN) nextRace?.race?.postTimestamp else 0L
        }
    }
}
