/*
 * Holds the state of an account history screen, where each piece sits in its own Compose state
 * holder or StateFlow that the UI reads through getters, and each Compose holder is written only
 * through the setters near the end. The first call is loadAccountHistory, which may request a
 * review prompt, starts collectors for frozen-wager and waiting-room data, and turns each selected
 * date into a stream of transactions. User actions such as details, bet again, share, cancel,
 * copy, program, video and SSN submit change this state and pass repository work to
 * WagerTransactionViewModelDefaults and handler objects running in viewModelScope. A details sheet
 * is opened by onDetailsClick and closed by resetBet, which also cancels the receipt and bet jobs
 * those actions started.
 */
package com.zalrolin.android.ui.account.accounthistory

import analytics.AnalyticsEvent
import analytics.EventManager
import android.app.Application
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.signup.ButtonState
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.WagerException
import com.zalrolin.android.features.InAppReviewProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.account.accountHistory.BetAgainActionErrorState
import com.zalrolin.android.features.account.accountHistory.BetShareActionState
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.account.accountHistory.VideoActionState
import com.zalrolin.android.features.account.accountHistory.enabledState
import com.zalrolin.android.features.account.accountHistory.onCancelWagerState
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.ui.evtavio.WagerTransactionViewModel
import com.zalrolin.android.ui.evtavio.WagerTransactionViewModel.WagerTransactionViewModelDefaults
import app.util.Empty
import app.util.DateUtils.addDays
import app.util.DateUtils.now
import app.util.DateUtils.startOfDay
import app.accounthistory.AccountHistoryUIState
import ui.evtavio.BetMenuAction
import account.models.AccountTransaction
import account.models.SubmitSsnResult
import models.formatDisplayName
import app.repositories.AccountHistoryRepository
import app.repositories.FundingRepository
import app.repositories.UserRepository
import app.repositories.VideoRepository
import app.repositories.WagerRepository
import app.evtavio.state.SSNCollectionViewState
import ssn.toggleExpanded
import app.state.AlertDialogState
import app.state.CalendarActionState
import app.state.SnackbarState
import app.state.TransactionDetailsState
import app.state.withError
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class AccountHistoryViewModel(
    app: Application,
    userRepo: UserRepository,
    accountHistoryRepo: AccountHistoryRepository,
    trackRepo: TrackRepository,
    override val eventManager: EventManager,
    videoRepo: VideoRepository,
    wagerRepo: WagerRepository,
    override val fundingRepo: FundingRepository,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app), WagerTransactionViewModel {

    override val accountRepo: UserRepository = userRepo

    override val ssnRepo: AccountHistoryRepository = accountHistoryRepo

    override val trackRepository: TrackRepository = trackRepo

    override val videoStreamRepo: VideoRepository = videoRepo

    override val wagerTransactionRepo: WagerRepository = wagerRepo

    /**
     * Set back to 0 each time collectFrozenWager or awaitSsnOutcome runs.
     */
    override var ssnAttempts: Int = 0

    /**
     * Receipt fetch started by onDetailsClick; resetBet cancels it so a late result cannot reach a
     * closed sheet.
     */
    private var detailsJob: Job? = null

    /**
     * Bet job started by checkLocationThenBet; resetBet cancels it together with detailsJob.
     */
    private var locationJob: Job? = null

    //region private fields
    private val refreshStateHolder =
        mutableStateOf(
            AccountHistoryUIState(
                showToolTip = true
            )
        )

    private val transactionStateHolder =
        mutableStateOf(TransactionDetailsState())

    /**
     * The banner button starts visible, enabled and not loading; only the text of the submit
     * button is set here.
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
    /**
     * The yes button is the positive action and the no button the negative one, and both start
     * visible and enabled.
     */
    private val cancelWagerActionStateHolder = run {
        val noButton =
            ButtonState(
                buttonText = R.string.no_action,
                isVisible = true,
                enable = true
            )
        val yesButton =
            ButtonState(
                buttonText = R.string.yes_action,
                isVisible = true,
                enable = true
            )
        mutableStateOf(
            CancelWagerActionState(
                positiveButtonState = yesButton,
                negativeButtonState = noButton
            )
        )
    }
    private val videoActionFlow = MutableStateFlow(VideoActionState())
    //endregion

    //region public fields
    val videoActionStateFlow: MutableStateFlow<VideoActionState> = videoActionFlow

    private val snackBarStateHolder =
        mutableStateOf(SnackbarState())

    private val hasLoadedStateHolder =
        mutableStateOf(false)

    private val betAgainErrorStateHolder =
        mutableStateOf(BetAgainActionErrorState())

    private val betShareStateHolder =
        mutableStateOf(BetShareActionState())

    private val disclaimerStateHolder =
        mutableStateOf(AlertDialogState())

    private val programActionFlow =
        MutableStateFlow(
            ProgramActionState()
        )
    val programActionStateFlow: MutableStateFlow<ProgramActionState> = programActionFlow

    private val raceResultsActionFlow =
        MutableStateFlow(
            ProgramActionState()
        )
    val raceResultsActionStateFlow: MutableStateFlow<ProgramActionState> = raceResultsActionFlow

    val betAgainErrorState: BetAgainActionErrorState
        get() = betAgainErrorStateHolder.value

    val betShareState: BetShareActionState
        get() = betShareStateHolder.value

    val transactionState: TransactionDetailsState
        get() = transactionStateHolder.value

    val disclaimerState: AlertDialogState
        get() = disclaimerStateHolder.value

    val minDate: Date
        get() = ssnRepo.getEarliestDate()

    /**
     * The newest date the picker may show is the date that the refresh state currently holds.
     */
    val maxDate: Date
        get() = refreshState.selectedDate

    /**
     * Starts at the start of today. Because StateFlow drops a value equal to the current one,
     * choosing the same date again emits nothing, and the date pipeline is not restarted.
     */
    internal val selectedDateFlow =
        MutableStateFlow(
            startOfDay(now())
        )

    private val filterFlow =
        MutableStateFlow(
            CalendarActionState()
        )

    val filterStateFlow: MutableStateFlow<CalendarActionState> = filterFlow

    val cancelWagerActionState: CancelWagerActionState
        get() = cancelWagerActionStateHolder.value

    val hasLoaded: Boolean
        get() = hasLoadedStateHolder.value

    val summaryState: SSNCollectionViewState
        get() = summaryStateHolder.value

    val refreshState: AccountHistoryUIState
        get() = refreshStateHolder.value

    val snackBarState: SnackbarState
        get() = snackBarStateHolder.value

    init {
        // The repository emits a Boolean here. Swipe refresh is turned on only while the value is
        // false. showToolTip is ANDed with its own previous value, so after one false arrives it
        // stays false for the life of this view model; for example, true then false then true
        // leaves it false.
        viewModelScope.launch {
            val flow = accountRepo.userLiveData().asFlow().distinctUntilChanged()
            flow.collectLatest { isEligible ->
                setRefreshState(
                    refreshState.copy(
                        enableSwipeRefresh = !isEligible,
                        showToolTip = refreshState.showToolTip && isEligible
                    )
                )
            }
        }
    }

    /**
     * Built with this view model. After a successful SSN submit its last date is set to null.
     */
    internal val listener = HistoryPagingSource(this)
    //endregion

    //region callbacks
    fun isUserSsnRequired(): Boolean = accountRepo.isSsnRequired()

    /**
     * The result argument is ignored, and every call just hides the snackbar.
     */
    fun onSnackbarDismissed(result: SnackbarResult) =
        setSnackBarState(snackBarState.copy(isVisible = false))

    /**
     * requestInAppReview runs first. The next two calls only launch child coroutines, so
     * collectUIState starts without waiting for them to finish.
     */
    fun loadAccountHistory(inAppReviewProvider: InAppReviewProvider) {
        viewModelScope.launch {
            requestInAppReview(inAppReviewProvider)
            collectFrozenWager()
            collectWaitingRoom()
            collectUIState()
        }
    }

    fun onDisclaimerAction(action: AlertDialogState.Companion.DialogButton, requestId: String) =
        setDisclaimerState(
            disclaimerState.copy(
                isVisible = false
            )
        )

    /**
     * The loading flag brackets the suspend fetch, so the refresh indicator is shown only until
     * fetchTodaysTransactions returns.
     */
    fun onSwipeRefresh() {
        viewModelScope.launch {
            setRefreshState(refreshState.copy(swipeRefreshLoading = true))
            fetchTodaysTransactions()
            setRefreshState(refreshState.copy(swipeRefreshLoading = false))
        }
    }

    fun showDisclaimerDialog() = setDisclaimerState(
        disclaimerState.copy(
            isVisible = true,
            title = R.string.account_history_wagers_disclaimer_title,
            text = R.string.account_history_wagers_disclaimer,
            negativeButtonText = null
        )
    )

    /**
     * Clears any open snackbar, then shows a spinner on the submit button while the shared
     * defaults check and submit the digits.
     */
    fun onSubmitSSNClick(first5: String) {
        onSnackbarDismissed(SnackbarResult.Dismissed)
        viewModelScope.launch {
            setSummaryState(
                summaryState.copy(
                    submitButtonState = summaryState.submitButtonState.copy(
                        loading = true
                    )
                )
            )
            val result = WagerTransactionViewModelDefaults.submitSsnIfValid(this@AccountHistoryViewModel, first5)
            if (!result.success) {
                // If a retry is still allowed, the plain error text is shown. If not, the
                // second-attempt text is shown with the default contact method filled in.
                val message =
                    if (WagerTransactionViewModelDefaults.canRetrySsn(this@AccountHistoryViewModel)) getApp().getString(R.string.account_history_ssn_update_error)
                    else getApp().getString(
                        R.string.account_history_ssn_update_error_second_attempt,
                        getApp().getString(ContactMethod.default.contactResID)
                    )
                setSnackBarState(snackBarState.withError(errorMessage = message))
            } else {
                listener.setLastDate(null)
                ssnRepo.refreshSsnStatus()
            }
            // After the submit the spinner stops, and the button stays enabled only while another
            // try is allowed, which also holds after a success.
            setSummaryState(
                summaryState.copy(
                    submitButtonState = summaryState.submitButtonState.copy(
                        enable = WagerTransactionViewModelDefaults.canRetrySsn(this@AccountHistoryViewModel),
                        loading = false
                    )
                )
            )
        }
    }

    fun onCopyWagerClick(){
        // Once a navigation to the program is pending, further taps are ignored, so it is not
        // requested twice. With no open transaction nothing happens.
        if(programActionFlow.value.navigateToProgram) return
        transactionState.transaction?.let { transaction ->
            viewModelScope.launch {
                programActionFlow.value = WagerTransactionViewModelDefaults.copyWager(this@AccountHistoryViewModel, transaction)
            }
        }
    }

    fun showFilter() {
        filterFlow.value = filterFlow.value.copy(launchPicker = true)
    }

    fun hideFilter() {
        filterFlow.value = filterFlow.value.copy(launchPicker = false)
    }

    fun onDateSelected(date: Date) {
        // A future date, or a date before the earliest available one, is dropped without any
        // feedback. A valid date restarts the pipeline set up in collectUIState.
        if (date > now() || date < minDate) return
        viewModelScope.launch {
            selectedDateFlow.value = date
        }
    }

    fun onDetailsClick(
        transaction: AccountTransaction,
        scrollStateIndex: Int,
        scrollStateOffset: Int
    ) {
        // Only one details sheet can be open at a time, so a second tap does nothing until
        // resetBet closes the first.
        if (transactionState.show) return
        onSnackbarDismissed(SnackbarResult.Dismissed)
        // The bet button is shown only for a wager that is neither open nor frozen. Its text is
        // share for a bet-share transaction and bet again otherwise, and onBetAgainClick checks
        // that text to tell the two apart.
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
        // Saves the list scroll position in the refresh state, kept there while the sheet is open.
        setRefreshState(
            incoming = refreshState.copy(
                firstVisibleItemIndex = scrollStateIndex,
                firstVisibleItemScrollOffset = scrollStateOffset
            )
        )
        // A receipt is fetched only for wagers, and it is written into the state that holds the
        // sheet at the moment the fetch returns.
        if (transaction.isWager)
            detailsJob = viewModelScope.launch {
                val details = WagerTransactionViewModelDefaults.fetchTransactionReceipt(this@AccountHistoryViewModel, transaction)
                setTransactionState(
                    transactionState.copy(
                        finishOrder = details
                    )
                )
            }
    }

    fun dismissCancelWager() = setCancelWagerState(
        cancelWagerActionState.copy(
            showCancelWagerView = false
        )
    )

    fun onCancelWagerClick() {
        // The transaction is captured before the cancel state changes, and the handler receives
        // that captured value.
        val currentTransaction = transactionState
        setCancelWagerState(
            cancelWagerActionState.onCancelWagerState
        )
        // CancelWagerHandler runs as the coroutine body, with this view model as its target.
        viewModelScope.launch(block = CancelWagerHandler(currentTransaction, this))
    }

    fun onVideoClose() {
        videoActionFlow.value = VideoActionState(null, false, false)
    }

    fun onActionSelected(action: BetMenuAction, locationProvider: LocationProvider) {
        // Each menu entry goes to its own handler, and any other action is ignored.
        when(action){
            BetMenuAction.BET_ACTION -> checkLocationThenBet(locationProvider)
            BetMenuAction.PROGRAM -> onProgramClick()
            BetMenuAction.COPY -> onCopyWagerClick()
            BetMenuAction.CANCEL -> showCancelWagerDialog()
            BetMenuAction.VIDEO -> onVideoClick()
            else -> { }
        }
    }

    /**
     * Empties every share field and stops the bet button spinner, so a failed or finished share
     * does not leave a share sheet or spinner waiting.
     */
    fun resetShareState() {
        setBetShareState(
            betShareState.copy(
                betShareUrl = String.Empty,
                launchShareSheet = false,
                usersName = String.Empty,
                betAmount = BigDecimal.ZERO,
                sharePrice = BigDecimal.ZERO,
                trackName = String.Empty
            )
        )
        setTransactionState(
            transactionState.copy(
                betAction = transactionState.betAction.copy(
                    loading = false
                )
            )
        )
    }

    /**
     * Does nothing when no sheet is open. For wagers it first cancels both jobs and clears the
     * cancel, share and bet-again error states. Every closed sheet is then replaced by a fresh
     * state with no transaction and an empty finish order.
     */
    fun resetBet() {
        if (!transactionState.show) return
        if (transactionState.transaction?.isWager == true) {
            detailsJob?.cancel()
            locationJob?.cancel()
            setCancelWagerState(cancelWagerActionState.enabledState)
            dismissCancelWager()
            resetShareState()
            setBetAgainErrorState(BetAgainActionErrorState())
        }
        setTransactionState(
            TransactionDetailsState(
                show = false,
                transaction = null,
                finishOrder = String.Empty
            )
        )
    }

    /**
     * Clears the error, makes the bet button usable again, and then closes the whole sheet through
     * resetBet.
     */
    fun onBetAgainErrorDismiss() {
        setBetAgainErrorState(betAgainErrorState.copy(error = null, fundsNeeded = null))
        setTransactionState(
            transactionState.copy(
                betAction = transactionState.betAction.copy(
                    enable = true,
                    loading = false
                )
            )
        )
        resetBet()
    }

    fun onErrorDismiss() = setRefreshState(refreshState.copy(showError = false))

    fun onSummaryToggle() = setSummaryState(summaryState.toggleExpanded())

    val wagerState: BetAgainActionErrorState
        get() = betAgainErrorState

    fun onWagerErrorDismissed() = onBetAgainErrorDismiss()

    fun onLoginSuccess() = setRefreshState(refreshState.copy(launchLogin = false))

    fun onScreenshotShareClicked() = resetShareState()
    //endregion

    //region launch
    private fun onVideoClick() {
        // While a stream is loading or already open, further taps are ignored.
        if (videoActionFlow.value.isLoading || videoActionFlow.value.launchVideo) return
        transactionState.transaction?.let { transaction ->
            viewModelScope.launch {
                videoActionFlow.value =
                    videoActionFlow.value.copy(
                        isLoading = true
                    )
                val data = WagerTransactionViewModelDefaults.fetchVideoStream(this@AccountHistoryViewModel, transaction, transaction.isTodaysTransactions)
                // A missing result or a blank URL shows the playback error and clears the video
                // state. Otherwise the stream is stored on the transaction state and the video is
                // launched.
                videoActionFlow.value =
                    if (data == null || data.streamUrl.isBlank()) {
                        setSnackBarState(
                            snackBarState.withError(
                                errorMessage = getApp().getString(R.string.video_playback_error)
                            )
                        )
                        videoActionFlow.value.copy(null, false, false)
                    } else {
                        setTransactionState(
                            transactionState.copy(videoData = data)
                        )
                        // The analytics event is logged only for live streams, not for replays.
                        if (data.streamType == StreamType.LIVE)
                            eventManager.logEvent(event = AnalyticsEvent.VideoLiveStream())
                        videoActionFlow.value.copy(data, true, false)
                    }
            }
        }
    }

    internal suspend fun onShareBetClick(
        ssn: String,
        winnings: BigDecimal,
        returnedAmount: BigDecimal,
        requestId: String
    ) {
        // The share event is logged before the URL is fetched, so it is recorded even when the
        // fetch returns nothing.
        eventManager.logEvent(event = AnalyticsEvent.BetShareShare())
        WagerTransactionViewModelDefaults.fetchBetShareUrl(this, ssn).let { formatString ->
            when {
                // A blank result is treated as a failure: an error snackbar is shown and the bet
                // button spinner stops.
                formatString.isBlank() -> {
                    setSnackBarState(
                        snackBarState.withError(
                            errorMessage = getApp().getString(R.string.share_bet_error_message)
                        )
                    )
                    setTransactionState(
                        transactionState.copy(
                            betAction = transactionState.betAction.copy(
                                loading = false
                            )
                        )
                    )
                }
                else -> setBetShareState(
                    betShareState.copy(
                        betShareUrl = formatString,
                        launchShareSheet = true,
                        usersName = accountRepo.userInfo?.let { formatDisplayName(it) }
                            ?: String.Empty,
                        betAmount = winnings,
                        sharePrice = returnedAmount,
                        trackName = requestId
                    )
                )
            }
        }
    }

    private fun onProgramClick() {
        transactionState.transaction?.let { transaction ->
            if (raceResultsActionFlow.value.navigateToRaceResults || programActionFlow.value.navigateToProgram) return
            if (!!transaction.isOpenWager) eventManager.logEvent(event = AnalyticsEvent.ResultsReplaysAccountHistory())
            // A transaction from today, or one that is not an open wager, goes to the program. An
            // open wager from an earlier day goes to race results instead.
            if (transaction.isTodaysTransactions || !transaction.isOpenWager)
                programActionFlow.value = WagerTransactionViewModelDefaults.buildWagerActionState(this, transaction)
            else
                raceResultsActionFlow.value = WagerTransactionViewModelDefaults.buildFundingActionState(this, transaction)
        }
    }

    private fun checkLocationThenBet(locationProvider: LocationProvider) {
        // The button is disabled and set to loading before the job starts, so a second tap returns
        // at the first check. Without a transaction there is nothing to bet on.
        if (transactionState.betAction.loading) return
        val transaction = transactionState.transaction ?: return
        var currentAction = transactionState.betAction
        currentAction = currentAction.copy(
            enable = false,
            loading = true
        )
        setTransactionState(transactionState.copy(betAction = currentAction))
        // The handler is invoked with the new coroutine scope, and the job is kept so that
        // resetBet can cancel it.
        locationJob = viewModelScope.launch {
            BetActionClickHandler(transaction, this@AccountHistoryViewModel, locationProvider)(this)
        }
    }

    private fun showCancelWagerDialog() = setCancelWagerState(
        cancelWagerActionState.copy(
            showCancelWagerView = true
        )
    )
    //endregion

    //region setters
    internal fun setSnackBarState(incoming: SnackbarState) {
        snackBarStateHolder.value = incoming
    }

    private fun setTransactionState(state: TransactionDetailsState) {
        transactionStateHolder.value = state
    }

    private fun setDisclaimerState(state: AlertDialogState) {
        disclaimerStateHolder.value = state
    }

    private fun setCancelWagerState(state: CancelWagerActionState) {
        cancelWagerActionStateHolder.value = state
    }

    internal fun setRefreshState(incoming: AccountHistoryUIState) {
        refreshStateHolder.value = incoming
    }

    internal fun setSummaryState(incoming: SSNCollectionViewState) {
        summaryStateHolder.value = incoming
    }

    internal fun setHasLoaded(hasLoaded: Boolean) {
        hasLoadedStateHolder.value = hasLoaded
    }

    private fun setBetAgainErrorState(state: BetAgainActionErrorState) {
        betAgainErrorStateHolder.value = state
    }

    private fun setBetShareState(state: BetShareActionState) {
        betShareStateHolder.value = state
    }

    /**
     * Launches the collector and returns at once. hasLoaded then follows the latest waiting-room
     * value for as long as viewModelScope lives.
     */
    private suspend fun collectWaitingRoom() {
        viewModelScope.launch {
            ssnRepo.waitingRoomLiveData().asFlow().collectLatest {
                setHasLoaded(it)
            }
        }
    }

    private fun collectFrozenWager() {
        // The attempt count is reset before canRetrySsn is evaluated, so the flag passed to the
        // repository comes from a fresh count.
        ssnAttempts = 0
        viewModelScope.launch {
            ssnRepo.collectFrozenWager(canSubmitSSN = WagerTransactionViewModelDefaults.canRetrySsn(this@AccountHistoryViewModel))
        }
        // This runs alongside the launch above, and FrozenWagerCollector handles each UI state the
        // repository emits.
        viewModelScope.launch {
            ssnRepo.getUiStateFlow().collectLatest(FrozenWagerCollector(this@AccountHistoryViewModel))
        }
    }

    // The review prompt is only requested when arriving from a successful wager
    private fun requestInAppReview(provider: InAppReviewProvider) {
        // If the key is missing the value is false, so no review is requested; when the key is
        // present, the current selected date goes to the provider.
        val shouldLaunch = savedStateHandle.get<Boolean>("fromWagerSuccess") ?: false
        if (!shouldLaunch) return
        viewModelScope.launch {
            provider.launchInAppReviewFlow(selectedDateFlow.value)
        }
    }

    private suspend fun collectUIState() {
        viewModelScope.launch {
            // transformLatest drops the pager for the previous date as soon as a new date is
            // selected, so only the latest date's transactions reach the refresh state. The window
            // runs from clampDate(date) to date; the pager's mediator fetches it.
            selectedDateFlow.transformLatest(FlatMapLatestTransform(this@AccountHistoryViewModel))
                .collectLatest(UiStateCollector(this@AccountHistoryViewModel))
        }
    }

    /**
     * A bet-share transaction never places a bet again from here.
     */
    internal suspend fun onBetAgainClick(transaction: AccountTransaction, locationProvider: LocationProvider) {
        if (transactionState.betAction.buttonText == R.string.bet_details_share_bet_button_text) return
        try{
            WagerTransactionViewModelDefaults.betAgain(this, transaction, locationProvider)
            setSnackBarState(
                SnackbarState(
                    message = R.string.wager_submit_status_success,
                    actionLabel = null,
                    isVisible = true,
                    isSuccess = true
                )
            )
            // On success a success snackbar is shown and the sheet is closed.
            resetBet()
        } catch (ex: WagerException) {
            when (ex.errorType) {
                // These four errors keep the sheet open and are shown through the bet-again error
                // state, together with the amount from the exception. Any other WagerException
                // shows its message with an OK action and closes the sheet. Exceptions of other
                // types are not caught here.
                WagerErrors.LOCATION_NOT_ALLOWED,
                WagerErrors.LOCATION_SETTING_ERROR,
                WagerErrors.INSUFFICIENT_FUNDS,
                WagerErrors.RUNNER_UNAVAILABLE -> {
                    setBetAgainErrorState(
                        BetAgainActionErrorState(ex.errorType, ex.amount)
                    )
                }
                else -> {
                    setSnackBarState(
                        SnackbarState(
                            message = ex.errorType.displayMessage,
                            actionLabel = R.string.ok_action,
                            isVisible = true,
                            isSuccess = false
                        )
                    )
                    resetBet()
                }
            }
        }
    }
    //endregion

    //region private functions
    // Start of the fetch window, never earlier than the earliest available date
    internal fun clampDate(date: Date): Date {
        // Example: with 7 days to fetch and a date on the 10th, the start is the 3rd. If the
        // earliest date is the 5th, the 5th is returned instead.
        var startDate = date.addDays(-ssnRepo.getDaysToFetch())
        if (startDate < ssnRepo.getEarliestDate())
            startDate = ssnRepo.getEarliestDate()
        return startDate
    }

    // After a cancel, a bet again or an SSN update (the shared defaults call it), today's
    // transactions are fetched again, so the list shows the change.
    override suspend fun resetSsnState() = fetchTodaysTransactions()

    /**
     * The SSN is saved exactly when the user is required to provide one.
     */
    override fun shouldSaveSsn(): Boolean = isUserSsnRequired()

    /**
     * Does not wait for any outcome: it resets the attempt count and reports success right away.
     */
    override suspend fun awaitSsnOutcome(): SubmitSsnResult {
        ssnAttempts = 0
        return SubmitSsnResult(true)
    }

    /**
     * Fetches the account id from the track repository first, because the transaction fetch needs
     * it.
     */
    suspend fun fetchTodaysTransactions() {
        val id = trackRepository.fetchAccountId()
        ssnRepo.fetchTodaysTransactions(id)
    }

    private fun getApp(): Application = getApplication()
    //endregion

}
