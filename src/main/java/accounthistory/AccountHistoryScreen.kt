/*
 * Builds the account history screen in Compose. accountHistoryScreen reads its state from
 * AccountHistoryViewModel, starts the login and wager-error flows, and passes user events back to
 * the view model as lambdas. accountHistoryScreenContent shows either the transaction details
 * screen or the main list, and it passes one ScaffoldState to both, so a snackbar can appear in
 * either branch. The main content stacks a top bar, an optional alert dialog and an optional SSN
 * collection banner above a swipe-to-refresh area. That area shows a waiting-room notice, an
 * empty-range notice or the paged transaction list.
 */
package accounthistory

import android.app.Activity

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import app.util.DateUtils.formatDate
import app.util.DateUtils.isSameDay
import app.util.DateUtils.isToday
import app.util.navigateBack

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.features.InAppReviewProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.account.accountHistory.BetShareActionState
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel
import com.zalrolin.android.R

import app.accounthistory.AccountHistoryUIState
import app.state.AlertDialogState
import app.state.SnackbarState
import app.state.TransactionDetailsState
import app.evtavio.state.SSNCollectionViewState
import app.bravotra.ui.WagerResultErrorContent
import ui.evtavio.BetMenuAction
import ui.evtavio.renderSsnCollection
import account.models.AccountTransaction
import app.ui.common.CdiAlertDialog
import app.ui.common.CdiAppBar
import app.ui.common.CdiInfoView
import app.ui.common.ErrorSnackbar
import app.ui.common.SuccessSnackbar
import app.ui.common.ShowSnackbar

import kotlinx.coroutines.launch

import java.util.Date
import java.util.Locale

/* ---- Account history info view ---- */

@Composable
private fun accountHistoryInfoView(modifier: Modifier = Modifier, text: String, content: @Composable () -> Unit) {
    // The Info icon is fixed for every caller. fillMaxWidth is chained after the caller's
    // modifier, so callers such as waitingRoomInfo can add scrolling and still fill the width.
    CdiInfoView(
        icon = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) },
        title = text,
        modifier = modifier.fillMaxWidth(),
        details = {
        content()
    })
}

/**
 * Display the list of AccountHistory
 *
 * @param viewState The Account history viewstate(e.g. list)
 */
