/*
 * Renders the today's races screen: a scaffold with a collapsing app bar over optional track type
 * tabs, an optional icon key row and a lazy list of favorite, featured and all tracks. The public
 * overload binds a TodaysRacesViewModel to a stateless overload, which reads everything from a
 * TodaysRacesUiState and reports user actions back through callbacks. The list is built from
 * LazyListScope extension helpers that each add a sticky header or rows. Each row is drawn either
 * as a track with its current race or as a track with a horizontal strip of race numbers. One
 * scroll behavior object is shared by the list's nested scroll and the app bar, so the two move
 * together.
 */
package app.ui.todaysraces

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.primarySurface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.race.Race
import app.race.Track
import app.state.AppBarMinHeight
import app.state.SnackbarState
import app.state.StateOwner
import app.state.enterAlwaysScrollBehavior
import affiliate.theme.AffiliateTheme as AppTheme
import app.ui.common.CdiTabRow
import app.ui.common.CollapsibleCdiAppBar
import app.ui.common.FavoriteIcon
import app.ui.common.TextTab
import app.ui.components.HeaderText
import app.ui.components.RaceStatusLabel
import app.ui.common.ShowSnackbar as SnackbarEffect
import affiliate.theme.headerBackground
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.RacesListItem
import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
import com.zalrolin.android.ui.races.todaysraces.state.FavoritesState
import com.zalrolin.android.ui.races.todaysraces.state.TodaysRacesUiState
import com.zalrolin.android.ui.races.todaysraces.state.TodaysTracksTab
import java.util.Locale

/**
 * Sample entry for a track with a current race. postTimestamp is 60000 * 26 = 1,560,000 ms past
 * the clock reading, matching mtp = 26 minutes. As a top-level val it is computed once, when the
 * file's class is initialized, so the real gap shrinks as time passes.
 */
private val previewTrack = RacesListItem.RaceEntry(
    track = Track(
        trackKey = "trackKey",
        brisCode = "brisCode",
        type = TrackType.Thoroughbred,
        name = "Maple Park",
        status = TrackRaceStatus.OPEN,
        currentRaceNumber = 5,
        raceDate = "raceDate",
    ),
    trackName = "Maple Park",
    race = Race(
        track = "brisCode",
        ageRestrictions = "3YO",
        sexRestrictions = "Mare",
        country = "USA",
        distance = "1 1/4 M",
        purse = "2000000",
        description = "The biggest race in all of horse racing.",
        grade = "G3",
        surface = "Dirt",
        trackKey = "trackKey",
        mtp = 26,
        postTimestamp = System.currentTimeMillis() + (60000 * 26),
        longDescription = "Kentucky Derby",
        race = 1,
        raceDate = "raceDate",
        raceKey = "raceKey",
        trackType = TrackType.Thoroughbred,
        raceStatus = TrackRaceStatus.OPEN,
    ),
    isTab = true,
    id = "id",
)

/**
 * Binds the view model to the stateless screen: it registers the current lifecycle owner,
 * refreshes on every resume and forwards state and handlers. The navigation callbacks come from
 * the caller and default to no-ops.
 */
@Composable
fun TodaysRacesScreen(
    viewModel: TodaysRacesViewModel,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    navigateToAccountScreen: () -> Unit = {},
    onRefresh: () -> Unit = {},
    navigateToTrack: (Race, String) -> Unit = { _, _ -> },
    onNavDrawerIconClick: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so registration runs again only if a different owner is
    // supplied.
    LaunchedEffect(lifecycleOwner) {
        viewModel.registerLifecycle(lifecycleOwner)
    }

    LaunchedEffect(viewModel, lifecycleOwner) {
        // repeatOnLifecycle starts the block each time the owner reaches RESUMED and cancels it
        // when the owner drops below that state, so refresh runs once per resume, including the
        // first. The outer effect ends when this composable leaves the composition.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.refresh()
        }
    }

    // The list's toggle button is wired to the view model's toggleSortOrder through the
    // toggleTrackListVisibility parameter.
    TodaysRacesScreen(
        uiState = viewModel.state,
        snackBarState = viewModel.getSnackBarState(),
        scaffoldState = scaffoldState,
        navigateToAccountScreen = navigateToAccountScreen,
        toggleTrackListVisibility = viewModel::toggleSortOrder,
        onRefresh = onRefresh,
        onTabSelected = viewModel::selectTab,
        onToggleFavoriteTrack = viewModel::onToggleFavoriteTrack,
        navigateToTrack = navigateToTrack,
        onSnackbarDismissed = viewModel::onSnackbarDismissed,
        toggleIndicator = viewModel::toggleIndicator,
        onNavDrawerIconClick = onNavDrawerIconClick,
    )
}

