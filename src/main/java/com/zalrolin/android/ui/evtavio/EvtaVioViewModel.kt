/*
 * Drives the wagers screen. One coroutine follows the selected tab and pulls the matching stored
 * bet list, while fetchBets only refreshes that store, so new bets reach the screen through the
 * collector rather than through a return value. Tapping a bet opens its details, and menu actions
 * then route to bet-again, share, copy, cancel, program and video work, mostly delegated to
 * WagerTransactionViewModelDefaults with this model passed in. Navigation and video requests go
 * out on public MutableStateFlows for the screen to consume. The frozen-wager banner and SSN
 * submit state are tracked by a separate pair of coroutines.
 */
package com.zalrolin.android.ui.evtavio

import account.models.AccountTransaction
import account.models.SubmitSsnResult
import analytics.AnalyticsEvent
import analytics.EventManager
import android.app.Application
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.evtavio.state.EvtaVioListState
import app.evtavio.state.SSNCollectionViewState
import app.evtavio.state.applyClaimButtonState
import app.repositories.AccountHistoryRepository
import app.repositories.FundingRepository
import app.repositories.UserRepository
import app.repositories.VideoRepository
import app.repositories.WagerRepository
import app.signup.ButtonState
import app.state.SnackbarState
import app.state.TransactionDetailsState
import app.state.withError
import app.ui.common.CdiTabRowState
import app.util.DateUtils.now
import app.util.DateUtils.startOfDay
import app.util.Empty
import app.util.formatAsCurrency
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.WagerException
import com.zalrolin.android.features.InAppReviewProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.account.accountHistory.BetShareActionState
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.account.accountHistory.VideoActionState
import com.zalrolin.android.features.account.accountHistory.enabledState
import com.zalrolin.android.features.account.accountHistory.onCancelWagerState
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.ui.evtavio.WagerTransactionViewModel.WagerTransactionViewModelDefaults
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import models.formatDisplayName
import ui.evtavio.BetMenuAction
import ui.evtavio.EvtaVioError
import ui.evtavio.EvtaVioTabs

/**
 * Holds the wagers screen state: today's bets from the repository, split into the active and ended
 * tabs, the selected bet's details and the actions on it. Compose-backed holders are replaced
 * whole, so every read through a getter sees one consistent snapshot.
 */
