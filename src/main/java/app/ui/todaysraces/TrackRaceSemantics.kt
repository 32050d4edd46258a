/*
 * Semantics block that sets a content description naming the track and the race number. For
 * example, track name North with race 3 produces "Track North race 3".
 */
package app.ui.todaysraces

import account.models.TrackEntry
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.race.Race

class TrackRaceSemantics(private val track: TrackEntry.TrackRaceList, private val race: Race) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) = applySemantics(semantics)

    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Track ${track.trackName} race ${race.raceNumber}"
    }
}
