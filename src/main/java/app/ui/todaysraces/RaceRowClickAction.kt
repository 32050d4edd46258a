/*
 * Click handler for a race row that passes the stored race and its track's name to
 * onRaceLabelClick.
 */
package app.ui.todaysraces

import account.models.TrackEntry
import app.race.Race

class RaceRowClickAction(private val onRaceLabelClick: (Race, String) -> Unit, private val race: Race, private val track: TrackEntry.TrackRaceList) : (Int) -> Unit {

    /**
     * The Int argument is ignored.
     */
    override fun invoke(value: Int) {
        onRaceLabelClick(race, track.trackName)
    }
}
