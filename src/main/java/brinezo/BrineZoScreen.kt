/*
 * Builds the stable screen from the state held by BrineZoViewModel, which every composable here
 * reads and reports back to through callbacks. brineZoScreen checks the overlay states in a fixed
 * order and gives the whole screen to the first visible one. When none is visible,
 * brineZoMainContent shows a scaffold with the app bar, the snackbar and the remove dialog, and
 * beneath them either the search results or the tabbed pager. The pager and the selected tab
 * follow each other in both directions, with page index and tab type ordinal as the shared key.
 * The alerts coroutine runs on first entry and again after a successful login, and any other login
 * result leaves the screen.
 */
package brinezo

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.ui.brinezo.BrineZoViewModel
import app.favorites.FavoriteItemRace
import app.favorites.FavoriteItemWithRaces
import app.state.AlertDialogState
import app.state2.BrineZoInfoScreenState
import app.state2.BrineZoResultStatus
import app.state2.BrineZoTab
import app.state2.BrineZoUIState
import app.ui.common.CdiAlertDialog
import app.ui.common.CdiAppBar
import app.ui.common.CdiInfoView
import app.ui.common.CdiTabRow
import app.ui.common.CircularLoadingSpinner
import app.ui.common.ShowSnackbar as showSnackbar
import app.util.getEmpty
import app.util.navigateBack
import composables.JockeyTrainerStatsScreen
import composables.ppsReplaysScreen
import jalranix.InfoPrimaryAction
import jalranix.JalraNix
import jalranix.JalraNixStyle
import kotlinx.coroutines.launch
import rk.RunnerType
import search.SearchBarState

/**
 * The stable screen. The edit, see-all, stats and PPs/replays screens each take the whole screen
 * while their state is visible; otherwise the tabs with the stable lists, or the search results
 * while the search bar is open. The info screen lies over all of them.
 */
@Composable
fun brineZoScreen(
    viewModel: BrineZoViewModel,
    navController: NavController,
    onNavButtonClicked: () -> Unit = {},
    onResultsClicked: (FavoriteItemRace) -> Unit = {},
    onAddToStableClicked: (IFavoriteItem, Boolean) -> Unit = { _, _ -> }
) {
    // Only needed to build the login intent.
    val context = LocalContext.current
    // Handed to launchAlertsCoroutine at both of its call sites.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Tied to this composition. The login result callback uses it, since that callback is not a
    // coroutine and cannot call the suspend function directly.
    val scope = rememberCoroutineScope()

    // Login
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Any result other than RESULT_OK, including a cancelled login, counts as failure and
            // leaves the stable screen.
            navigateBack(navController)
        } else {
            // After a successful login the alerts load again, the same way as on first entry.
            scope.launch { launchAlertsCoroutine(viewModel, lifecycleOwner) }
        }
    }

    // OnFirstEntry
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the screen enters composition and is cancelled
        // when it leaves.
        launchAlertsCoroutine(viewModel, lifecycleOwner)
    }

    // Navigate to Log in
    if (viewModel.uiState.launchLogin) {
        // Launches once each time launchLogin turns true. Recompositions while it stays true do
        // not start a second login.
        LaunchedEffect(Unit) {
            loginLauncher.launch(LoginActivity.newIntent(context))
        }
    }

    // System back closes the open overlay; with none open it is left to the fragment.
    BackHandler(
        enabled = viewModel.favoriteItemState.isVisible || viewModel.actionState.isVisible ||
                viewModel.state.isVisible || viewModel.sortFilterState.isVisible || viewModel.pageState.isVisible
    ) {
        // Every overlay shares this single back action, so which overlay closes is decided by the
        // view model, not here.
        viewModel.onBackClick()
    }

    // The Box stacks its children, so the info screen, composed after the when, is drawn over
    // whichever branch is shown.
    Box(modifier = Modifier.fillMaxSize()) {
        // The order decides precedence: if edit and see-all are both visible, only edit is shown.
        // The search bar is not checked here, although it enables BackHandler, because search
        // lives inside the main content.
        when {
            // Back and Cancel both call onBackClick, so cancelling an edit behaves exactly like
            // system back.
            viewModel.favoriteItemState.isVisible -> BrineZoEditScreen(
                editScreenState = viewModel.favoriteItemState,
                snackbarState = viewModel.snackBarState,
                onBackClicked = viewModel::onBackClick,
                onSaveClicked = viewModel::onSaveClick,
                onCancelClicked = viewModel::onBackClick,
                onSnackbarDismissed = viewModel::onSnackbarDismissed
            )

            // Races picked here go to the same onResultsClicked as the race rows in the main list.
            viewModel.actionState.isVisible -> BrineZoSeeAllScreen(
                state = viewModel.actionState,
                onBack = viewModel::onBackClick,
                onItemClick = onResultsClicked
            )

            // A tab change on the stats screen goes to selectSearchTab, not to the favorite tab
            // selection.
            viewModel.sortFilterState.isVisible -> JockeyTrainerStatsScreen(
                state = viewModel.sortFilterState,
                onBackClick = viewModel::onBackClick,
                onTabSelect = viewModel::selectSearchTab
            )

            // The page count must not exceed the number of RunnerType entries, or the index lookup
            // below throws IndexOutOfBoundsException. A sub-tab is passed on as its ordinal.
            viewModel.pageState.isVisible -> ppsReplaysScreen(
                state = viewModel.pageState,
                snackbar = viewModel.snackBarState,
                onBack = viewModel::onBackClick,
                // The pager reports page indexes; the pages are in RunnerType order.
                onTabSelected = { viewModel.selectPageTab(RunnerType.entries[it]) },
                onSubTab = { viewModel.selectSortTab(it.ordinal) },
                onSelect = viewModel::onVideoReplayClicked,
                onSnackbar = viewModel::onSnackbarDismissed
            )

            else -> brineZoMainContent(
                viewModel = viewModel,
                onNavButtonClicked = onNavButtonClicked,
                onResultsClicked = onResultsClicked,
                onAddToStableClicked = onAddToStableClicked
            )
        }

        // Composed under every branch of the when. It shows nothing unless showInfoScreen is set,
        // and dismissing it clears the state through clearBrineZo.
        showInfoScreenContent(
            state = viewModel.brineZoState,
            onDismiss = viewModel::clearBrineZo
        )
    }
}

