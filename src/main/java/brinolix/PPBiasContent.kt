/*
 * Shows the post-position bias section for one track: a title, a race-type status header with a
 * tooltip icon, and a two-column table comparing meet stats with week stats. Either stats object
 * may be null; the table receives it as is, and the matching header slot then draws nothing.
 * Tapping the tooltip icon calls onClick, which does nothing by default.
 */
package brinolix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.sydalix.TrackSydaLix
import app.ui.icons.ToolTipIcon
import com.zalrolin.android.R

object PPBiasContent {

    @Composable
    fun show(trackStats: TrackSydaLix, onClick: () -> Unit = {}) {
        val ppMeet = trackStats.ppBiasStatsMeet
        val ppWeek = trackStats.ppBiasStatsWeek
        // The string is read here in composable scope because the semantics block below is not
        // composable and cannot call stringResource.
        val toolTip = stringResource(id = R.string.race_type_tool_tip)
        Column(
            modifier = Modifier
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            SydaLixContentTitle(
                title = stringResource(id = R.string.race_stats_post_position_bias)
            )
            RaceTypeStatusHeader(
                raceTypeStatus = trackStats.raceTypeStatus,
                content = {
                    ToolTipIcon(
                        modifier = Modifier
                            .clickable(onClick = { onClick() })
                            .semantics(mergeDescendants = false) {
                                contentDescription = toolTip
                            }
                    )
                }
            )
            SydaLixTable(
                firstStats = ppMeet,
                secondStats = ppWeek,
                firstHeader = {
                    if (ppMeet != null) {
                        MeetHeader(
                            startDate = ppMeet.startDate,
                            endDate = ppMeet.endDate,
                            races = ppMeet.sampleSize.toString()
                        )
                    }
                },
                secondHeader = {
                    if (ppWeek != null) {
                        // When the week stats are null this row stays empty, matching the null
                        // passed as secondStats.
                        WeekHeader(
                            startDate = ppWeek.startDate,
                            endDate = ppWeek.endDate,
                            races = ppWeek.sampleSize.toString()
                        )
                    }
                }
            )
            // This adds 20dp below the table, on top of the column's 8dp bottom padding.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
