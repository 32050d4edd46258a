/*
 * Draws the today's-races screen body as a composable function object that takes padding from its
 * host layout. The class captures a UI state snapshot, a StateOwner for the collapsing app bar and
 * every callback, and its invoke hands the padding to a single drawing method. While loading it
 * shows only a centered spinner. Otherwise a box stacks a collapsible app bar with a sort action
 * over a column holding optional filter tabs and the track list. The column's top padding and
 * nested scrolling both come from the StateOwner, so the list moves with the bar as it collapses.
 */
package app.ui.todaysraces

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.race.Race
import app.state.AppBarMinHeight
import app.state.StateOwner
import account.models.TrackEntry
import app.ui.common.CdiTabRow
import app.ui.common.CollapsibleCdiAppBar
import app.ui.common.TextTab
import com.zalrolin.android.ui.races.todaysraces.state.TodaysRacesUiState
import com.zalrolin.android.ui.races.todaysraces.state.TodaysTracksTab
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

private class TodaysRacesScaffoldContent(private val uiState: TodaysRacesUiState,
                                         private val stateOwner: StateOwner,
                                         private val onNavigationClick: () -> Unit,
                                         private val onSortClick: () -> Unit,
                                         private val onRetryClick: () -> Unit,
                                         private val onTrackClick: (TrackEntry) -> Unit,
                                         private val onRaceClick: (Race, String) -> Unit,
                                         private val onRefreshClick: () -> Unit,
                                         private val onTabSelected: (TodaysTracksTab) -> Unit)
    : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        drawScreenContent(paddingValues = paddingValues)
    }

    @Composable
    private fun drawScreenContent(paddingValues: PaddingValues) {
        // While loading, the app bar, tabs and list are not composed at all, so no callback can
        // fire until loading ends.
        if (uiState.isLoading) {
            Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                    contentAlignment = Alignment.Center) {
                // clearAndSetSemantics drops the indicator's own semantics, so accessibility
                // services and UI tests see only this fixed description.
                CircularProgressIndicator(Modifier.clearAndSetSemantics {
                    contentDescription = "Loading Today's Tracks"
                })
            }
        } else {
            // Density is read in composable scope because the top padding below converts the pixel
            // sum back to dp. For example, a 56dp minimum height at density 2 with an offset of
            // -40px gives (112 - 40) / 2 = 36dp.
            val density = LocalDensity.current
            Box(modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
                contentAlignment = Alignment.TopEnd) {
                // The app bar and the column below share stateOwner, so the bar's collapse offset
                // and the list's top padding are read from the same state.
                CollapsibleCdiAppBar(
                    title = stringResource(R.string.todays_races_screen_title),
                    stateOwner = stateOwner,
                    navigationIcon = Icons.Filled.Menu,
                    onNavigationClick = onNavigationClick,
                    actionIcons = {
                        val contentDescription = stringResource(uiState.sortContentDescriptionRes)
                        Icon(painter = painterResource(R.drawable.ic_sort),
                            contentDescription = contentDescription,
                            modifier = Modifier
                                .clickable(onClick = onSortClick)
                                .padding(end = 6.dp),
                            tint = LocalContentColor.current)
                    }
                )

                // Content starts below the app bar's minimum height plus its current offset.
                Column(modifier = Modifier
                    .padding(top = with(density) { (AppBarMinHeight.toPx() + stateOwner.state.heightOffset).toDp() })
                    .nestedScroll(stateOwner.source),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // When showTabs is false no tab row is composed, and the list begins directly
                    // under the app bar.
                    if (uiState.showTabs) {
                        CdiTabRow(modifier = Modifier.semantics {
                            contentDescription = "Track Filter Tab Row"
                        }, tabs = uiState.tabs) {
                            // The cast requires every entry in uiState.tabs to be a
                            // TodaysTracksTab. Any other type throws a ClassCastException here.
                            val todaysTab = tab as TodaysTracksTab
                            TextTab(selected = isSelected, onClick = { onTabSelected(todaysTab) },
                                title = todaysTab.title)
                        }
                    }
                    // The three track groups, list state and refresh flag pass through unchanged,
                    // and the list's onRefresh is wired to onRefreshClick.
                    TrackList(modifier = Modifier.semantics {
                        contentDescription = "Track List"
                    },
                        trackItems = uiState.trackItems,
                        secondaryTrackItems = uiState.secondaryTrackItems,
                        remainingTrackItems = uiState.remainingTrackItems,
                        onRetryClick = onRetryClick,
                        onTrackClick = onTrackClick,
                        trackListState = uiState.trackListState,
                        onRaceClick = onRaceClick,
                        isRefreshing = uiState.isRefreshing,
                        onRefresh = onRefreshClick)
                }
            }
        }
    }
}
