/*
 * Renders a race's minutes-to-post chip as bold uppercase text, with its label and color taken
 * from the race status or, for unlisted statuses, from the minutes count or post time. MtpChip
 * checks its own status for closed and canceled first and otherwise defers to getRaceMtp.
 * RaceMtpChip and MtpChipForMtp pass raw values straight to getRaceMtp. All three end in
 * drawMtpText, which adds a fixed-width border only when asked.
 */
package app.ui.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import affiliate.theme.getMtpClosedTone
import affiliate.theme.getMtpLaterTone
import affiliate.theme.getMtpNowTone
import affiliate.theme.getMtpOffTone
import affiliate.theme.getMtpSoonTone
import app.race.Race
import app.race.RaceMtpData
import app.util.formatTimestamp
import com.zalrolin.android.data.enums.TrackRaceStatus

@Composable
fun MtpChip(
    race: Race,
    status: TrackRaceStatus = TrackRaceStatus.OPEN,
    bordered: Boolean = true
) {

    // The status argument only triggers the Closed override; every other label comes from
    // race.raceStatus, so a CLOSED race.raceStatus shows Official while a CLOSED argument shows
    // Closed.
    val mtpData = when (status) {
        TrackRaceStatus.CLOSED -> Pair(MaterialTheme.colorScheme.getMtpClosedTone(), "Closed")
        TrackRaceStatus.CANCELED -> Pair(MaterialTheme.colorScheme.getMtpClosedTone(), "Closed")
        else -> { getRaceMtp(race.mtp, race.raceStatus, race.postTimestamp) }
    }

    drawMtpText(mtpData.second, mtpData.first, bordered)
}

@Composable
fun RaceMtpChip(
    race: RaceMtpData,
    bordered: Boolean = false,
    color: Color? = null
) {
    MtpChipForMtp(race.mtp, race.status, race.postTimestamp, bordered, color)
}

@Composable
fun MtpChipForMtp(
    mtp: Int = 0,
    status: TrackRaceStatus,
    postTimestamp: Long? = 0L,
    bordered: Boolean = false,
    color: Color? = null,
    isOffTrack: Boolean = false
) {

    // A null post time becomes 0L, which getRaceMtp labels TBA whenever mtp falls outside 0..98.
    val mtpData = getRaceMtp(mtp, status, postTimestamp ?: 0L)

    // A caller color replaces the status tone for both text and border, but the label still
    // follows the status.
    drawMtpText(mtpData.second, color ?: mtpData.first, bordered)
}

@Composable
private fun drawMtpText(text: String, color: Color, bordered: Boolean) {

    // Unbordered chips keep the bare modifier, so their width follows the text.
    val modifier = if (bordered) {
        Modifier.Companion
            .width(80.dp)
            .border(1.dp, color, MaterialTheme.shapes.small)
            .padding(horizontal = 4.dp, vertical = 4.dp)
    } else {
        Modifier.Companion
    }

    Text(
        modifier = modifier,
        text = text.uppercase(),
        style = MaterialTheme.typography.titleSmall,
        color = color,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

// Picks the chip color and label from the race status, falling back to minutes to post or post time.
@Composable
private fun getRaceMtp(mtp: Int, status: TrackRaceStatus, postTimestamp: Long): Pair<Color, String> {
    return when (status) {
        TrackRaceStatus.CLOSED -> Pair(MaterialTheme.colorScheme.getMtpLaterTone(), "Official")
        TrackRaceStatus.OFFICIAL -> Pair(MaterialTheme.colorScheme.getMtpLaterTone(), "Official")
        TrackRaceStatus.CANCELED -> Pair(MaterialTheme.colorScheme.getMtpClosedTone(), "Closed")
        TrackRaceStatus.OFF -> Pair(MaterialTheme.colorScheme.getMtpOffTone(), "Off")
        TrackRaceStatus.UNKNOWN -> Pair(MaterialTheme.colorScheme.getMtpLaterTone(), "TBA")
        else -> {
            // For example, mtp 3 shows "3 MTP" in the now tone and 40 shows "40 MTP" in the soon
            // tone, while a negative value or 99 and above falls through to the post time.
            when (mtp) {
                in(0..4) -> { Pair(MaterialTheme.colorScheme.getMtpNowTone(), "$mtp MTP") }
                in (5..98) -> { Pair(MaterialTheme.colorScheme.getMtpSoonTone(), "$mtp MTP") }
                else -> {
                    // A zero timestamp is treated as no known post time, so the chip shows TBA
                    // instead of a formatted clock time.
                    if (postTimestamp == 0L) {
                        Pair(MaterialTheme.colorScheme.getMtpLaterTone(), "TBA")
                    } else {
                        Pair(MaterialTheme.colorScheme.getMtpLaterTone(), formatTimestamp(format = "h:mm a", timestamp = postTimestamp))
                    }
                }
            }
        }
    }
}
