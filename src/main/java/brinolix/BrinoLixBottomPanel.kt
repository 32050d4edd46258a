/*
 * Draws the race-detail stats bottom panel: a tab row whose tabs report taps through
 * onTabSelected, then either the stats content for the current tab or an unavailable message. All
 * data comes from the passed RaceDetailUIState, and the panel holds no state of its own.
 */
package brinolix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.races.details.RaceDetailUIState
import app.ui.common.CdiTabRow
import app.ui.common.TextTab
import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs

object BrinoLixBottomPanel {

    @Composable
    fun show(
        state: RaceDetailUIState = RaceDetailUIState(),
        onTabSelected: (RaceDetailStatsTabs) -> Unit = TabSelectNoOp.instance,
        onDismiss: () -> Unit = BottomPanelNoOp.instance,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CdiTabRow(
                state = state.tabRowState,
                tabContent = {
                    val statsTab = it.tab as RaceDetailStatsTabs
                    TextTab(
                        selected = it.isSelected,
                        onClick = { onTabSelected(statsTab) },
                        text = statsTab.displayName.uppercase()
                    )
                }
            )
            if (state.statsPanelVisible) {
                // When the panel is visible but sydaLixData is null, nothing is drawn below the
                // tabs, not even the unavailable message.
                state.sydaLixData?.let {
                    BrinoLixBottomPanelContent(
                        tab = state.statsTabs,
                        stats = it,
                        onDismiss
                    )
                }
            } else {
                    StatsUnavailable()
            }
        }
    }
}