/**
 * Drawn only when no full-screen overlay is visible.
 */
@Composable
private fun brineZoMainContent(
    viewModel: BrineZoViewModel,
    onNavButtonClicked: () -> Unit,
    onResultsClicked: (FavoriteItemRace) -> Unit,
    onAddToStableClicked: (IFavoriteItem, Boolean) -> Unit
) {
    // Remembered so the snackbar host state survives recompositions. The trigger below and the
    // Scaffold share it.
    val scaffoldState = rememberScaffoldState()
    // One state object feeds both the show call and the host's content lambda, so the text shown
    // and the dismissal callback stay in step.
    val snackbarState = viewModel.snackBarState

    // The dismissal result goes back to the view model, which clears isVisible.
    if (snackbarState.isVisible) {
        showSnackbar(scaffoldState.snackbarHostState, snackbarState, viewModel::onSnackbarDismissed)
    }

    // The content lambda receives paddingValues that account for the top bar.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            brineZoAppBar(
                searchBarState = viewModel.state,
                searchEnabled = viewModel.uiState.selectedTab.searchEnabled,
                onNavButtonClicked = onNavButtonClicked,
                onSearchClick = viewModel::showSearchBar,
                onSearchClose = viewModel::closeSearchBar,
                onSearchClear = viewModel::clearSearchText,
                onSearchTextChanged = viewModel::setSearchText
            )
        },
        snackbarHost = { hostState ->
            SnackbarHost(hostState = hostState) { data -> TabContentLambda(snackbarState)(data) }
        }
    ) { paddingValues ->
        val removeDialogState = viewModel.removeDialogState
        // The dialog state is rebuilt on every recomposition, with isVisible fixed to true because
        // this branch runs only while the dialog is visible.
        if (removeDialogState.isVisible) {
            // Confirming calls confirmRemoveFavorite with the current dialog state. The dialog is
            // reached through requestRemoveFavorite, which is wired to the dismiss action further
            // down.
            CdiAlertDialog(
                state = AlertDialogState(
                    isVisible = true,
                    titleString = removeDialogState.titleString,
                    text = removeDialogState.text,
                    positiveButtonText = removeDialogState.positiveButtonText,
                    negativeButtonText = removeDialogState.negativeButtonText
                ),
                onAction = ActionDispatchLambda(viewModel::confirmRemoveFavorite, removeDialogState)
            )
        }

        // The padding keeps the lists clear of the app bar.
        Box(modifier = Modifier.padding(paddingValues)) {
            // While the search bar is open its results replace the stable lists.
            if (viewModel.state.isVisible) {
                // Results are filtered by the selected tab's type. Toggling a favorite here goes
                // to the caller's onAddToStableClicked, not to the view model.
                StableSearchResults(
                    type = viewModel.uiState.selectedTab.type,
                    noResults = viewModel.listState.noSearchResultsInfo,
                    races = viewModel.listState.favoriteItemSearchResults,
                    onFavoriteToggled = onAddToStableClicked
                )
            } else {
                // Editing a comment goes to addCommentToFavorite and dismissing goes to
                // requestRemoveFavorite. Both are wrapped so their handlers receive the tapped
                // item.
                showBrineZoScreenContent(
                    state = viewModel.uiState,
                    onTabSelected = viewModel::selectFavoriteTab,
                    onToggleActiveItems = viewModel::toggleFilterVisibility,
                    onSortClick = viewModel::toggleSortOrder,
                    onRaceSelected = onResultsClicked,
                    onListKeyChanged = viewModel::addRacesToFavorites,
                    onItemSelected = ItemStringAction(viewModel::addCommentToFavorite),
                    onItemDismissed = ItemAction(viewModel::requestRemoveFavorite),
                    onFavoriteChanged = viewModel::handleFavoriteItemClick
                )
            }
        }
    }
}