@Composable
private fun accountHistoryMainContent(
                                       scaffoldState: ScaffoldState = rememberScaffoldState(),
                                       viewState: AccountHistoryUIState = AccountHistoryUIState(),
                                       alertDialogState: AlertDialogState = AlertDialogState(),
                                       isInWaitingRoom: Boolean = false,
                                       ssnCollectionViewState: SSNCollectionViewState = SSNCollectionViewState(),
                                       snackbarState: SnackbarState = SnackbarState(),
                                       onBackClick: () -> Unit = {},
                                       onToggleCalendarClick: () -> Unit = {},
                                       onAccountSummaryClick: () -> Unit = {},
                                       onRefresh: () -> Unit = {},
                                       onTransactionClick: (AccountTransaction, Int, Int) -> Unit = { _, _, _ -> },
                                       onDialogAction: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> },
                                       onSsnSubmit: (String) -> Unit = {},
                                       onSsnDismiss: () -> Unit = {}) {
    // The top bar reads showToolTip to decide whether the calendar toggle appears. The account
    // summary button is enabled only outside the waiting room.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            accountHistoryTopAppBar(
                onBackClick = onBackClick,
                onToggleCalendarClick = onToggleCalendarClick,
                onAccountSummaryClick = onAccountSummaryClick,
                showDateSelectionToggle = viewState.showToolTip,
                enableAccountSummaryBtn = !isInWaitingRoom,
            )
        },
        snackbarHost = { snackbarHostState ->
            SnackbarHost(hostState = snackbarHostState) { snackbarData ->
                if (snackbarState.isSuccess) SuccessSnackbar(snackbarData = snackbarData) else ErrorSnackbar(snackbarData = snackbarData)
            }
        },
    ) { paddingValues ->
        if (alertDialogState.isVisible) {
            // The dialog is drawn inside the Scaffold body only while alertDialogState.isVisible
            // is true. Each button press is forwarded with its DialogButton type and a string
            // value.
            CdiAlertDialog(state = alertDialogState, onAction = onDialogAction)
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
        ) {
            // collectAsLazyPagingItems turns the view model's paging flow into items that
            // re-compose this block as pages and load states change.
            val transactions = viewState.transactions.collectAsLazyPagingItems()
            // Refreshing is true when any paging load is in LoadState.Loading or a manual swipe
            // refresh is pending. For example, during the first page load refresh is Loading, so
            // the spinner shows and the empty notice below stays hidden.
            val isRefreshing = matchesAnyStatus(transactions.loadState, LoadState.Loading) || viewState.swipeRefreshLoading

            // The SSN banner sits above the refresh area, so it stays visible whichever branch the
            // list area takes.
            if (ssnCollectionViewState.isVisible) {
                renderSsnCollection(
                    state = ssnCollectionViewState,
                    onSsnSubmit = onSsnSubmit,
                    onBannerClick = onSsnDismiss
                )
            }

            // Pull-to-refresh is allowed only when the selected date is today, as judged by
            // isToday. For past dates the indicator can still show while isRefreshing is true, but
            // the user cannot start a refresh by swiping.
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing),
                onRefresh = onRefresh,
                swipeEnabled = isToday(viewState.selectedDate),
            ) {
                // The branches are checked in order. The waiting-room notice wins over everything,
                // and the empty notice needs both no loading and zero items.
                when {
                    isInWaitingRoom -> waitingRoomInfo()
                    // Without the !isRefreshing check, an initial load would briefly show "no
                    // transactions" before the first page arrives, because itemCount is 0 until
                    // then.
                    !isRefreshing && transactions.itemCount == 0 ->
                        noAccountActivityInfo(startDate = viewState.firstDateInRange, endDate = viewState.selectedDate)
                    else -> AccountTransactionList(transactions = transactions, onItemClick = onTransactionClick)
                }
            }
        }
    }
}

