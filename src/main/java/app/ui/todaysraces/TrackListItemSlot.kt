/*
 * Composable slot for one track entry in the list. It picks the row layout from the entry's
 * subtype and passes both click handlers through unchanged.
 */
package app.ui.todaysraces

import account.models.TrackEntry
import androidx.compose.ui.unit.dp
import app.race.Race

class TrackListItemSlot(private val track: TrackEntry, private val onRaceLabelClick: (Race, String) -> Unit, private val onItemClick: (TrackEntry) -> Unit, private val index: Int) : @androidx.compose.runtime.Composable () -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke() {
        // A TrackEntry of any other subtype falls into the empty else branch and draws nothing.
        when (track) {
            is TrackEntry.TrackWithCurrentRace -> {
                showTrackWithCurrentRace(trackEntry = track, onRaceLabelClick = onRaceLabelClick, onItemClick = onItemClick)
            }
            is TrackEntry.TrackRaceList -> {
                // Race-list tracks at any index but 0 get a 2dp divider above them, so the first
                // entry has no separator line.
                if (index != 0) {
                    androidx.compose.material.Divider(thickness = 2.dp)
                }
                showRaceListRow(trackEntry = track, onRaceLabelClick = onRaceLabelClick, onItemClick = onItemClick)
            }
            else -> {
            }
        }
    }
}