/**
 * The app bar with the menu button. A tab that allows search gets the search action, and the open
 * search bar replaces the bar.
 */
@Composable
fun brineZoAppBar(
    searchBarState: SearchBarState = SearchBarState(),
    searchEnabled: Boolean = true,
    onNavButtonClicked: () -> Unit = EmptyBackHandler,
    onSearchClick: () -> Unit = EmptyShowHandler,
    onSearchClose: () -> Unit = EmptyCloseHandler,
    onSearchClear: () -> Unit = EmptyResetHandler,
    onSearchTextChanged: (String) -> Unit = EmptyTextHandler
) {
    // The same title is used in both branches.
    val title = stringResource(R.string.stable_alerts_stable_text)
    // Without search, the bar gets no search bar state, and every search callback passed in goes
    // unused.
    if (searchEnabled) {
        CdiAppBar(
            title = title,
            searchBarState = searchBarState,
            navigationIcon = Icons.Filled.Menu,
            onNavigationIconClick = onNavButtonClicked,
            onSearchClose = onSearchClose,
            onSearchIconClick = onSearchClick,
            onSearchClear = onSearchClear,
            onSearchTextChanged = onSearchTextChanged
        )
    } else {
        CdiAppBar(
            title = title,
            navigationIcon = Icons.Filled.Menu,
            onNavigationIconClick = onNavButtonClicked
        )
    }
}

