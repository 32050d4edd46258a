/*
 * Renders race results for a selected date as a track list, a race details view and a modal bottom
 * sheet of races, all driven by RaceResultsViewModel state. ResultsScreen reads that state, shows
 * or hides the sheet, and forwards every user action to the view model. buildResultsContent picks
 * details or list from showResultDetails. ResultsListScreen then shows a spinner, an error or the
 * tracks, in that order of priority. Back presses, sheet dismissal, swiping the sheet hidden and
 * leaving details or the list all call viewModel.onBackClick, so one view-model method serves
 * every way out.
 */
package app.races.payout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.racing.results.RaceResultsDetailState
import app.racing.results.RaceResultsState
import app.state.SnackbarState
import app.ui.buttons.cdiButton
import app.ui.common.CdiBottomSheet
import app.ui.common.AppSnackbar
import app.ui.common.BottomSheetScaffoldHolder
import app.ui.common.ListHeader
import app.ui.common.ShowSnackbar
import app.ui.races.TrackListByName
import app.util.empty
import app.util.DateUtils.formatDate
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.RaceResultsErrors
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.ui.races.raceresults.RaceResultsViewModel

/**
 * Stateless list view whose defaults let it compose with no caller input; the parent supplies
 * loading, error and track data and receives the clicks.
 */
@Composable
fun ResultsListScreen(
    modifier: Modifier = Modifier,
    state: RaceResultsState = RaceResultsState(),
    errors: RaceResultsErrors? = null,
    onBackClick: () -> Unit = {},
    onCalendarClick: () -> Unit = {},
    onRaceClick: (String, TrackType, Int, LifecycleOwner) -> Unit = { brisCode, trackType, raceNumber, lifeCycleOwner -> }
) {
    Column(modifier = modifier) {
        RaceResultsAppBar(
            title = stringResource(R.string.results),
            onCloseClick = {},
            onBackClick = onBackClick,
            onCalendarClick = onCalendarClick
        )

        // The selected date is formatted with the pattern "MMM d, yyyy": abbreviated month, day
        // without a leading zero and four-digit year.
        ListHeader(
            headerText = "${stringResource(R.string.results)} - ${
                formatDate(
                    state.selectedDate,
                    "MMM d, yyyy"
                )
            }"
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Branches are checked top to bottom, so loading wins. With loading true and errors
        // non-null, only the spinner shows; the track list appears only when neither holds.
        when {
            state.loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colors.secondary)
                }
            }

            // displayMessage is passed to stringResource, so each error value carries a string
            // resource id. The content scrolls vertically so long text is not cut off.
            errors != null -> {
                ResultsErrorContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    title = stringResource(R.string.no_results_title),
                    description = stringResource(errors.displayMessage)
                )
            }

            else -> {
                // The track click has the same four-argument shape as onRaceClick (code, track
                // type, race number, lifecycle owner), so it is handed through unchanged.
                TrackListByName(
                    tracks = state.tracksWithRaces,
                    onTrackClick = onRaceClick
                )
            }
        }
    }
}

/**
 * Top-level screen that binds RaceResultsViewModel to the sheet and page body. onWatchVideoClick,
 * onTitleClick and onResultChartsClick in the body are wired to view-model methods, while the
 * caller's onResultChartsClick is what the details primary action and footer button run.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ResultsScreen(
    viewModel: RaceResultsViewModel,
    onTitleClick: () -> Unit = {},
    onCalendarClick: () -> Unit = {},
    onWatchVideoClick: () -> Unit = {},
    onResultChartsClick: () -> Unit = {},
    onFavoriteClick: (IFavoriteItem) -> Unit = {}
) {
    // Handle back press
    BackHandler(enabled = viewModel.raceResultsState.showResultDetails) {
        // The handler is enabled only while details are shown; otherwise back presses fall through
        // to the next handler.
        viewModel.onBackClick()
    }

    // The sheet starts hidden. The confirm callback always returns true, so no state change is
    // vetoed. A change to Hidden also tells the view model, keeping its flag in step with a sheet
    // closed by swipe.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                // Handle sheet dismissal
                viewModel.onBackClick()
            }
            true
        }
    )

    // Handle sheet visibility changes
    LaunchedEffect(viewModel.raceResults.showBottomSheet) {
        // The effect is keyed on showBottomSheet, so it restarts each time the flag flips,
        // cancelling any show or hide animation still running. On first composition with the flag
        // false, it hides an already hidden sheet.
        if (viewModel.raceResults.showBottomSheet) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // The title reads trackName from the detail state. Sheet row taps go to
    // onRaceClickFromBottomSheet, a separate entry point from the list's onRaceClick.
    CdiBottomSheet(
        sheetState = sheetState,
        title = viewModel.raceResults.trackName,
        content = {

            // --- sheet body ---
            val state = viewModel.raceResults
            ResultsBottomSheetContent(
                raceResultsDetailState = state,
                onSheetItemClick = { brisCode, trackType, raceNumber, lifecycleOwner ->
                    viewModel.onRaceClickFromBottomSheet(brisCode, trackType, raceNumber, lifecycleOwner)
                }
            )
            // --- end sheet body ---
        },
        onDismiss = {
            viewModel.onBackClick()
        },
        bodyContent = {

            // --- page body ---
            buildResultsContent(
                state = viewModel.raceResultsState,
                detailState = viewModel.raceResults,
                snackBarState = viewModel.snackBarState,
                errors = viewModel.raceErrors,
                onDetailsDismiss = { viewModel.onBackClick() },
                onBackClick = { viewModel.onBackClick() },
                onCalendarClick = { viewModel.onCalendarIconClick() },
                onRaceClick = { brisCode, trackType, raceNumber, lifecycleOwner ->
                    viewModel.onRaceClick(brisCode, trackType, raceNumber, lifecycleOwner)
                },
                onWatchVideoClick = {
                    viewModel.onWatchVideoClicked()
                },
                onTitleClick = {
                    viewModel.onTitleClicked()
                },
                onFavoriteClick = onFavoriteClick,
                onDetailsClick = onResultChartsClick,
                onResultChartsClick = {
                    viewModel.onResultChartsClick()
                }
            )
            // --- end page body ---
        }
    )
}

/**
 * Builds the page under the sheet: a Scaffold hosting the snackbar and either details or the list,
 * chosen by state.showResultDetails.
 */
