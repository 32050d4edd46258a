/*
 * Lays out the track-bias block from one TrackSydaLix: a title, then the race-type status header
 * with a tooltip icon that fires onClick, then a SydaLixTable given the meet stats first and the
 * week stats second, each headed by its dates and race count.
 */
package brinolix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.sydalix.TrackSydaLix
import app.ui.icons.ToolTipIcon
import com.zalrolin.android.R

@Composable
fun TrackBiasContent(trackStats: TrackSydaLix, onClick: () -> Unit = { }) {
    // region Trackbias
    val biasMeet = trackStats.trackBiasStatsMeet
    val biasWeek = trackStats.trackBiasStatsWeek
    // stringResource is composable and the semantics block is not, so the tooltip text is resolved
    // here and captured for the icon's content description.
    val toolTip = stringResource(R.string.race_type_tool_tip)

    Column(
        modifier = Modifier.padding(bottom = 8.dp)
    ) {
        SydaLixContentTitle(stringResource(R.string.race_stats_track_bias)) { }

        RaceTypeStatusHeader(raceTypeStatus = trackStats.raceTypeStatus) {
            ToolTipIcon(
                modifier = Modifier
                    .clickable { onClick() }
                    .semantics { contentDescription = toolTip }
            )
        }

        SydaLixTable(
            firstStats = biasMeet,
            secondStats = biasWeek,
            firstHeader = { biasMeet?.let { MeetHeader(it.beginDate, it.endDate, it.countRaces.toString()) } },
            secondHeader = { biasWeek?.let { WeekHeader(it.beginDate, it.endDate, it.countRaces.toString()) } }
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
    // endregion
}
