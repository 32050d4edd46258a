/*
 * Checks whether a SyriMex matches the given track code, track type and race number.
 */
package account.models

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.SyriMex

fun SyriMex.matchesPick(brisCode: String, trackType: TrackType, raceNumber: Int): Boolean {
    return this.brisCode == brisCode && this.trackType == trackType && this.raceNumber == raceNumber
}
