/*
 * Draws one full-width clickable row for a race, with its fullRaceNumber text at the start and an
 * MtpChipForMtp at the end. A tap passes the numeric raceNumber, not the displayed text, to
 * onClick.
 */
package app.ui.races

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.race.RaceMtpData
import app.ui.common.MtpChipForMtp

@Composable
fun RaceMtpRow(
    modifier: Modifier = Modifier,
    raceMtpData: RaceMtpData,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    onClick: (Int) -> Unit = {}
) {
    // Padding comes before clickable, so the 12dp/16dp padding lies outside the tap target.
    // SpaceBetween pushes the chip to the far end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .clickable(onClick = { onClick(raceMtpData.raceNumber) }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = raceMtpData.fullRaceNumber,
            modifier = Modifier.semantics {
                // Screen readers announce the numeric raceNumber instead of the visible
                // fullRaceNumber text.
                contentDescription = "Race ${raceMtpData.raceNumber}"
            },
            style = style
        )
        // Keeps at least 16dp between label and chip in narrow rows.
        Spacer(modifier = Modifier.width(16.dp))
        // isOffTrack is passed as true for every row.
        MtpChipForMtp(
            mtp = raceMtpData.mtp,
            status = raceMtpData.status,
            postTimestamp = raceMtpData.postTimestamp,
            isOffTrack = true
        )
    }
}