/**
 * The tab row and a pager with one page per tab. Each page shows the selected tab's items: the
 * running-today items with their races, then the rest of the stable.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showBrineZoScreenContent(
    state: BrineZoUIState,
    onTabSelected: (BrineZoTab) -> Unit = EmptyStableAlertHandler,
    onToggleActiveItems: () -> Unit = EmptyClickHandler,
    onSortClick: () -> Unit = EmptyActionLambda,
    onRaceSelected: (FavoriteItemRace) -> Unit = EmptyResultHandler,
    onListKeyChanged: (List<FavoriteItemRace>, String) -> Unit = EmptyListTextHandler,
    onItemSelected: (IFavoriteItem) -> Unit = EmptyItemSelectHandler,
    onItemDismissed: (IFavoriteItem) -> Unit = EmptyRemoveHandler,
    onFavoriteChanged: (IFavoriteItem, Boolean) -> Unit = EmptyFlagHandler
) {
    // This scope is handed to TabItemLambda along with the pager state, so a tab click can move
    // the pager from a coroutine. Tabs must be listed in type-ordinal order, because page indexes
    // and ordinals are compared directly.
    val scope = rememberCoroutineScope()
    // The page is the tab type's ordinal, as BrineZoLaunchedTask scrolls to it.
    val pagerState = rememberPagerState(initialPage = state.selectedTab.type.ordinal) { state.tabRowState.tabs.size }
    // The stats or PPs/replays link of the tab; empty when the link is switched off.
    val linkText = state.tabActionText?.let { stringResource(it) } ?: String.getEmpty()

    // A swipe selects the tab of the page it settles on.
    LaunchedEffect(pagerState) {
        // Keyed on pagerState, so the collector starts once per pager and is not restarted by tab
        // changes.
        snapshotFlow(IndexSupplier(pagerState)).collect(IndexCollector(pagerState, onTabSelected))
    }
    // A tab selected elsewhere (e.g. from the arguments) moves the pager to its page, without passing the pages
    // between (a page passed would select its own tab and restart this effect).
    LaunchedEffect(state.selectedTab.type) {
        // For example, if tab ordinal 2 is selected while page 0 is current and no scroll is
        // running, the pager jumps straight to page 2. During a user swipe nothing is done, and
        // the swipe collector selects the tab instead.
        if (!pagerState.isScrollInProgress && pagerState.currentPage != state.selectedTab.type.ordinal) {
            pagerState.scrollToPage(state.selectedTab.type.ordinal)
        }
    }

    // The tab row sits on top and the pager takes the rest of the column.
    Column(modifier = Modifier.fillMaxSize()) {
        CdiTabRow(state = state.tabRowState) { tabState ->
            TabItemLambda(scope, onTabSelected, pagerState)(tabState)
        }
        // Each page runs the lambda below with its own index.
        HorizontalPager(state = pagerState) { page ->
            // The state holds the selected tab's items only, so another page shows the spinner
            // until its tab is selected and loaded.
            if (state.loading || page != state.selectedTab.type.ordinal) {
                // This covers every page while loading, and every page other than the selected
                // tab's at all times.
                CircularLoadingSpinner()
            } else if (!state.hasItems) {
                // Shown once loading has finished and the selected tab has no items in either
                // group.
                CdiInfoView(
                    modifier = Modifier.fillMaxSize(),
                    icon = BrineZoScreenSingletons.emptyTitleLambda,
                    title = stringResource(R.string.stable_alerts_message_title_stable_empty),
                    details = BrineZoScreenSingletons.emptyMessageLambda
                )
            } else {
                // Remembered per page, so the scroll position is lost when the page leaves
                // composition.
                val listState = rememberLazyListState()
                // Keyed on the target row. A null target does nothing, and setting the same value
                // again does not scroll again.
                LaunchedEffect(state.scrollToItem) {
                    state.scrollToItem?.let { listState.animateScrollToItem(it) }
                }
                // Rows: the running-today header, its items and a spacer, then the manage-stable
                // header and its items; scrollToItem counts rows in this order.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    // If there are no active items, the header, the items and the spacer are all
                    // left out, and the manage-stable header becomes row 0.
                    if (state.activeFavoriteItems.isNotEmpty()) {
                        stickyHeader { StickyRunningTodayHeader(onToggleActiveItems, state)(this) }
                        // When collapsed, the header and the spacer still count as rows. With 3
                        // active items expanded, the first manage-stable item is row 6 (header 0,
                        // items 1 to 3, spacer 4, header 5); when collapsed it is row 3.
                        if (!state.collapseActiveItemsGroup) {
                            // The rows have no keys, so they are identified by position within
                            // this section.
                            items(
                                count = state.activeFavoriteItems.size,
                                itemContent = LazyStableItemsContent(
                                    items = state.activeFavoriteItems,
                                    state = state,
                                    runningKey = linkText,
                                    onRaceSelected = onRaceSelected,
                                    onListKeyChanged = onListKeyChanged,
                                    onItemSelected = onItemSelected,
                                    onItemDismissed = onItemDismissed,
                                    onFavoriteChanged = onFavoriteChanged
                                )
                            )
                        }
                        // Composed whether or not the group is collapsed.
                        item(content = BrineZoScreenSingletons.spacerLambda)
                    }
                    if (state.nonActiveFavoriteItems.isNotEmpty()) {
                        // This header carries the sort toggle, which reorders only the non-active
                        // items.
                        stickyHeader { ManageStableStickyHeader(onSortClick, state)(this) }
                        // Each item and its divider form one row, so index arithmetic counts them
                        // as a single row.
                        items(state.nonActiveFavoriteItems) { item ->
                            StableItemRow(
                                item = item,
                                notes = linkText,
                                onEdit = RemoveItemAction(onItemSelected, item),
                                onRemove = DismissItemAction(onItemDismissed, item),
                                onHeaderClick = ItemDisableAction(onFavoriteChanged, item)
                            )
                            // It sits inside the row, so the last item also ends with a divider.
                            Divider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * One running-today item: its header with the link, edit and remove, then its first race. With
 * more races, the entries link opens all of them.
 */
