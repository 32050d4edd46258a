/*
 * Private singleton function taking a Race and String, ignoring both.
 */
package app.ui.todaysraces

import app.race.Race

private object IgnoredArgsAction: (Race, String) -> Unit {

    override fun invoke(race: Race, value: String) {}
}