/**
 * Account History Screen
 *
 * @param viewModel Data containing various info
 * @param navController To navigate to other screens
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun accountHistoryScreen(
                          viewModel: AccountHistoryViewModel,
                          inAppReviewProvider: InAppReviewProvider,
                          locationProvider: LocationProvider,
                          navController: NavController,
                          onWagerError: (WagerErrors) -> Unit = {},
) {
    // The context is captured during composition because LoginActivity.newIntent needs it later,
    // inside a coroutine effect.
    val context = LocalContext.current

    // Login
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Any result other than RESULT_OK, including the user backing out of login, leaves
            // this screen.
            navigateBack(navController)
        } else {
            // Login success is reported first, then the history is reloaded, so the reload runs
            // after the view model has recorded the login.
            viewModel.onLoginSuccess()
            viewModel.loadAccountHistory(inAppReviewProvider)
        }
    }

    // OnFirstEntry
    LaunchedEffect(Unit) {
        // This effect is keyed on Unit, so it runs once when the screen first enters composition.
        // It does not run again on recomposition.
        when (FeatureToggles.ACCOUNT_HISTORY.enabled) {
            // When the account history toggle is off, the screen navigates back at once and loads
            // nothing.
            false -> navigateBack(navController)
            true -> {
                viewModel.loadAccountHistory(inAppReviewProvider)
            }
        }
    }

    // Navigate to Log in
    if (viewModel.refreshState.launchLogin) {
        // The effect starts when launchLogin becomes true. It is not repeated while the flag stays
        // true. If the flag turns false and then true again, the effect leaves and re-enters
        // composition, so login is launched again.
        LaunchedEffect(Unit) {
            val intent = LoginActivity.newIntent(context)
            loginLauncher.launch(intent)
        }
    }

    // The sheet starts hidden. confirmValueChange always returns true, so every state change is
    // allowed. Any move to Hidden, including a swipe or scrim tap, reports the wager error as
    // dismissed.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            if (newValue == ModalBottomSheetValue.Hidden) {
                viewModel.onWagerErrorDismissed()
            }
            true
        },
    )

    // Coroutine
    val scope = rememberCoroutineScope()
    // sheetState.hide is a suspend function, so this callback starts it in the remembered scope,
    // which can be called from ordinary click lambdas.
    val hideSheet: () -> Unit = { scope.launch { sheetState.hide() } }

    // Show the sheet while there is a wager error, hide it otherwise
    LaunchedEffect(viewModel.wagerState.error) {
        // This effect restarts whenever the error value changes. A non-null error animates the
        // sheet open, and a null error closes it.
        when {
            viewModel.wagerState.error != null -> sheetState.show()
            else -> sheetState.hide()
        }
    }

    // The sheet content is built only while an error exists. With no error the sheet body is empty
    // and stays hidden.
    ModalBottomSheetLayout(
        sheetContent = {
            viewModel.wagerState.error?.let { error ->
                WagerResultErrorContent(
                    error = error,
                    onAction = { viewModel.onWagerErrorDismissed() },
                    onError = { wagerError ->
                        onWagerError(wagerError)
                        viewModel.onWagerErrorDismissed()
                        hideSheet()
                    },
                )
            }
        },
        sheetState = sheetState,
    ) {
        // viewModel.hasLoaded is passed as the isInWaitingRoom flag. All other state objects are
        // passed through as they are, and each event lambda calls one view model method. Bet
        // actions also receive the location provider.
        accountHistoryScreenContent(
            viewState = viewModel.refreshState,
            isInWaitingRoom = viewModel.hasLoaded,
            confirmCancelWagerActionState = viewModel.cancelWagerActionState,
            betShareActionState = viewModel.betShareState,
            transactionDetailsState = viewModel.transactionState,
            ssnCollectionViewState = viewModel.summaryState,
            snackbarState = viewModel.snackBarState,
            alertDialogState = viewModel.disclaimerState,
            onBackClick = { navigateBack(navController) },
            onToggleCalendarClick = { viewModel.showFilter() },
            onAccountSummaryClick = { viewModel.showDisclaimerDialog() },
            onTransactionClick = { transaction, position, itemCount ->
                viewModel.onDetailsClick(transaction, position, itemCount)
            },
            onDetailsClosed = { viewModel.resetBet() },
            onCancelWagerDismiss = { viewModel.dismissCancelWager() },
            onCancelWagerConfirm = { viewModel.onCancelWagerClick() },
            onBetAction = { action -> viewModel.onActionSelected(action, locationProvider) },
            onRefresh = { viewModel.onSwipeRefresh() },
            onSnackbarResult = { result -> viewModel.onSnackbarDismissed(result) },
            onDialogAction = { type, value -> viewModel.onDisclaimerAction(type, value) },
            onSsnSubmit = { ssn -> viewModel.onSubmitSSNClick(ssn) },
            onSsnDismiss = { viewModel.onSummaryToggle() },
            onScreenshotShareClicked = { viewModel.onScreenshotShareClicked() },
        )
    }
}

/**
 * Main content which consist of the list of bets and recent activity
 *
 * @param viewState The Account history viewstate(list)
 */
