/*
 * Ignores the race and label it receives; invoke forwards both to acceptRaceLabel, which is empty.
 */
package app.ui.todaysraces

import app.race.Race

internal object NoOpRaceLabelClick : (Race, String) -> Unit {

    override fun invoke(race: Race, label: String) = acceptRaceLabel(race, label)

    fun acceptRaceLabel(race: Race, label: String) {
        // Intentionally empty.
    }
}
