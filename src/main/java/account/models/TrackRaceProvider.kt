/*
 * Exposes a track together with the races listed under it.
 */
package account.models

import app.race.Race
import app.race.Track

interface TrackRaceProvider {
    val track: Track
    val races: List<Race>
}
