/*
 * EvtaVioScreen reads each state from the view model and turns each callback into a view model
 * call. EvtaVioScreenContent then chooses between the transaction details view and the main
 * content by transactionDetailsState.show. EvtaVioMainContent lays out the app bar, tab row,
 * optional SSN form and refreshable body. State goes down as plain values and events come back
 * only through lambdas, so neither private composable holds the view model. The snackbar and back
 * handling sit above that choice, so they work whichever view is showing.
 */
package ui.evtavio

import account.models.AccountTransaction
import accounthistory.TransactionDetailsScreen
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.evtavio.state.EvtaVioListState
import app.evtavio.state.SSNCollectionViewState
import app.state.SnackbarState
import app.state.TransactionDetailsState
import app.ui.common.CdiTabRowState
import app.ui.common.ErrorSnackbar
import app.ui.common.ShowSnackbar
import app.ui.common.SuccessSnackbar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.account.accountHistory.BetShareActionState
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel

/**
 * The wagers screen. Everything comes from the view model; this function only wires state to
 * callbacks.
 */
@Composable
fun EvtaVioScreen(
    viewModel: EvtaVioViewModel,
    locationProvider: LocationProvider,
    onNavDrawerIconClicked: () -> Unit = {},
    onOverflowItemClicked: (Int) -> Unit = {}
) {
    // Two action callbacks exist: onAction serves the error and empty-list content, and
    // onBetAction serves the details view's menu. onBetAction is the only one that also hands over
    // the location provider.
    EvtaVioScreenContent(
        listState = viewModel.listState,
        tabRowState = viewModel.tabRowState,
        selectedTab = viewModel.selectedTab,
        error = viewModel.errorState,
        ssnCollectionViewState = viewModel.summaryState,
        transactionDetailsState = viewModel.transactionState,
        cancelWagerActionState = viewModel.cancelWagerActionState,
        betShareActionState = viewModel.betShareState,
        snackbarState = viewModel.snackBarState,
        onNavDrawerIconClicked = onNavDrawerIconClicked,
        onOverflowItemClicked = onOverflowItemClicked,
        onTabSelected = { tab -> viewModel.onTabSelected(tab) },
        onRefresh = { viewModel.onSwipeRefresh() },
        onBetClick = { bet -> viewModel.onBetClick(bet) },
        onAction = { action -> viewModel.onAction(action) },
        onBetAction = { action -> viewModel.onActionSelected(action, locationProvider) },
        onDetailsClosed = { viewModel.resetBet() },
        onCancelWagerDismiss = { viewModel.dismissCancelWager() },
        onCancelWagerConfirm = { viewModel.onCancelWagerClick() },
        onShareDismissed = { viewModel.resetShareState() },
        onSnackbarResult = { result -> viewModel.onSnackbarDismissed(result) },
        onSsnSubmit = { ssn -> viewModel.onSubmitSSNClick(ssn) },
        onSsnDismiss = { viewModel.onSummaryToggle() }
    )
}

/**
 * Every parameter but tabRowState has a default, so the screen can be built from that alone. The
 * defaults are default-constructed states and no-op callbacks.
 */
