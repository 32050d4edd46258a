/*
 * Composable that draws one race card per index in a horizontal strip for a track. Each card is an
 * elevated surface whose accessibility description comes from TrackRaceSemantics, and whose row
 * comes from RaceRowContent.
 */
package app.ui.todaysraces

import account.models.TrackEntry
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.race.Race

class RaceListItemsContent(private val races: List<Race>, private val spacing: Dp, private val track: TrackEntry.TrackRaceList, private val onRaceLabelClick: (Race, String) -> Unit) : @androidx.compose.runtime.Composable (LazyItemScope, Int) -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke(scope: LazyItemScope, index: Int) = drawItem(scope, index)

    @androidx.compose.runtime.Composable
    fun drawItem(scope: LazyItemScope, index: Int) {
        // The index must be a valid position in races, or this lookup throws.
        val race = races[index]
        // Only the first card gets a leading spacer of the given width. Every card, the last one
        // included, is followed by an 8dp gap. For example, spacing 16dp and two races give 16,
        // card, 8, card, 8.
        if (index == 0) {
            Spacer(Modifier.width(spacing))
        }
        Surface(modifier = Modifier.semantics(properties = TrackRaceSemantics(track, race)), elevation = 3.dp, content = RaceRowContent(race, onRaceLabelClick, track))
        Spacer(Modifier.width(8.dp))
    }
}