@Composable
private fun accountHistoryScreenContent(
                                         viewState: AccountHistoryUIState = AccountHistoryUIState(),
                                         alertDialogState: AlertDialogState = AlertDialogState(),
                                         isInWaitingRoom: Boolean = false,
                                         confirmCancelWagerActionState: CancelWagerActionState = CancelWagerActionState(),
                                         betShareActionState: BetShareActionState = BetShareActionState(),
                                         ssnCollectionViewState: SSNCollectionViewState = SSNCollectionViewState(),
                                         transactionDetailsState: TransactionDetailsState = TransactionDetailsState(),
                                         snackbarState: SnackbarState = SnackbarState(),
                                         onBackClick: () -> Unit = {},
                                         onToggleCalendarClick: () -> Unit = {},
                                         onAccountSummaryClick: () -> Unit = {},
                                         onTransactionClick: (AccountTransaction, Int, Int) -> Unit = { _, _, _ -> },
                                         onDetailsClosed: () -> Unit = {},
                                         onCancelWagerDismiss: () -> Unit = {},
                                         onCancelWagerConfirm: () -> Unit = {},
                                         onBetAction: (BetMenuAction) -> Unit = {},
                                         onRefresh: () -> Unit = {},
                                         onSnackbarResult: (SnackbarResult) -> Unit = {},
                                         onDialogAction: (AlertDialogState.Companion.DialogButton, String) -> Unit = { _, _ -> },
                                         onSsnSubmit: (String) -> Unit = {},
                                         onSsnDismiss: () -> Unit = {},
                                         onScreenshotShareClicked: () -> Unit = {}) {
    // Create and get a ScaffoldState to host the Snack bar
    val scaffoldState = rememberScaffoldState()
    // The snackbar is requested only while snackbarState.isVisible is true. Its result, such as a
    // dismissal or an action press, goes back through onSnackbarResult.
    if (snackbarState.isVisible) {
        ShowSnackbar(
            scaffoldState.snackbarHostState,
            snackbarState,
            onSnackbarResult,
        )
    }

    // The handler is remembered against the cancel state and both callbacks, so it is rebuilt when
    // any of them changes and always reads the current showCancelWagerView.
    val onDismissHandler = remember(confirmCancelWagerActionState, onCancelWagerDismiss, onDetailsClosed) {
        fun() {
            // Back first closes the cancel-wager confirmation when it is open. Only when that view
            // is closed does back close the details screen.
            when(confirmCancelWagerActionState.showCancelWagerView) {
                true -> onCancelWagerDismiss()
                false -> onDetailsClosed()
            }
        }
    }

    // The handler is enabled only while details or the cancel view is showing. Otherwise back
    // passes on to other handlers, such as navigation.
    BackHandler(
        enabled = transactionDetailsState.show || confirmCancelWagerActionState.showCancelWagerView,
        onBack = onDismissHandler,
    )

    // if we are looking at the transaction view, show the transaction view
    if (transactionDetailsState.show) {
        // The details screen fully replaces the list while it is shown. It gets the same
        // scaffoldState, so snackbars triggered from details use the same host.
        TransactionDetailsScreen(
            transactionDetailsState,
            scaffoldState,
            snackbarState,
            confirmCancelWagerActionState,
            betShareActionState,
            onBetAction,
            onSheetDismiss = onDetailsClosed,
            onDismissCancel = onCancelWagerDismiss,
            onConfirmCancel = onCancelWagerConfirm,
            onShareDismissed = onScreenshotShareClicked
        )
    } else {
        // The list shows whenever details are closed. The cancel and share states are not passed
        // here, since those flows start only from details.
        accountHistoryMainContent(
            scaffoldState = scaffoldState,
            viewState = viewState,
            alertDialogState = alertDialogState,
            isInWaitingRoom = isInWaitingRoom,
            ssnCollectionViewState = ssnCollectionViewState,
            snackbarState = snackbarState,
            onBackClick = onBackClick,
            onToggleCalendarClick = onToggleCalendarClick,
            onAccountSummaryClick = onAccountSummaryClick,
            onRefresh = onRefresh,
            onTransactionClick = onTransactionClick,
            onDialogAction = onDialogAction,
            onSsnSubmit = onSsnSubmit,
            onSsnDismiss = onSsnDismiss
        )
    }
}