@Composable
private fun EvtaVioScreenContent(
    listState: EvtaVioListState = EvtaVioListState(),
    tabRowState: CdiTabRowState,
    selectedTab: EvtaVioTabs = EvtaVioTabs.ACTIVE,
    error: EvtaVioError? = null,
    ssnCollectionViewState: SSNCollectionViewState = SSNCollectionViewState(),
    transactionDetailsState: TransactionDetailsState = TransactionDetailsState(),
    cancelWagerActionState: CancelWagerActionState = CancelWagerActionState(),
    betShareActionState: BetShareActionState = BetShareActionState(),
    snackbarState: SnackbarState = SnackbarState(),
    onNavDrawerIconClicked: () -> Unit = {},
    onOverflowItemClicked: (Int) -> Unit = {},
    onTabSelected: (EvtaVioTabs) -> Unit = {},
    onRefresh: () -> Unit = {},
    onBetClick: (AccountTransaction) -> Unit = {},
    onAction: (BetMenuAction) -> Unit = {},
    onBetAction: (BetMenuAction) -> Unit = {},
    onDetailsClosed: () -> Unit = {},
    onCancelWagerDismiss: () -> Unit = {},
    onCancelWagerConfirm: () -> Unit = {},
    onShareDismissed: () -> Unit = {},
    onSnackbarResult: (SnackbarResult) -> Unit = {},
    onSsnSubmit: (String) -> Unit = {},
    onSsnDismiss: () -> Unit = {}
) {
    // One scaffold state serves both the details view and the list, so a pending snackbar shows
    // in whichever one is on screen.
    val scaffoldState = rememberScaffoldState()
    // ShowSnackbar is composed only while snackbarState.isVisible is true. It reports through
    // onSnackbarResult, which EvtaVioScreen forwards to onSnackbarDismissed.
    if (snackbarState.isVisible) {
        ShowSnackbar(
            scaffoldState.snackbarHostState,
            snackbarState,
            onSnackbarResult,
        )
    }

    // Back closes the cancel confirmation first, then the details; otherwise it leaves the screen.
    BackHandler(
        enabled = transactionDetailsState.show || cancelWagerActionState.showCancelWagerView,
        onBack = {
            if (cancelWagerActionState.showCancelWagerView) onCancelWagerDismiss() else onDetailsClosed()
        }
    )

    // Only one view is composed at a time. While show is true, the main content with its tab row
    // and list leaves composition, and it returns once show turns false.
    if (transactionDetailsState.show) {
        // The first six arguments are positional, so their order must match
        // TransactionDetailsScreen's parameters; the rest are named.
        TransactionDetailsScreen(
            transactionDetailsState,
            scaffoldState,
            snackbarState,
            cancelWagerActionState,
            betShareActionState,
            onBetAction,
            onSheetDismiss = onDetailsClosed,
            onDismissCancel = onCancelWagerDismiss,
            onConfirmCancel = onCancelWagerConfirm,
            onShareDismissed = onShareDismissed
        )
    } else {
        // The cancel, share and details callbacks are not passed here, because only the details
        // view uses them.
        EvtaVioMainContent(
            scaffoldState = scaffoldState,
            listState = listState,
            tabRowState = tabRowState,
            selectedTab = selectedTab,
            error = error,
            ssnCollectionViewState = ssnCollectionViewState,
            snackbarState = snackbarState,
            onNavDrawerIconClicked = onNavDrawerIconClicked,
            onOverflowItemClicked = onOverflowItemClicked,
            onTabSelected = onTabSelected,
            onRefresh = onRefresh,
            onBetClick = onBetClick,
            onAction = onAction,
            onSsnSubmit = onSsnSubmit,
            onSsnDismiss = onSsnDismiss
        )
    }
}

/**
 * This function is private and called only from EvtaVioScreenContent, which passes every value, so
 * it has no defaults.
 */
@Composable
private fun EvtaVioMainContent(
    scaffoldState: ScaffoldState,
    listState: EvtaVioListState,
    tabRowState: CdiTabRowState,
    selectedTab: EvtaVioTabs,
    error: EvtaVioError?,
    ssnCollectionViewState: SSNCollectionViewState,
    snackbarState: SnackbarState,
    onNavDrawerIconClicked: () -> Unit,
    onOverflowItemClicked: (Int) -> Unit,
    onTabSelected: (EvtaVioTabs) -> Unit,
    onRefresh: () -> Unit,
    onBetClick: (AccountTransaction) -> Unit,
    onAction: (BetMenuAction) -> Unit,
    onSsnSubmit: (String) -> Unit,
    onSsnDismiss: () -> Unit
) {
    // Success or error styling is read from snackbarState.isSuccess, not from the snackbar data,
    // so that flag must match the message being shown.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            EvtaVioAppBar(
                onMenuClick = onNavDrawerIconClicked,
                onOverflowItemClick = onOverflowItemClicked
            )
        },
        snackbarHost = { snackbarHostState ->
            SnackbarHost(hostState = snackbarHostState) { snackbarData ->
                if (snackbarState.isSuccess) SuccessSnackbar(snackbarData = snackbarData) else ErrorSnackbar(snackbarData = snackbarData)
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
        ) {
            // selectedTab is not passed to the tab row; below, it only picks which empty message
            // NoBetsContent shows.
            EvtaVioTabRow(
                state = tabRowState,
                onTabSelected = onTabSelected
            )

            // The SSN form sits above the list in the same column, not in a separate dialog.
            if (ssnCollectionViewState.isVisible) {
                // This sits outside SwipeRefresh, so it stays in place when the list is pulled to
                // refresh.
                renderSsnCollection(
                    state = ssnCollectionViewState,
                    onSsnSubmit = onSsnSubmit,
                    onBannerClick = onSsnDismiss
                )
            }

            // The refresh indicator mirrors listState.loading, so one flag drives both the spinner
            // and the empty-message check below.
            SwipeRefresh(
                state = rememberSwipeRefreshState(listState.loading),
                onRefresh = onRefresh,
            ) {
                // Example: loading true with no bets shows the empty list under the spinner, not
                // the message. Loading false with no bets on any tab other than ACTIVE shows
                // NoBetsContent with showActiveBets false.
                when {
                    // An error wins over both the empty message and the list.
                    error != null -> EvtaVioErrorContent(error = error, onAction = onAction)
                    // The empty message appears only once nothing is loading.
                    !listState.loading && !listState.hasAnyBets() ->
                        NoBetsContent(showActiveBets = selectedTab == EvtaVioTabs.ACTIVE, onAction = onAction)
                    else -> EvtaVioList(state = listState, onBetClick = onBetClick)
                }
            }
        }
    }
}
