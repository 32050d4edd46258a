/*
 * Shows a centered info view telling the user that workouts or past performances are unavailable,
 * choosing the wording from the selected sub tab in the shared tab state. The chosen label fills
 * both the title and the message resources, and the title also serves as the info icon's content
 * description.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.common.CdiInfoView
import app.ui.common.CdiTabRowState
import com.zalrolin.android.R
import androidx.compose.material.icons.Icons
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.icons.filled.Info
import rk.RunnerSubTab

internal class UnavailableContent(private val tabState: CdiTabRowState) {
    @Composable
    fun LazyItemScope.renderUnavailable() {
        // selectedTab must be a RunnerSubTab or the cast throws; WORKOUTS gives the workouts
        // label, every other sub tab the past performances label.
        val runnerTypeString = when (tabState.selectedTab as RunnerSubTab) {
            RunnerSubTab.WORKOUTS -> stringResource(R.string.workouts)
            else -> stringResource(R.string.past_performances)
        }

        // The label string is a format argument to the title resource; for example, selecting
        // WORKOUTS puts the workouts label into the title.
        val titleText = stringResource(R.string.handicapping_pp_unavailable_title, runnerTypeString)

        CdiInfoView(
            title = titleText,
            icon = {
                Icon(Icons.Filled.Info, contentDescription = titleText)
            },
            details = {
                Text(
                    stringResource(R.string.handicapping_pp_unavailable_msg, runnerTypeString),
                    style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
                )
            },
        )
    }
}