@Composable
private fun buildResultsContent(
    state: RaceResultsState = RaceResultsState(),
    detailState: RaceResultsDetailState = RaceResultsDetailState(),
    snackBarState: SnackbarState = SnackbarState(),
    errors: RaceResultsErrors? = null,
    onDetailsDismiss: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onCalendarClick: () -> Unit = {},
    onRaceClick: (String, TrackType, Int, LifecycleOwner) -> Unit = { brisCode, trackType, raceNumber, lifeCycleOwner -> },
    onWatchVideoClick: () -> Unit = {},
    onTitleClick: () -> Unit = {},
    onFavoriteClick: (IFavoriteItem) -> Unit = {},
    onDetailsClick: () -> Unit = {},
    onDetailsExtra: () -> Unit = {},
    onResultChartsClick: () -> Unit = {}
) {
    // The scaffold state is remembered, so its snackbar host keeps any queued message across
    // recompositions.
    val scaffoldState = rememberScaffoldState()

    if (snackBarState.isVisible) {
        // While the state is visible, ShowSnackbar posts to the host and is given onSnackbarClosed
        // from the same state.
        ShowSnackbar(scaffoldState.snackbarHostState, snackBarState, snackBarState.onSnackbarClosed)
    }

    BottomSheetScaffoldHolder {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { hostState ->
                SnackbarHost(hostState) { data ->
                    if (snackBarState.isVisible) {
                        // The visibility check runs again here, so a message still held by the
                        // host after the state turns invisible draws nothing.
                        AppSnackbar(data)
                    }
                }
            },
            content = { padding ->
                if (state.showResultDetails) {
                    // The numbered slots map as follows: secondary is back, tertiary is title,
                    // quaternary is video, primary is onDetailsClick and quinary is
                    // onResultChartsClick. When raceResults is null, the title falls back to
                    // String.empty().
                    RaceResultsDetailsScreen(
                        modifier = Modifier.padding(padding),
                        raceResultsDetailState = detailState,
                        onSecondaryClick = onBackClick,
                        onTertiaryClick = onTitleClick,
                        onQuaternaryClick = onWatchVideoClick,
                        onFavoriteItemSelected = onFavoriteClick,
                        onPrimaryClick = onDetailsClick,
                        onQuinaryClick = onResultChartsClick,
                        stickyHeaderContent = {
                            RaceResultsDetailAppBar(
                                title = stringResource(
                                    R.string.formatted_details_title,
                                    detailState.raceResults?.trackName ?: String.empty()
                                ),
                                subtitle = stringResource(
                                    R.string.formatted_details_subtitle,
                                    detailState.selectedDate,
                                    detailState.raceResults?.raceNumber.toString()
                                ),
                                showResults = detailState.displayVideo,
                                onBackClick = onBackClick,
                                onResultsClick = { onWatchVideoClick() },
                                onCloseClick = onTitleClick
                            )
                        },
                        itemChartContent = {
                            // The footer button is only shown when the race has a result chart
                            if (detailState.raceConditionsState != null) {
                                // The check is on raceConditionsState. When it holds, the button
                                // is always enabled and runs the same onDetailsClick as the
                                // primary slot.
                                stringResource(R.string.race_details_header).let {
                                    cdiButton(it, enabled = true, onClick = onDetailsClick)
                                }
                            }
                        }
                    )
                } else {
                    // The list's back arrow runs onDetailsDismiss. In ResultsScreen this is
                    // viewModel.onBackClick, the same call the details back button makes.
                    ResultsListScreen(
                        modifier = Modifier.padding(padding),
                        state = state,
                        errors = errors,
                        onBackClick = onDetailsDismiss,
                        onCalendarClick = onCalendarClick,
                        onRaceClick = onRaceClick
                    )
                }
            })
    }
}