/**
 * Stateless screen: it shows a pending snackbar, builds the scroll behavior and places the body in
 * a themed Scaffold whose snackbar host uses the passed scaffold state.
 */
@Composable
private fun TodaysRacesScreen(
    uiState: TodaysRacesUiState,
    snackBarState: SnackbarState = SnackbarState(),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    navigateToAccountScreen: () -> Unit = {},
    toggleTrackListVisibility: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onTabSelected: (TodaysTracksTab) -> Unit = {},
    onToggleFavoriteTrack: (RacesListItem) -> Unit = {},
    navigateToTrack: (Race, String) -> Unit = { _, _ -> },
    onSnackbarDismissed: (SnackbarResult) -> Unit = {},
    toggleIndicator: () -> Unit = {},
    onNavDrawerIconClick: () -> Unit = {}
) {
    // The snackbar effect is composed only while the state marks it visible, and dismissal results
    // go to onSnackbarDismissed.
    if (snackBarState.isVisible) {
        SnackbarEffect(scaffoldState.snackbarHostState, snackBarState, onSnackbarDismissed)
    }

    // This one instance feeds both the content's top padding and nested scroll and the app bar's
    // state. Separate instances would let the bar and the list drift apart.
    val scrollBehavior = enterAlwaysScrollBehavior()

    AppTheme {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { hostState ->
                SnackbarHost(hostState = hostState)
            }
        ) {
            // it is the Scaffold's inner padding, applied by the body's outer Box.
            TodaysRacesBody(
                padding = it,
                uiState = uiState,
                navigateToAccountScreen = navigateToAccountScreen,
                toggleTrackListVisibility = toggleTrackListVisibility,
                onRefresh = onRefresh,
                onTabSelected = onTabSelected,
                onToggleFavoriteTrack = onToggleFavoriteTrack,
                navigateToTrack = navigateToTrack,
                toggleIndicator = toggleIndicator,
                scrollBehavior = scrollBehavior,
                onNavDrawerIconClick = onNavDrawerIconClick,
            )
        }
    }
}

/**
 * The collapsing app bar over the track type tabs, the indicator key and the track list.
 */