@HiltViewModel
class EvtaVioViewModel @Inject constructor(
    app: Application,
    override val eventManager: EventManager,
    userRepo: UserRepository,
    videoRepo: VideoRepository,
    wagerRepo: WagerRepository,
    override val fundingRepo: FundingRepository,
    override val trackRepository: TrackRepository,
    accountHistoryRepo: AccountHistoryRepository,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app), WagerTransactionViewModel {

    /**
     * The interface's repository slots are filled from the constructor parameters; ssnRepo is the
     * account-history repository and serves both the bet lists and the SSN calls below.
     */
    override val accountRepo: UserRepository = userRepo

    override val ssnRepo: AccountHistoryRepository = accountHistoryRepo

    override val videoStreamRepo: VideoRepository = videoRepo

    override val wagerTransactionRepo: WagerRepository = wagerRepo

    /**
     * Declared by WagerTransactionViewModel and set to 0 in collectFrozenWager, which runs once
     * per model because it only starts while betsJob is still null.
     */
    override var ssnAttempts: Int = 0

    /**
     * Becomes non-null inside the first collectBets call and is never cleared, which is how later
     * onViewInitialized calls know the collectors are already running.
     */
    private var betsJob: Job? = null

    /**
     * Receipt fetch for the open bet; resetBet cancels it so a late receipt cannot be copied onto
     * a cleared details state.
     */
    private var detailsJob: Job? = null

    /**
     * Share or bet-again work started by checkLocationThenBet; resetBet cancels it.
     */
    private var locationJob: Job? = null

    //region private fields
    private val listStateHolder =
        mutableStateOf(EvtaVioListState(loading = true))

    /**
     * The tabs are listed in EvtaVioTabs declaration order, and onTabSelected stores a tab's
     * position in this list as selectedTabIndex.
     */
    private val tabRowStateHolder =
        mutableStateOf(CdiTabRowState(tabs = EvtaVioTabs.values().toList()))

    /**
     * null means no error; fetchBets writes it after every fetch, clearing it on success.
     */
    private val errorStateHolder =
        mutableStateOf<EvtaVioError?>(null)

    /**
     * The default state has show false, meaning no bet is open; onBetClick and resetBet both
     * decide on that flag.
     */
    private val transactionStateHolder =
        mutableStateOf(TransactionDetailsState())

    /**
     * Starting banner state, before any frozen wager arrives, with the claim button visible and
     * enabled; collectFrozenWager later fills in visibility, amount and submit enablement.
     */
    private val summaryStateHolder =
        mutableStateOf(
            SSNCollectionViewState(
                isExpanded = false,
                bannerButtonState = ButtonState(
                    buttonText = R.string.claim_now_action,
                    isVisible = true,
                    enable = true,
                    loading = false
                ),
                submitButtonState = ButtonState(
                    buttonText = R.string.submit
                )
            )
        )

    private val cancelWagerActionStateHolder =
        mutableStateOf(CancelWagerActionState())

    private val betShareStateHolder =
        mutableStateOf(BetShareActionState())

    /**
     * onSnackbarDismissed only clears isVisible, and errors replace the rest through withError.
     */
    private val snackBarStateHolder =
        mutableStateOf(SnackbarState())

    /**
     * Starts on ACTIVE; collectBets follows this flow with flatMapLatest, so assigning a new tab
     * switches the list source.
     */
    private val selectedTabFlow = MutableStateFlow(EvtaVioTabs.ACTIVE)
    //endregion

    //region public fields
    val actionFlow: MutableStateFlow<BetMenuAction?> = MutableStateFlow(null)

    /**
     * launchVideo with data asks the screen to open the stream, and onVideoClose puts back the
     * empty state.
     */
    val videoActionStateFlow: MutableStateFlow<VideoActionState> = MutableStateFlow(VideoActionState())

    /**
     * While navigateToProgram is true, further program and copy requests are refused;
     * onViewInitialized resets it to the default.
     */
    val programActionFlow: MutableStateFlow<ProgramActionState> = MutableStateFlow(ProgramActionState())

    /**
     * Each getter reads a Compose state value, so composables that read it recompose when the
     * matching setter replaces it.
     */
    val listState: EvtaVioListState
        get() = listStateHolder.value

    val tabRowState: CdiTabRowState
        get() = tabRowStateHolder.value

    val selectedTab: EvtaVioTabs
        get() = selectedTabFlow.value

    val errorState: EvtaVioError?
        get() = errorStateHolder.value

    val transactionState: TransactionDetailsState
        get() = transactionStateHolder.value

    val summaryState: SSNCollectionViewState
        get() = summaryStateHolder.value

    val cancelWagerActionState: CancelWagerActionState
        get() = cancelWagerActionStateHolder.value

    val betShareState: BetShareActionState
        get() = betShareStateHolder.value

    val snackBarState: SnackbarState
        get() = snackBarStateHolder.value
    //endregion

    //region callbacks
    /**
     * Called each time the fragment's view is created. Navigation requests already handled are
     * dropped, so a recreated view does not repeat them. The first call starts collecting the
     * stored bets and the frozen wager; every call fetches today's bets again.
     */
    fun onViewInitialized() {
        actionFlow.value = null
        programActionFlow.value = ProgramActionState()
        // betsJob is the started flag: collectBets assigns it, so the frozen-wager collectors are
        // also started on the first call only.
        if (betsJob == null) {
            collectBets()
            collectFrozenWager()
        }
        // fetchBets suspends and needs its own coroutine; the screen gets the new list through
        // collectBets, not from this call.
        viewModelScope.launch {
            fetchBets()
        }
    }

    fun onTabSelected(tab: EvtaVioTabs) {
        // The index and the flow are updated together; changing selectedTabFlow is what makes
        // collectBets load the other tab's bets.
        setTabRowState(tabRowState.copy(selectedTabIndex = tabRowState.tabs.indexOf(tab)))
        selectedTabFlow.value = tab
    }

    fun onSwipeRefresh() {
        // Same network refresh as view init, without starting the collectors again.
        viewModelScope.launch {
            fetchBets()
        }
    }

    fun onAction(action: BetMenuAction) {
        // Only records the action for the screen to handle; BET_NOW and ACCOUNT_HISTORY reach here
        // directly from onActionSelected.
        actionFlow.value = action
    }

    /**
     * The result is not inspected: every kind of dismissal hides the snackbar.
     */
    fun onSnackbarDismissed(result: SnackbarResult) =
        setSnackBarState(snackBarState.copy(isVisible = false))

    fun onSummaryToggle() = setSummaryState(summaryState.applyClaimButtonState())

    /**
     * An open snackbar is dismissed first, so the error from a previous attempt does not stay on
     * screen during this one.
     */
    fun onSubmitSSNClick(first5: String) {
        onSnackbarDismissed(SnackbarResult.Dismissed)
        viewModelScope.launch {
            // The submit button shows loading before the suspend call; the final copy below clears
            // it on both the success and failure paths.
            setSummaryState(
                summaryState.copy(
                    submitButtonState = summaryState.submitButtonState.copy(loading = true)
                )
            )
            val result = WagerTransactionViewModelDefaults.submitSsnIfValid(this@EvtaVioViewModel, first5)
            // A failure that can be retried shows the generic error. The last failure names the
            // default contact method instead.
            if (!result.success) {
                val message =
                    if (WagerTransactionViewModelDefaults.canRetrySsn(this@EvtaVioViewModel)) getApp().getString(R.string.account_history_ssn_update_error)
                    else getApp().getString(
                        R.string.account_history_ssn_update_error_second_attempt,
                        getApp().getString(ContactMethod.default.contactResID)
                    )
                setSnackBarState(snackBarState.withError(errorMessage = message))
            } else {
                // After a successful submit the bets are fetched again, and the list updates
                // through collectBets.
                fetchBets()
            }
            // enable is recomputed after the attempt, so the submit button is disabled once
            // canRetrySsn reports false.
            setSummaryState(
                summaryState.copy(
                    submitButtonState = summaryState.submitButtonState.copy(
                        enable = WagerTransactionViewModelDefaults.canRetrySsn(this@EvtaVioViewModel),
                        loading = false
                    )
                )
            )
        }
    }

    fun onBetClick(transaction: AccountTransaction) {
        // A second tap while details are shown is ignored, so the open bet is never replaced.
        if (transactionState.show) return
        onSnackbarDismissed(SnackbarResult.Dismissed)
        // The bet button is visible only for a wager that is neither open nor frozen; for a bet
        // share it reads as share text, otherwise as bet again.
        setTransactionState(
            TransactionDetailsState(
                show = true,
                transaction = transaction,
                betAction = ButtonState(
                    buttonText =
                    if (transaction.isBetShare) R.string.bet_details_share_bet_button_text
                    else R.string.wager_action_bet_again,
                    isVisible = !transaction.isOpenWager &&
                            transaction.isWager && !transaction.isFrozenWager
                )
            )
        )
        // Non-wager transactions open with no receipt fetch. For wagers, finishOrder is copied
        // onto whatever transactionState is current when the fetch returns, so fields set in the
        // meantime are kept.
        if (transaction.isWager)
            detailsJob = viewModelScope.launch {
                val details = WagerTransactionViewModelDefaults.fetchTransactionReceipt(this@EvtaVioViewModel, transaction)
                setTransactionState(transactionState.copy(finishOrder = details))
            }
    }

    fun onActionSelected(action: BetMenuAction, locationProvider: LocationProvider) {
        when (action) {
            BetMenuAction.BET_ACTION -> checkLocationThenBet(locationProvider)
            BetMenuAction.PROGRAM -> onProgramClick()
            BetMenuAction.COPY -> onCopyWagerClick()
            BetMenuAction.CANCEL -> showCancelWagerDialog()
            BetMenuAction.VIDEO -> onVideoClick()
            BetMenuAction.BET_NOW,
            BetMenuAction.ACCOUNT_HISTORY -> onAction(action)
        }
    }

    fun dismissCancelWager() = setCancelWagerState(
        cancelWagerActionState.copy(showCancelWagerView = false)
    )

    fun onCancelWagerClick() {
        // The bet is read before the coroutine starts, so the cancel acts on the bet shown at the
        // time of the click.
        val transaction = transactionState.transaction ?: return
        // onCancelWagerState puts the dialog in its busy state, and enabledState restores it after
        // the call, whatever the result.
        setCancelWagerState(cancelWagerActionState.onCancelWagerState)
        viewModelScope.launch {
            val result = WagerTransactionViewModelDefaults.cancelWager(this@EvtaVioViewModel, transaction)
            setCancelWagerState(cancelWagerActionState.enabledState)
            // On success the details close and the bets are fetched again. On failure the dialog
            // closes and the server message is shown, or, when that is null, the default error
            // filled with the customer service phone.
            if (result.success) {
                resetBet()
                fetchBets()
            } else {
                dismissCancelWager()
                setSnackBarState(
                    snackBarState.withError(
                        errorMessage = result.errorMessage
                            ?: getApp().getString(result.defaultError, getApp().getString(result.customerServicePhone))
                    )
                )
            }
        }
    }

    fun onVideoClose() {
        // Both flags go back to false, so the guard in onVideoClick accepts taps again.
        videoActionStateFlow.value = VideoActionState(null, false, false)
    }

    /**
     * Also re-enables the bet button that checkLocationThenBet disabled and set loading; used
     * after a share URL comes back blank.
     */
    fun resetShareState() {
        setBetShareState(BetShareActionState())
        setTransactionState(
            transactionState.copy(
                betAction = transactionState.betAction.copy(loading = false, enable = true)
            )
        )
    }

    fun resetBet() {
        // Does nothing when no details are shown; pending detail and location work is cancelled.
        if (!transactionState.show) return
        detailsJob?.cancel()
        locationJob?.cancel()
        setCancelWagerState(CancelWagerActionState())
        setBetShareState(BetShareActionState())
        setTransactionState(TransactionDetailsState())
    }

    // The review prompt is only requested when arriving from a successful wager
    suspend fun requestInAppReview(provider: InAppReviewProvider) {
        // A missing key counts as false, so the review is requested only when the flag was set to
        // true.
        val shouldLaunch = savedStateHandle.get<Boolean>("fromWagerSuccess") ?: false
        if (!shouldLaunch) return
        // The provider is given the start of the current day.
        provider.launchInAppReviewFlow(startOfDay(now()))
    }
    //endregion

    //region launch
    private fun onProgramClick() {
        val transaction = transactionState.transaction ?: return
        // A navigation to the program that is still pending blocks a second one.
        if (programActionFlow.value.navigateToProgram) return
        // buildWagerActionState is called without a coroutine, so the navigation request is set at
        // once, unlike the copy action.
        programActionFlow.value = WagerTransactionViewModelDefaults.buildWagerActionState(this, transaction)
    }

    private fun onCopyWagerClick() {
        // Same pending-navigation guard as the program action; the copy runs in a coroutine and
        // its result becomes the navigation request.
        if (programActionFlow.value.navigateToProgram) return
        transactionState.transaction?.let { transaction ->
            viewModelScope.launch {
                programActionFlow.value = WagerTransactionViewModelDefaults.copyWager(this@EvtaVioViewModel, transaction)
            }
        }
    }

    private fun showCancelWagerDialog() = setCancelWagerState(
        cancelWagerActionState.copy(showCancelWagerView = true)
    )

    private fun onVideoClick() {
        // A tap is ignored while a stream is loading or already launched.
        if (videoActionStateFlow.value.isLoading || videoActionStateFlow.value.launchVideo) return
        transactionState.transaction?.let { transaction ->
            viewModelScope.launch {
                // isLoading is set before the fetch, so the guard above refuses repeat taps while
                // it runs.
                videoActionStateFlow.value = videoActionStateFlow.value.copy(isLoading = true)
                val data = WagerTransactionViewModelDefaults.fetchVideoStream(this@EvtaVioViewModel, transaction, transaction.isTodaysTransactions)
                // Null data or a blank URL such as "  " counts as no stream and gives an error
                // snackbar with the empty state. Otherwise the data is stored on the transaction
                // and launch is requested, with an analytics event logged only for LIVE streams.
                videoActionStateFlow.value =
                    if (data == null || data.streamUrl.isBlank()) {
                        setSnackBarState(
                            snackBarState.withError(errorMessage = getApp().getString(R.string.video_playback_error))
                        )
                        VideoActionState(null, false, false)
                    } else {
                        setTransactionState(transactionState.copy(videoData = data))
                        if (data.streamType == StreamType.LIVE)
                            eventManager.logEvent(event = AnalyticsEvent.VideoLiveStream())
                        VideoActionState(data, true, false)
                    }
            }
        }
    }

    private fun checkLocationThenBet(locationProvider: LocationProvider) {
        // A bet already in progress blocks repeat taps.
        if (transactionState.betAction.loading) return
        val transaction = transactionState.transaction ?: return
        // The button is disabled and marked loading before the coroutine starts, so an immediate
        // second tap is stopped by the guard above.
        setTransactionState(
            transactionState.copy(
                betAction = transactionState.betAction.copy(enable = false, loading = true)
            )
        )
        locationJob = viewModelScope.launch {
            // Bet shares go to the share sheet flow; every other bet goes to betAgain together
            // with the location provider.
            if (transaction.isBetShare) onShareBetClick(transaction)
            else onBetAgainClick(transaction, locationProvider)
        }
    }

    private suspend fun onShareBetClick(transaction: AccountTransaction) {
        // The share event is logged before the URL is fetched, whether or not the fetch succeeds.
        eventManager.logEvent(event = AnalyticsEvent.BetShareShare())
        val url = WagerTransactionViewModelDefaults.fetchBetShareUrl(this, transaction.betShareId)
        // A blank URL means no share link came back: an error snackbar is shown and the bet button
        // is restored through resetShareState.
        if (url.isBlank()) {
            setSnackBarState(
                snackBarState.withError(errorMessage = getApp().getString(R.string.share_bet_error_message))
            )
            resetShareState()
        } else {
            // Requests the share sheet with the user's display name, which is empty when no user
            // info is loaded.
            setBetShareState(
                BetShareActionState(
                    betShareUrl = url,
                    launchShareSheet = true,
                    usersName = accountRepo.userInfo?.let { formatDisplayName(it) } ?: String.Empty,
                    betAmount = transaction.betShareCost,
                    sharePrice = transaction.pricePerShare,
                    trackName = transaction.trackName
                )
            )
        }
    }

    private suspend fun onBetAgainClick(transaction: AccountTransaction, locationProvider: LocationProvider) {
        try {
            // Success means betAgain returned normally; a WagerException carries the error type
            // whose message is shown.
            WagerTransactionViewModelDefaults.betAgain(this, transaction, locationProvider)
            setSnackBarState(
                SnackbarState(
                    message = R.string.wager_submit_status_success,
                    actionLabel = null,
                    isVisible = true,
                    isSuccess = true
                )
            )
            resetBet()
            // resetBet may have just cancelled locationJob, the coroutine running this code, so
            // calling fetchBets here directly would stop at its first suspension; launching on
            // viewModelScope gives it a job of its own.
            viewModelScope.launch { fetchBets() }
        } catch (ex: WagerException) {
            setSnackBarState(
                SnackbarState(
                    message = ex.errorType.displayMessage,
                    actionLabel = R.string.ok_action,
                    isVisible = true,
                    isSuccess = false
                )
            )
            // On failure the details close as well, after the error snackbar is set.
            resetBet()
        }
    }
    //endregion

    //region setters
    private fun setListState(state: EvtaVioListState) {
        // Each setter replaces the holder value whole; callers build the new state by copying the
        // current one.
        listStateHolder.value = state
    }

    private fun setTabRowState(state: CdiTabRowState) {
        tabRowStateHolder.value = state
    }

    private fun setErrorState(error: EvtaVioError?) {
        errorStateHolder.value = error
    }

    private fun setTransactionState(state: TransactionDetailsState) {
        transactionStateHolder.value = state
    }

    private fun setSummaryState(state: SSNCollectionViewState) {
        summaryStateHolder.value = state
    }

    private fun setCancelWagerState(state: CancelWagerActionState) {
        cancelWagerActionStateHolder.value = state
    }

    private fun setBetShareState(state: BetShareActionState) {
        betShareStateHolder.value = state
    }

    private fun setSnackBarState(state: SnackbarState) {
        snackBarStateHolder.value = state
    }
    //endregion

    //region private functions
    /**
     * The stored bets of the selected tab replace the list whole: unsettled bets on ACTIVE,
     * settled ones on ENDED. Frozen wagers go to their own section, under the headers.
     */
    private fun collectBets() {
        betsJob = viewModelScope.launch {
            // flatMapLatest drops the previous tab's source when selectedTabFlow changes, and
            // collectLatest abandons an unfinished update when a newer list arrives.
            selectedTabFlow.flatMapLatest { tab ->
                when (tab) {
                    EvtaVioTabs.ACTIVE -> ssnRepo.loadTransactions()
                    EvtaVioTabs.ENDED -> ssnRepo.loadTransactionList()
                }
            }.collectLatest { bets ->
                val (frozenBets, betsList) = bets.partition { it.isFrozenWager }
                // loading and the other list fields carry over from the current state through
                // copy.
                setListState(
                    listState.copy(
                        betsList = betsList,
                        frozenBets = frozenBets,
                        showHeaders = frozenBets.isNotEmpty()
                    )
                )
            }
        }
    }

    private fun collectFrozenWager() {
        // ssnAttempts is zeroed before canRetrySsn is evaluated below.
        ssnAttempts = 0
        viewModelScope.launch {
            // One coroutine asks the repository to collect the frozen wager, passing whether SSN
            // submission is allowed; the next one follows the repository's UI state flow.
            ssnRepo.collectFrozenWager(canSubmitSSN = WagerTransactionViewModelDefaults.canRetrySsn(this@EvtaVioViewModel))
        }
        viewModelScope.launch {
            ssnRepo.getUiStateFlow().collectLatest { frozenWager ->
                val transaction = frozenWager.transaction
                // A null transaction hides the banner and leaves the winning amount empty.
                setSummaryState(
                    summaryState.copy(
                        isVisible = transaction != null,
                        hasFrozenWager = transaction != null,
                        winningAmount = transaction?.amount?.formatAsCurrency() ?: String.getEmpty(),
                        submitButtonState = summaryState.submitButtonState.copy(
                            enable = frozenWager.canSubmitSSN,
                            hasAlert = frozenWager.submitSSNFailure
                        )
                    )
                )
            }
        }
    }

    /**
     * Fetches today's bets into the store; the collected list follows. A 427 answer means the
     * account is in the waiting room; any other failure shows the generic error.
     */
    private suspend fun fetchBets() {
        // loading is set through copy, so the bets already shown stay visible during the refresh;
        // it is cleared after success or a caught CdiNetworkException.
        setListState(listState.copy(loading = true))
        try {
            ssnRepo.fetchTodayBets()
            setErrorState(null)
        } catch (ex: CdiNetworkException) {
            eventManager.logError(ex)
            // For example, statusCode 427 gives WAITING_ROOM and 500 gives GENERIC_ERROR; the
            // exception is logged in both cases.
            setErrorState(
                if (ex.statusCode == WAITING_ROOM_STATUS) EvtaVioError.WAITING_ROOM
                else EvtaVioError.GENERIC_ERROR
            )
        }
        setListState(listState.copy(loading = false))
    }

    /**
     * These are the hooks the shared defaults call: a reset refreshes the repository's SSN status,
     * the user repository decides whether the SSN is saved, and the outcome comes from
     * onSubmitSSNSuccess.
     */
    override suspend fun resetSsnState() = ssnRepo.refreshSsnStatus()

    override fun shouldSaveSsn(): Boolean = accountRepo.isSsnRequired()

    override suspend fun awaitSsnOutcome(): SubmitSsnResult =
        WagerTransactionViewModelDefaults.onSubmitSSNSuccess(this)

    /**
     * Shorthand for the Application, used here to resolve string resources.
     */
    private fun getApp(): Application = getApplication()
    //endregion

    companion object {
        // The HTTP status that fetchBets maps to EvtaVioError.WAITING_ROOM.
        private const val WAITING_ROOM_STATUS = 427
    }
}
