/*
 * Sort key that moves open races with a small minutes-to-post value ahead of other open races.
 */
package app.favorites

import com.zalrolin.android.data.enums.TrackRaceStatus

// Open races whose minutes to post are within 0..98 sort first.
internal object OpenDistanceKey: (FavoriteItemWithRaces) -> Comparable<*> {
    override fun invoke(it: FavoriteItemWithRaces): Comparable<*> {
        return with(it) {
            val status = races.firstOrNull()?.race?.status
            if (status == TrackRaceStatus.OPEN) {
                val time = races.firstOrNull()?.race?.mtp
                // For example, mtp 5 gives -1 and mtp 120 or a null mtp gives 1. Any item that is
                // not open gives 1.
                if (time != null && time in 0..98) {
                    -1
                } else {
                    1
                }
            } else {
                1
            }
        }
    }
}
