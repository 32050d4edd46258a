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
import app.ui.todaysraces.state.TodaysRacesUiState
import app.ui.todaysraces.state.TodaysTracksTab
import j0.n1_2
import j0.x_2
import k0.a_2
import l0.m_2
import z0.b_2
import androidx.compose.foundation.layout.d_2

/**
 * Scaffold body as an object: it holds the screen state and every callback, and draws the screen
 * when invoked with the scaffold's padding.
 */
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
        // While loading, only the centred indicator is composed, so the app bar, tabs and list are
        // absent until loading ends.
        if (uiState.isLoading) {
            Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                    contentAlignment = b_2.a.e()) {
                // clearAndSetSemantics drops the indicator's own semantics, so accessibility
                // services see only this description.
                n1_2.a(Modifier.clearAndSetSemantics {
                    contentDescription = "Loading Today's Tracks"
                })
            }
        } else {
            val density = LocalDensity.current
            Box(modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
                contentAlignment = b_2.a.n()) {
                // The Box stacks its children, so only the Column's top padding below keeps the
                // list clear of this bar.
                CollapsibleCdiAppBar(
                    title = stringResource(R.string.todays_races_screen_title),
                    stateOwner = stateOwner,
                    navigationIcon = m_2.a(a_2.a_3.a),
                    onNavigationClick = onNavigationClick,
                    actionIcons = {
                        val contentDescription = stringResource(uiState.sortContentDescriptionRes)
                        Icon(painter = painterResource(R.drawable.ic_sort),
                            contentDescription = contentDescription,
                            modifier = Modifier
                                .clickable(onClick = onSortClick)
                                .padding(end = 6.dp),
                            tint = x_2.a().current.C())
                    }
                )

                // Content starts below the app bar's minimum height plus its current offset.
                Column(modifier = Modifier
                    .padding(top = density.x(density.G0(AppBarMinHeight) + stateOwner.state.heightOffset))
                    .nestedScroll(stateOwner.source),
                    verticalArrangement = d_2.a.h(),
                    horizontalAlignment = b_2.a.k()) {
                    // When showTabs is false the tab row is not composed at all, and the list sits
                    // directly under the app bar.
                    if (uiState.showTabs) {
                        CdiTabRow(modifier = Modifier.semantics {
                            contentDescription = "Track Filter Tab Row"
                        }, tabs = uiState.tabs) {
                            // Every entry in uiState.tabs must be a TodaysTracksTab, or this cast
                            // throws ClassCastException.
                            val todaysTab = tab as TodaysTracksTab
                            TextTab(selected = isSelected, onClick = { onTabSelected(todaysTab) },
                                title = todaysTab.title)
                        }
                    }
                    // The list receives all three item groups and the refresh state, and
                    // onRefreshClick handles its refresh requests.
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