@Composable
fun activeStableItemRow(
    item: FavoriteItemWithRaces,
    runningKey: String,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    onRaceSelected: (FavoriteItemRace) -> Unit,
    enableAction: () -> Unit,
    onListKeyChanged: (List<FavoriteItemRace>, String) -> Unit
) {
    // The display name is used both as the header title and as the title passed along with the
    // full race list.
    val favoriteItem = item.favoriteItem
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only the header gets the 16dp side and 24dp top padding. The race row and the link below
        // sit outside it.
        Column(
            Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 24.dp
            )
        ) {
            // A tap on the header runs enableAction. Edit and remove have their own actions in the
            // trailing slot.
            StableItemHeader(
                title = favoriteItem.displayName,
                leadingIcon = { StableIcon() },
                subtitle = runningKey,
                onClick = enableAction,
                trailing = {
                    StableItemActions(
                        onEdit = primaryAction,
                        onRemove = secondaryAction
                    )
                }
            )
        }
        // Only the first race is shown inline. An item with no races shows just its header and
        // divider.
        item.races.firstOrNull()?.let { race ->
            SeeAllItemRow(item = race, onClick = onRaceSelected)
        }
        // For example, with 3 races the first appears above and the link passes all 3, including
        // that first one, to onListKeyChanged.
        if (item.races.size > 1) {
            // The label is upper-cased at runtime with the invariant locale of Kotlin's
            // uppercase().
            ClickableText(
                text = AnnotatedString(stringResource(R.string.stable_alerts_entries_title).uppercase()),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.subtitle2.copy(color = MaterialTheme.colors.onSurface),
                onClick = { onListKeyChanged(item.races, favoriteItem.displayName) }
            )
            // This bottom space appears only when the link is shown.
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Every item ends with a full-width divider.
        Divider()
    }
}

/**
 * The result of a stable change over the screen, with an OK action that closes it. Nothing is shown
 * while showInfoScreen is false.
 */
@Composable
fun showInfoScreenContent(
    state: BrineZoInfoScreenState,
    onDismiss: () -> Unit = EmptyDismissHandler
) {
    // Because this returns before remember, the transition state is dropped while the screen is
    // hidden, and a fresh one is created the next time it shows.
    if (!state.showInfoScreen) return
    // Both success statuses share the success style. Every other status, including failures, gets
    // the default style.
    val style = when (state.resultStatus) {
        BrineZoResultStatus.Success,
        BrineZoResultStatus.RemoveAddItemSuccess -> JalraNixStyle.Success
        else -> JalraNixStyle.defaults()
    }
    // The state starts at its target value of true, so the screen appears without an enter
    // transition.
    val visible = remember { MutableTransitionState(true) }
    // The only action is OK, which calls onDismiss. Nothing here hides the screen on its own.
    JalraNix(
        title = state.title,
        subtitle = state.subTitle,
        details = state.message,
        style = style,
        visible = visible,
        action = {
            InfoPrimaryAction(
                Modifier.fillMaxWidth(),
                stringResource(R.string.ok_action),
                onDismiss
            )
        }
    )
}
