/*
 * Sort key that puts items whose first race is OPEN ahead of those that are not.
 */
package app.favorites

import com.zalrolin.android.data.enums.TrackRaceStatus

internal object OpenFirstKey : (FavoriteItemWithRaces) -> Comparable<*> {
    override fun invoke(it: FavoriteItemWithRaces): Comparable<*> {
        return with (it) {
            if (races.firstOrNull()?.race?.status == TrackRaceStatus.OPEN) -1 else 1
        }
    }
}
