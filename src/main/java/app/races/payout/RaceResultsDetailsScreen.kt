/*
 * Renders the race results detail screen and its helper pieces from a single
 * RaceResultsDetailState. RaceResultsDetailsScreen picks one of three views: a spinner while
 * loading, an error column when an error occurred, or otherwise a scrolling list of payout
 * sections built from raceResults. User actions leave only through the callback parameters.
 * ResultsBottomSheetContent lists the races for the selected track and reports a tapped race
 * together with the state's track code and track type. ResultsChartButton is one item of the
 * results list, and its enabled and loading flags come from the same state.
 */
package app.races.payout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.ui.buttons.AppSurface as CdiSurface
import app.ui.buttons.cdiOutlinedButton
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import app.favorites.FavoriteRunner
import app.favorites.StableAlertType
import app.ui.races.RaceMtpRow
import app.racing.results.RaceResultsDetailState

/**
 * The app bar is drawn only when showAppBar is true. Its close action calls onRetry and its back
 * action calls onDismiss. The body below it is always the same no-results message.
 */
@Composable
private fun renderDetailErrorContent(
    modifier: Modifier = Modifier,
    raceResultsDetailState: RaceResultsDetailState,
    onRetry: () -> Unit = {},
    onDismiss: () -> Unit = {},
    showAppBar: Boolean = false,
) {
    Column(modifier = modifier) {
        if (showAppBar) {
            // When raceResults is null the title falls back to an empty string, so the app bar
            // still renders without throwing.
            val trackName =
                if (raceResultsDetailState.raceResults != null) stringResource(
                    id = R.string.formatted_details_title,
                    raceResultsDetailState.raceResults.trackName,
                ) else String.getEmpty()

            // The subtitle joins selectedDate with the race number as text. For race 5 the format
            // string receives the date and "5".
            val formattedDetailSubtitle =
                if (raceResultsDetailState.raceResults != null) stringResource(
                    id = R.string.formatted_details_subtitle,
                    raceResultsDetailState.selectedDate,
                    raceResultsDetailState.raceResults.raceNumber.toString(),
                ) else String.getEmpty()
            RaceResultsDetailAppBar(
                title = trackName,
                subtitle = formattedDetailSubtitle,
                showResults = false,
                onCloseClick = onRetry,
                onResultsClick = {},
                onBackClick = remember(onDismiss) { { onDismiss() } },
            )
        }
        // These strings are fixed, so every error cause shows the same title and description.
        val errorRetryTitle = stringResource(id = R.string.no_results_title)
        val errorRetryMessage = stringResource(id = R.string.no_results_detail_race_row)
        ResultsErrorContent(
            modifier = Modifier.fillMaxSize(),
            title = errorRetryTitle,
            description = errorRetryMessage,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun RaceResultsDetailsScreen(
    modifier: Modifier = Modifier,
    raceResultsDetailState: RaceResultsDetailState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onTertiaryClick: () -> Unit = {},
    onFavoriteItemSelected: (IFavoriteItem) -> Unit = {},
    onQuaternaryClick: () -> Unit = {},
    onQuinaryClick: () -> Unit = {},
    stickyHeaderContent: @Composable (() -> Unit)? = null,
    itemChartContent: @Composable (() -> Unit)? = null,
) = when {
    // Loading is checked first, so a state that has both loading and errorOccurred set shows the
    // spinner and not the error.
    raceResultsDetailState.loading -> Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
    }

    raceResultsDetailState.errorOccurred -> {
        // Arguments are positional. onPrimaryClick becomes onRetry, onSecondaryClick becomes
        // onDismiss, and the app bar is shown only when a sticky header composable was supplied.
        renderDetailErrorContent(
            modifier,
            raceResultsDetailState,
            onPrimaryClick,
            onSecondaryClick,
            stickyHeaderContent != null,
        )
    }

    else -> {
        // If raceResults is null while neither loading nor errorOccurred is set, this branch draws
        // nothing.
        raceResultsDetailState.raceResults?.let { data ->
            Scaffold(
                scaffoldState = rememberScaffoldState(),
            ) { scaffoldPadding ->
                // Lets the list take part in nested scrolling of the hosting view
                CdiSurface(
                    modifier = Modifier
                        .padding(scaffoldPadding)
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                ) {
                    LazyColumn(
                        modifier = modifier,
                    ) {
                        // The sticky header stays pinned while the rest of the list scrolls. It is
                        // empty when no header content is given.
                        stickyHeader {
                            stickyHeaderContent?.invoke()
                        }
                        item {
                            // The chart slot is always a list item, even when no content is
                            // passed, so the item positions after it do not shift.
                            itemChartContent?.invoke()
                        }
                        item {
                            WpsPayoutTable(
                                wpsPayouts = data.wpsPayouts,
                                trackType = data.trackType,
                            )
                        }
                        // The charts button item is added only when showChartsButton is set. Its
                        // enabled and loading looks are driven by separate state flags.
                        if (raceResultsDetailState.showChartsButton) {
                            item {
                                ResultsChartButton(
                                    onClick = onQuinaryClick,
                                    enabled = raceResultsDetailState.enableResultsChartsButton,
                                    loading = raceResultsDetailState.loadingResultsCharts,
                                )
                            }
                        }
                        item {
                            ExoticsPayoutTable(
                                exoticPayouts = data.exoticPayouts,
                            )
                        }
                        // A row tap is turned into a FavoriteRunner of runner type. The uuid is
                        // empty and the breed type is the track type's code. yearOfBirth is parsed
                        // as a number, so "2019" becomes 2019, while "" or any non-numeric text
                        // becomes 0.
                        item {
                            AlsoRansTable(
                                runners = data.alsoRans,
                                trackType = data.trackType,
                                showStable = raceResultsDetailState.showStableIndicator,
                                onRowClick = { id, runnerName, whereBred, yearOfBirth ->
                                    val selectedItem = FavoriteRunner(
                                        uuid = String.getEmpty(),
                                        id = id,
                                        runnerName = runnerName,
                                        breedType = data.trackType.code,
                                        whereBred = whereBred,
                                        yearOfBirth = yearOfBirth.toLongOrNull() ?: 0,
                                        null,
                                        itemType = StableAlertType.RUNNER,
                                    )
                                    onFavoriteItemSelected(selectedItem)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ResultsBottomSheetContent(
    raceResultsDetailState: RaceResultsDetailState,
    onSheetItemClick: (String, TrackType, Int, LifecycleOwner) -> Unit = { _, _, _, _ -> },
) {
    // The lifecycle owner is read once from the composition and passed along with every sheet tap.
    val lifecycleOwner = LocalLifecycleOwner.current

    LazyColumn {
        // One RaceMtpRow is built per race for the selected track. The row supplies only the race
        // number, and brisCode and trackType always come from the state.
        items(
            items = raceResultsDetailState.racesForSelectedTrack,
        ) { playableRaceItem ->
            RaceMtpRow(
                raceMtpData = playableRaceItem,
            ) { raceNumber ->
                onSheetItemClick(
                    raceResultsDetailState.brisCode,
                    raceResultsDetailState.trackType,
                    raceNumber,
                    lifecycleOwner,
                )
            }
        }
    }
}

@Composable
fun ResultsChartButton(
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The text comes from a string resource, so it follows the device locale.
    val buttonText = stringResource(id = R.string.results_charts)
    // Padding is applied before background, so the surface color fills only the area inside the
    // 16dp sides and 8dp top and bottom.
    val buttonModifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp,
        )
        .background(MaterialTheme.colors.surface)
    // The loading and enabled flags are passed straight through to the outlined button, with a
    // trailing icon taken from RaceResultsDetailsScreenComposables.
    cdiOutlinedButton(
        text = buttonText,
        modifier = buttonModifier,
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        trailingImage = RaceResultsDetailsScreenComposables.openNewWindowIcon,
    )
}
