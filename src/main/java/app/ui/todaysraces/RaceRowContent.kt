/*
 * Composable content for one race row. It copies the race's number, status, mtp and post timestamp
 * into a RaceMtpData for RaceMtpRow. Clicks go through RaceRowClickAction, which reports the race
 * and track name.
 */
package app.ui.todaysraces

import account.models.TrackEntry
import app.race.Race
import app.race.RaceMtpData
import app.ui.races.RaceMtpRow

class RaceRowContent(private val race: Race, private val onRaceLabelClick: (Race, String) -> Unit, private val track: TrackEntry.TrackRaceList) : @androidx.compose.runtime.Composable () -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke() {
        RaceMtpRow(raceMtpData = RaceMtpData(raceNumber = race.raceNumber, status = race.raceStatus, mtp = race.mtp, postTimestamp = race.postTimestamp), onClick = RaceRowClickAction(onRaceLabelClick, race, track))
    }
}