@Composable
private fun TodaysRacesBody(
    padding: PaddingValues,
    uiState: TodaysRacesUiState,
    navigateToAccountScreen: () -> Unit,
    toggleTrackListVisibility: () -> Unit,
    onRefresh: () -> Unit,
    onTabSelected: (TodaysTracksTab) -> Unit,
    onToggleFavoriteTrack: (RacesListItem) -> Unit,
    navigateToTrack: (Race, String) -> Unit,
    toggleIndicator: () -> Unit,
    scrollBehavior: StateOwner,
    onNavDrawerIconClick: () -> Unit = {}
) {
    // Density converts between the dp bar height and the pixel offset held in the scroll state.
    val density = LocalDensity.current
    // The app bar is declared after the Column inside this Box, so it is drawn over the content.
    Box(modifier = Modifier.padding(padding).fillMaxSize()) {
        // The content starts below the app bar's height plus its current offset.
        Column(
            modifier = Modifier
                .padding(top = with(density) { (AppBarMinHeight.toPx() + scrollBehavior.state.value).toDp() })
                .nestedScroll(scrollBehavior.source)
        ) {
            // While loading, only a centered spinner is shown, and the early return skips the
            // tabs, key row and list. The app bar still renders because it sits outside the
            // Column.
            if (uiState.isLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                return@Column
            }
            if (uiState.showFilters) {
                // The cast assumes every tab in tabRowState is a TodaysTracksTab; any other type
                // throws ClassCastException.
                CdiTabRow(state = uiState.tabRowState) { tabState ->
                    val tab = tabState.tab as TodaysTracksTab
                    TextTab(selected = tabState.isSelected, onClick = { onTabSelected(tab) }, text = tab.title)
                }
            }
            if (uiState.indicatorKeyRowVisible) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Passing the same resource as label and suffix shows each icon followed by "
                    // - " and its name, unlike the icon-only uses in track rows.
                    KeyIcons(R.drawable.ic_syrimex, R.string.expert_picks, R.string.expert_picks)
                    KeyIcons(R.drawable.ic_brispicks, R.string.brispicks, R.string.brispicks)
                    KeyIcons(R.drawable.ic_stable, R.string.stable_entry, R.string.stable_entry)
                    // The weighted spacer pushes the close button to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Closing the key calls toggleIndicator, and the row disappears once
                    // indicatorKeyRowVisible in the state turns false.
                    IconButton(onClick = toggleIndicator) {
                        Icon(
                            painter = painterResource(R.drawable.close_x),
                            contentDescription = stringResource(R.string.exit_icon_description),
                            modifier = Modifier.size(15.dp),
                        )
                    }
                }
            }
            TrackList(
                featuredTracks = uiState.featuredTracks,
                allTracks = uiState.allTracks,
                favoriteTracks = uiState.favoriteTracks,
                navigateToAccountScreen = navigateToAccountScreen,
                onToggleFavoriteTrack = onToggleFavoriteTrack,
                favoritesState = uiState.favoritesState,
                navigateToTrack = navigateToTrack,
                toggleTrackListVisibility = toggleTrackListVisibility,
            )
        }
        // Receives the same scroll behavior as the Column's nested scroll, so list scrolling
        // collapses and expands the bar.
        CollapsibleCdiAppBar(
            title = stringResource(R.string.todays_races_screen_title),
            state = scrollBehavior,
            navigationIcon = Icons.Filled.Menu,
            onNavigationIconClick = onNavDrawerIconClick,
        )
    }
}

/**
 * Builds one LazyColumn with, in order, an optional toggle button and a Favorites section chosen
 * by favoritesState. Next comes a Featured section, only when featuredTracks is non-empty, and
 * then an All Races section, which always appears even when allTracks is empty. Section headers
 * are sticky, and each header's text also goes into its rows' keys.
 */
@Composable
fun TrackList(
    modifier: Modifier = Modifier,
    featuredTracks: List<RacesListItem>,
    allTracks: List<RacesListItem>,
    favoriteTracks: List<RacesListItem> = emptyList(),
    navigateToAccountScreen: () -> Unit = {},
    onToggleFavoriteTrack: (RacesListItem) -> Unit = {},
    favoritesState: FavoritesState = FavoritesState.TrackList,
    navigateToTrack: (Race, String) -> Unit = { _, _ -> },
    showTrackListToggle: Boolean = true,
    toggleTrackListVisibility: () -> Unit = {}
) {
    // Strings are resolved here because the LazyColumn builder lambda is not composable.
    val allRacesHeader = stringResource(R.string.races_header_allRaces)
    val featuredHeader = stringResource(R.string.races_header_featured)
    val favoritesHeader = stringResource(R.string.favorites)

    LazyColumn(modifier = modifier) {
        // The toggle icon has no content description, so accessibility services announce only the
        // button.
        if (showTrackListToggle) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    IconButton(onClick = toggleTrackListVisibility) {
                        Icon(imageVector = Icons.Filled.List, contentDescription = null)
                    }
                }
            }
        }
        SectionHeader(favoritesHeader)
        // Exactly one favorites branch is emitted. Only TrackList shows favoriteTracks; the other
        // states show a spinner, a login prompt or an empty message.
        when (favoritesState) {
            FavoritesState.Loading -> LoadingRow()
            FavoritesState.Login -> LoginRow(navigateToAccountScreen)
            FavoritesState.NoTracks -> NoTracksRow()
            FavoritesState.TrackList -> TrackRows(favoriteTracks, favoritesHeader, navigateToTrack, onToggleFavoriteTrack)
        }
        if (featuredTracks.isNotEmpty()) {
            SectionHeader(featuredHeader)
            TrackRows(featuredTracks, featuredHeader, navigateToTrack, onToggleFavoriteTrack)
        }
        SectionHeader(allRacesHeader)
        TrackRows(allTracks, allRacesHeader, navigateToTrack, onToggleFavoriteTrack)
    }
}

