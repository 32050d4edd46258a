/*
 * Sort key that puts items whose first race is OFF first. Items with no races count as not off.
 */
package app.favorites

import com.zalrolin.android.data.enums.TrackRaceStatus

internal object OffFirstKey : (FavoriteItemWithRaces) -> Comparable<*> {
    override fun invoke(it: FavoriteItemWithRaces): Comparable<*> {
        return with (it) {
            // Gives -1 for off and 1 otherwise, so compareBy puts off items first.
            if (races.firstOrNull()?.race?.status == TrackRaceStatus.OFF) -1 else 1
        }
    }
}
