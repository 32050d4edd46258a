package app.ui.components

import androidx.compose.runtime.Composable
import app.race.Race
import app.ui.common.MtpChip

/**
 * The race's status or minutes to post, as an MTP chip.
 */
@Composable
fun RaceStatusLabel(race: Race, bordered: Boolean = true) {
    MtpChip(race = race, bordered = bordered)
}