/**
 * stickyHeader keeps the title pinned at the top while the rows of its section scroll beneath it,
 * until the next header pushes it off.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.SectionHeader(title: String) {
    stickyHeader {
        RaceListHeader(title)
    }
}

@Composable
private fun RaceListHeader(title: String) {
    // Locale.ROOT keeps upper-casing independent of the device language and avoids locale rules
    // such as the Turkish dotted i.
    HeaderText(
        text = title.uppercase(Locale.ROOT),
        backgroundColor = MaterialTheme.colors.headerBackground,
        style = MaterialTheme.typography.subtitle1.copy(
            color = MaterialTheme.colors.primarySurface,
            fontWeight = FontWeight.Bold,
        ),
        showDivider = false,
    )
}

/**
 * Adds one full-width item with a centered spinner, shown while favorites load.
 */
private fun LazyListScope.LoadingRow() {
    item {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Adds one item whose text button sends the user to the account screen to sign in.
 */
private fun LazyListScope.LoginRow(navigateToAccountScreen: () -> Unit) {
    item {
        NoFavoritesItem {
            TextButton(onClick = navigateToAccountScreen) {
                Text(text = stringResource(R.string.login_to_see_favorites))
            }
        }
    }
}

/**
 * Adds one item telling a signed-in user that no tracks are marked as favorites.
 */
private fun LazyListScope.NoTracksRow() {
    item {
        NoFavoritesItem {
            Text(text = stringResource(R.string.no_favorite_tracks))
        }
    }
}

@Composable
private fun NoFavoritesItem(content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        content()
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.TrackRows(
    tracks: List<RacesListItem>,
    header: String,
    navigateToTrack: (Race, String) -> Unit,
    onToggleFavoriteTrack: (RacesListItem) -> Unit
) {
    // Keys join item.key and the section header. For example, "abc" under the favorites header
    // becomes "abc-" followed by that header, so the same track can appear in Favorites and All
    // Races without duplicate keys, which LazyColumn rejects. Two equal keys within one section
    // would still clash.
    itemsIndexed(tracks, key = { _, item -> item.key + "-" + header }) { index, item ->
        // Tracks with a single current race alternate a faint stripe
        val backgroundColor = if (item is RacesListItem.RaceListEntry) {
            Color.Transparent
        } else if (index % 2 == 0) {
            Color.Transparent
        } else {
            Color.Black.copy(alpha = 0.025f)
        }
        Surface(
            modifier = Modifier.animateItem(),
            color = backgroundColor,
            contentColor = MaterialTheme.colors.onSurface,
        ) {
            if (item is RacesListItem.RaceEntry) {
                TrackWithCurrentRace(item, navigateToTrack, onToggleFavoriteTrack)
            } else if (item is RacesListItem.RaceListEntry) {
                RaceListRow(
                    item,
                    onToggleFavoriteTrack = onToggleFavoriteTrack,
                    navigateToTrack = navigateToTrack,
                )
            }
        }
    }
}

/**
 * Row for a track with one current race: a favorite star, optional pick icons, the track title and
 * race number, and the race status label. Tapping anywhere except the star opens the race with the
 * track name.
 */
@Composable
private fun TrackWithCurrentRace(
    track: RacesListItem.RaceEntry,
    navigateToTrack: (Race, String) -> Unit = { _, _ -> },
    onToggleFavoriteTrack: (RacesListItem) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .clickable { navigateToTrack(track.race, track.trackName) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The star's own clickable takes its taps, so toggling the favorite does not also trigger
        // the row's navigation.
        FavoriteIcon(
            Modifier
                .padding(end = 16.dp)
                .clickable { onToggleFavoriteTrack(track) },
            track.isFavorite,
            MaterialTheme.colors.secondary,
        )
        // weight(1f) lets the text column take the space left between the star and the status
        // label.
        Column(modifier = Modifier.weight(1f)) {
            Row {
                if (track.hasSyriMex) {
                    // Only the icon is shown, with the label as its content description and no
                    // suffix text.
                    KeyIcons(R.drawable.ic_syrimex, R.string.expert_picks)
                }
                if (track.hasBrisPicks) {
                    KeyIcons(R.drawable.ic_brispicks, R.string.brispicks)
                }
                if (track.hasStableEntry) {
                    KeyIcons(R.drawable.ic_stable, R.string.stable_entry)
                }
            }
            Text(
                text = track.title.uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .semantics { contentDescription = "Track " + track.trackName },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // For example, raceNumber 5 gives "RACE 5".
            Text(
                text = ("Race " + track.race.raceNumber).uppercase(Locale.ROOT),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The status label's text reads LocalTextStyle, so here it renders as 10 sp caption text.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.caption.copy(fontSize = 10.sp)
        ) {
            RaceStatusLabel(track.race, track.isTab)
        }
    }
}

@Composable
internal fun KeyIcons(icon: Int, label: Int, labelSuffix: Int? = null) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(icon), contentDescription = stringResource(label))
        if (labelSuffix != null) {
            Text(
                text = " - " + stringResource(labelSuffix),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
}

@Composable
private fun RaceListRow(
    item: RacesListItem.RaceListEntry,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1,
    onToggleFavoriteTrack: (RacesListItem) -> Unit = {},
    navigateToTrack: (Race, String) -> Unit = { _, _ -> }
) {
    // Remembered per row, so the strip's scroll position survives recomposition while the row
    // keeps the same key.
    val listState = rememberLazyListState()
    val itemWidth = 55.dp
    // Pixel width of one cell; at density 2.0, 55 dp is 110 px.
    val itemWidthPx = with(LocalDensity.current) { itemWidth.toPx() }

    // Bring the current race into view, offset by one item
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs only when the row first enters composition, so a later change
        // to currentRaceIndex does not scroll again. With the 110 px example the offset is -110,
        // which places the current race one cell in from the left, with the previous race before
        // it.
        if (item.currentRaceIndex != null && item.races.isNotEmpty()) {
            listState.scrollToItem(item.currentRaceIndex, itemWidthPx.toInt() * -1)
        }
    }

    Column {
        Spacer(modifier = Modifier.height(8.dp))
        // The star and title are indented 15 dp, while the race strip below starts at the row's
        // edge.
        Row(modifier = Modifier.padding(start = 15.dp)) {
            FavoriteIcon(
                Modifier
                    .padding(end = 16.dp)
                    .clickable { onToggleFavoriteTrack(item) },
                item.isFavorite,
                MaterialTheme.colors.secondary,
            )
            Text(text = item.title.uppercase(Locale.ROOT), style = textStyle)
        }
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(modifier = Modifier.fillMaxWidth(), state = listState) {
            // No item keys are given, so cells are matched by position.
            itemsIndexed(item.races) { _, race ->
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .clickable { navigateToTrack(race, item.title) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = race.raceNumber.toString())
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
