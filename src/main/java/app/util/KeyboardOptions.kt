package app.util

import app.bet.BetModifier
import app.bet.SelectedRunner

/**
 * The runners of a bet as the bet input shows them, grouped by position.
 */
object KeyboardOptions {
    fun formattedInput(runners: List<SelectedRunner>, modifier: BetModifier?): String =
        RunnerFormatter.formatRunnerGroups(runners, modifier)
}
