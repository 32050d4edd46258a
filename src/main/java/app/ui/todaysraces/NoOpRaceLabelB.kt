/*
 * Race-and-label callback that discards both values; invoke forwards them to an empty
 * acceptRaceLabel.
 */
package app.ui.todaysraces

import app.race.Race

internal object NoOpRaceLabelB : (Race, String) -> Unit {

    override fun invoke(race: Race, label: String) = acceptRaceLabel(race, label)

    fun acceptRaceLabel(race: Race, label: String) {
        // Intentionally empty.
    }
}
