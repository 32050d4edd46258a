/*
 * Renders a stats detail screen from one state object and sends back navigation and tab selection
 * out through callbacks, without changing that state itself. A fixed header shows the person's
 * name and an optional year, then comes a tab row, then one of three bodies chosen from the state:
 * a spinner while loading, an unavailable notice when no stats are visible, or the stats list. The
 * shown name is local state keyed on the full display name, so a new display name resets it and
 * the overflow check runs again.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.buttons.AppSurface as CdiSurface
import com.zalrolin.android.R
import app.ui.common.CdiAppBar
import app.ui.common.CdiInfoView
import app.ui.common.CdiTabRow
import app.ui.common.TextTab
import rk.JockeyTrainerStatsScreenState
import rk.StatsTabs
import affiliate.theme.getSurfaceAccent

/**
 * Detail screen showing stats for a jockey or trainer with tabbed sections.
 */
@Composable
fun JockeyTrainerStatsScreen(
    state: JockeyTrainerStatsScreenState = JockeyTrainerStatsScreenState(),
    onBackClick: () -> Unit = {},
    onTabSelect: (StatsTabs) -> Unit = {}
) {
    Scaffold(
        topBar = {
            CdiAppBar(
                title = stringResource(R.string.stats_title),
                navigationIcon = Icons.Filled.ArrowBack,
                onNavigationIconClick = onBackClick
            )
        }
    ) { padding ->
        // Falls back to the shortened name once the full name overflows
        var nameText by remember(state.personDisplayName) { mutableStateOf(state.personDisplayName) }
        // Applying the Scaffold's padding keeps the header and tabs below the top app bar rather
        // than drawn under it.
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header (non-scrolling)
            CdiSurface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.getSurfaceAccent()
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With maxLines set to 1 and ellipsis overflow, a name wider than the header
                    // makes hasVisualOverflow true after layout, which triggers the swap below and
                    // a recomposition with the shorter text.
                    Text(
                        text = nameText,
                        style = MaterialTheme.typography.subtitle1,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        onTextLayout = { result ->
                            if (result.hasVisualOverflow) {
                                // If the shortened name also overflows, this writes the same value
                                // again, and mutableStateOf's default structural equality means no
                                // further recomposition, so the short name is simply shown with an
                                // ellipsis.
                                nameText = state.personShortenedName
                            }
                        }
                    )
                    // A blank year, including one of only whitespace, drops the line entirely
                    // instead of leaving an empty text row.
                    if (state.statsYear.isNotBlank()) {
                        Text(
                            text = state.statsYear,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }

            // Tabs
            CdiTabRow(
                state = state.tabRowState,
                tabContent = {
                    TextTab(
                        selected = it.isSelected,
                        text = (it.tab as StatsTabs).displayName,
                        onClick = { onTabSelect(it.tab as StatsTabs) }
                    )
                }
            )

            // Loading is checked first, so the spinner shows even when visibleStats already holds
            // entries, until statsLoading becomes false.
            if (state.statsLoading) {
                // Filling the remaining space centres the spinner in the area below the tabs.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = MaterialTheme.colors.primary
                    )
                }
            } else if (state.visibleStats.isEmpty()) {
                // The title is upper-cased at runtime and the icon and details slots are left
                // empty.
                CdiInfoView(
                    icon = {},
                    title = stringResource(R.string.profile_unavailable).uppercase(),
                    details = {}
                )
            } else {
                // The list receives only the visible stats, and showCurrent comes straight from
                // the state's isActive flag.
                StatsList(
                    list = state.visibleStats,
                    showCurrent = state.isActive
                )
            }
        }
    }
}
