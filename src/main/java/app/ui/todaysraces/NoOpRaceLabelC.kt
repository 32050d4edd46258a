/*
 * Callback taking a race and a label that does nothing: invoke calls an empty acceptRaceLabel.
 */
package app.ui.todaysraces

import app.race.Race

internal object NoOpRaceLabelC : (Race, String) -> Unit {

    override fun invoke(race: Race, label: String) = acceptRaceLabel(race, label)

    fun acceptRaceLabel(race: Race, label: String) {
        // Intentionally empty.
    }
}