/**
 * The top app bar
 *
 * @param onBackClick When the user taps the back button
 */
@Composable
private fun accountHistoryTopAppBar(
                           onBackClick: () -> Unit = {},
                           onToggleCalendarClick: () -> Unit = {},
                           onAccountSummaryClick: () -> Unit = {},
                           showDateSelectionToggle: Boolean = false,
                           enableAccountSummaryBtn: Boolean = false,) {
    // The title comes from a string resource, and the back arrow always calls onBackClick.
    CdiAppBar(
        title = stringResource(id = R.string.my_account_history_title),
        navigationIcon = Icons.Filled.ArrowBack,
        onNavigationIconClick = onBackClick,
        actions = {
            Row {
                // The calendar button is composed only when showDateSelectionToggle is true. It is
                // not merely disabled.
                if (showDateSelectionToggle) {
                    IconButton(onClick = onToggleCalendarClick) {
                        Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
                    }
                }
                // The info button is always composed. Its enabled flag alone decides whether taps
                // reach onAccountSummaryClick.
                IconButton(onClick = onAccountSummaryClick, enabled = enableAccountSummaryBtn) {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = null,
                        tint = if (enableAccountSummaryBtn) {
                            LocalContentColor.current
                        } else {
                            // IconButton does not dim a custom tint, so the disabled look is set
                            // here by applying ContentAlpha.disabled to the current content color.
                            LocalContentColor.current.copy(alpha = ContentAlpha.disabled)
                        }
                    )
                }
            }
        }
    )
}

/**
 * Informs the user that no account activity occurred for the date selected
 *
 * @param startDate The Start Date Selected for the Query
 * @param endDate The End Date Selected for the Query
 */
@Composable
internal fun noAccountActivityInfo(startDate: Date, endDate: Date) {
    // Upper-casing uses Locale.ROOT, so the title's casing does not change with the device
    // language, for example with the Turkish dotted i.
    val title = stringResource(id = R.string.account_history_no_transactions_title)
        .uppercase(locale = Locale.ROOT)
    accountHistoryInfoView(text = title) {
        // When both dates fall on the same day, the message names one date. Otherwise it uses the
        // range form.
        val text = when(isSameDay(startDate, endDate)) {
            true -> {
                // Only startDate is formatted here, with the fixed pattern and the device's
                // default locale.
                stringResource(
                    R.string.account_history_no_transactions_message_single_day,
                    formatDate(
                        startDate,
                        "MMMM, dd, yyyy",
                        Locale.getDefault()
                    )
                )
            }
            false -> {
                // The range message gets endDate as its first format argument and startDate as its
                // second.
                stringResource(
                    R.string.account_history_no_transactions_message,
                    formatDate(
                        endDate,
                        "MMMM, dd, yyyy",
                        Locale.getDefault()
                    ),
                    formatDate(
                        startDate,
                        "MMMM, dd, yyyy",
                        Locale.getDefault()
                    ),
                )
            }
        }
        // The message is centered below the upper-case title inside the info view's details slot.
        Text(text = text, textAlign = TextAlign.Center)
    }
}

/**
 * Informs the user that they are in the waiting room
 */
@Composable
internal fun waitingRoomInfo() {
    // The waiting-room view has only a title and an empty details slot. verticalScroll lets the
    // title scroll when the space is short.
    accountHistoryInfoView(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        text = stringResource(id = R.string.waiting_room_title).uppercase(locale = Locale.ROOT),
        content = {})
}

/**
 * Whether the given load state is the state of any of the paging loads
 */
private fun matchesAnyStatus(loadStates: CombinedLoadStates, loadState: LoadState): Boolean =
    loadStates.source.refresh == loadState
        || loadStates.source.append == loadState
        || loadStates.refresh == loadState
        || loadStates.prepend == loadState
        || loadStates.append == loadState
