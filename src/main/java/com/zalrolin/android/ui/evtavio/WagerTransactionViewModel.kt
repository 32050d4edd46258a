/*
 * Supplies default implementations for actions on an account transaction: placing the same wager
 * again, cancelling, copying, sharing, fetching a receipt or video, and submitting an SSN. Each
 * helper takes the view model as a parameter and reaches repositories and SSN state through this
 * interface, so the implementing class provides them. A successful wager placement, a successful
 * cancellation and onSubmitSSNSuccess each call resetSsnState. The navigation builders share
 * resolveDisplayInfo, which picks either the wagered race or the payout race. Each SSN submission
 * increments ssnAttempts before the repository call, and onSubmitSSNSuccess sets it back to zero.
 */
package com.zalrolin.android.ui.evtavio

import account.models.AccountTransaction
import account.models.toAccountTransaction
import account.models.toQuickBet
import account.models.SubmitSsnResult
import account.models.UserInfo
import analytics.EventManager
import analytics.LogCategory
import app.bet.CancelWagerResult
import app.bet.Wager
import app.race.VideoStreamData
import app.repositories.AccountHistoryRepository
import app.repositories.FundingRepository
import app.repositories.UserRepository
import app.repositories.VideoRepository as VideoStreamRepository
import app.repositories.WagerRepository as WagerTransactionRepository
import app.util.DateUtils
import app.util.getEmpty
import app.util.normalize
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.bravotra.toJson
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.WagerException
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogData
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.supervisorScope

/**
 * Shared logic for wager-related transaction flows (bet again, cancel,
 * SSN submission, video, share).
 */
interface WagerTransactionViewModel {
    val eventManager: EventManager
    val wagerTransactionRepo: WagerTransactionRepository
    val accountRepo: UserRepository
    val fundingRepo: FundingRepository
    val videoStreamRepo: VideoStreamRepository
    val ssnRepo: AccountHistoryRepository
    val trackRepository: TrackRepository
    /**
     * Incremented by every submitSSN call, whether or not it succeeds, and set to 0 by
     * onSubmitSSNSuccess. canRetrySsn compares it with 2.
     */
    var ssnAttempts: Int

    suspend fun resetSsnState()

    /**
     * Gates SSN submission, is passed to the repository as canSubmitSSN, and becomes
     * shouldShowDialog on every failure result.
     */
    fun shouldSaveSsn(): Boolean
    /**
     * Called only after the repository reports that an outcome was shown.
     */
    suspend fun awaitSsnOutcome(): SubmitSsnResult

    object WagerTransactionViewModelDefaults {
        /**
         * A conversion failure is logged with the transaction's wager, funding and adjustment
         * flags, then rethrown as an INVALID_WAGER WagerException, so a caller only has to handle
         * WagerException. Precondition: wagerAmount must be non-null, because the !! throws
         * otherwise.
         */
        suspend fun betAgain(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction,
            locationProvider: LocationProvider
        ) {
            val wager = try {
                transaction.toAccountTransaction()
            } catch (e: IllegalArgumentException) {
                viewModel.eventManager.logError(
                    e,
                    LogCategory.TRANSACTION,
                    mapOf(
                        "transactionIsWager" to transaction.isWager,
                        "transactionIsFunding" to transaction.isFunding,
                        "transactionIsAdjustment" to transaction.isAdjustment
                    )
                )
                throw WagerException(
                    null,
                    errorType = WagerErrors.INVALID_WAGER,
                    cause = e
                )
            }

            try {
                submitWager(viewModel, wager, transaction.wagerAmount!!, locationProvider)
            } catch (e: WagerException) {
                viewModel.eventManager.logError(e)
                throw e
            }
        }

        suspend fun cancelWager(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction
        ): CancelWagerResult {
            // The cancel result is returned whether or not it succeeded, but SSN state is reset
            // only on success.
            val result = viewModel.wagerTransactionRepo.cancelWager(transaction)
            if (result.success) {
                viewModel.resetSsnState()
            }
            return result
        }

        suspend fun copyWager(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction
        ): ProgramActionState {
            // Uses the resolved code and race, so the copied quick bet targets the payout race
            // whenever resolveDisplayInfo picks it.
            val (brisCode, raceNumber, trackName) = resolveDisplayInfo(viewModel, transaction)

            // If serialization fails, the error is logged and quickBet becomes null, but
            // navigation to the program is still requested.
            val serializedWager = try {
                transaction.toQuickBet(brisCode, raceNumber).toJson()
            } catch (ex: Exception) {
                viewModel.eventManager.logError(ex, LogCategory.WAGER, mapOf("AccountTransaction" to transaction))
                null
            }

            return ProgramActionState(
                quickBet = serializedWager,
                navigateToProgram = true,
                brisCode = brisCode,
                trackType = transaction.trackType,
                raceNumber = raceNumber,
                trackName = trackName
            )
        }

        suspend fun fetchBetShareUrl(
            viewModel: WagerTransactionViewModel,
            betSlipId: String
        ): String {
            val shareUrlTemplate = viewModel.wagerTransactionRepo.fetchBetShareUrl()
            // Every "[BSID]" placeholder is replaced with the slip id; for example, template
            // "s?id=[BSID]" with id "A1" gives "s?id=A1". A blank template gives an empty string.
            return if (shareUrlTemplate.isNotBlank()) {
                shareUrlTemplate.replace("[BSID]", betSlipId)
            } else String.getEmpty()
        }

        suspend fun fetchTransactionReceipt(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction
        ): String {
            // Don't fetch receipt for future wagers (unless they are frozen)
            if (transaction.futureWager && !transaction.isFrozenWager) {
                return String.getEmpty()
            }

            // A receipt needs an atab code, a race number and a non-blank event date. If any is
            // missing, the result is empty instead of a repository call.
            val atab = transaction.atabCode
            if (atab.isNullOrBlank() || transaction.raceNumber == null || transaction.eventDate.isBlank()) {
                return String.getEmpty()
            }
            return viewModel.ssnRepo.fetchFinishOrder(atab, transaction.raceNumber, transaction.eventDate)
        }

        suspend fun fetchVideoStream(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction,
            isLive: Boolean
        ): VideoDialogData? {
            // A null result means no video dialog, either because the toggle is off or because
            // fetchStream found no stream.
            if (!FeatureToggles.SHOW_VIDEO.enabled) return null
            val stream = fetchStream(viewModel, transaction, isLive) ?: return null
            val parsedDate = DateUtils.parseIsoDate(transaction.eventDate)
            val formattedDate = parsedDate?.let { DateUtils.formatDate(it, "MMMM dd, yyyy") }
            // A replay title is the track name plus the event date as "MMMM dd, yyyy", or the bare
            // track name if the date fails to parse. A live title appends " - Live".
            val title = when (stream.streamType) {
                StreamType.REPLAY -> if (formattedDate != null) transaction.trackName + " - " + formattedDate else transaction.trackName
                StreamType.LIVE -> transaction.trackName + " - " + "Live"
            }
            // Only replays get a description, which shows the race number. Live streams get null.
            val description = when (stream.streamType) {
                StreamType.REPLAY -> "Race ${transaction.raceNumber}"
                StreamType.LIVE -> null
            }
            return VideoDialogData(stream.streamUrl, stream.streamType, title, description)
        }

        /**
         * True after 0 or 1 attempts, false from the second attempt on.
         */
        fun canRetrySsn(viewModel: WagerTransactionViewModel): Boolean = viewModel.ssnAttempts < 2

        /**
         * Same target as copyWager, but without a quick bet, so no serialization happens here.
         */
        fun buildWagerActionState(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction
        ): ProgramActionState {
            val (brisCode, raceNumber, trackName) = resolveDisplayInfo(viewModel, transaction)

            return ProgramActionState(
                navigateToProgram = true,
                brisCode = brisCode,
                trackType = transaction.trackType,
                raceNumber = raceNumber,
                trackName = trackName
            )
        }

        fun buildFundingActionState(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction
        ): ProgramActionState {
            // Funding navigation opens race results for the event date, so the resolved track name
            // is discarded.
            val (brisCode, raceNumber, _) = resolveDisplayInfo(viewModel, transaction)

            return ProgramActionState(
                navigateToRaceResults = true,
                raceDate = transaction.eventDate,
                brisCode = brisCode,
                trackType = transaction.trackType,
                raceNumber = raceNumber
            )
        }

        /**
         * Returns (track code, race number, track name). Example: payout code "ABC", payout race
         * 5, payout date on or before the current race date gives ("ABC", 5, name). The name is
         * kept only when "ABC" equals the transaction's brisCode and is empty otherwise. A null
         * code becomes an empty string and a null race becomes 0.
         */
        private fun resolveDisplayInfo(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction
        ): Triple<String, Int, String> {
            val payoutDate = transaction.payoutRaceDate?.let { DateUtils.parseIsoDate(it) }
            // Uses the track repository's race date, falling back to now when that date is absent
            // or does not parse.
            val currentRaceDate = viewModel.trackRepository.getRaceDate()?.let {
                DateUtils.parseIsoDate(it)
            } ?: DateUtils.now()

            // The payout race is used only when its code, race number and parsable date all exist
            // and that date is not after the current race date. Otherwise, for example with a
            // payout date in the future, the wagered race is used.
            val showWinner = !transaction.payoutTrackBrisCode.isNullOrBlank() &&
                transaction.payoutRaceNumber != null &&
                payoutDate != null &&
                payoutDate <= currentRaceDate

            val brisCode = if (showWinner) transaction.payoutTrackBrisCode else transaction.brisCode
            val raceNumber = if (showWinner) transaction.payoutRaceNumber else transaction.raceNumber
            val trackName = when {
                !showWinner -> transaction.trackName
                transaction.payoutTrackBrisCode == transaction.brisCode -> transaction.trackName
                else -> String.getEmpty()
            }

            return Triple(brisCode ?: String.getEmpty(), raceNumber ?: 0, trackName)
        }

        /**
         * A future wager gets a live stream only when isLive is set, and a future wager without
         * isLive gets null. Any non-future wager gets a replay whatever isLive is, with the race
         * number defaulting to 1.
         */
        private suspend fun fetchStream(
            viewModel: WagerTransactionViewModel,
            transaction: AccountTransaction,
            isLive: Boolean
        ): VideoStreamData? = when {
            transaction.futureWager && isLive -> {
                viewModel.videoStreamRepo.fetchLiveStream(transaction.brisCode, transaction.trackType)
            }
            !transaction.futureWager -> {
                viewModel.videoStreamRepo.fetchReplayStream(
                    transaction.brisCode,
                    transaction.trackType,
                    transaction.raceNumber ?: 1,
                    transaction.eventDate
                )
            }
            else -> null
        }

        /**
         * A failure result never carries success. Whether a dialog shows depends on shouldSaveSsn
         * at the moment of failure.
         */
        private fun buildSsnFailure(viewModel: WagerTransactionViewModel): SubmitSsnResult =
            SubmitSsnResult(success = false, shouldShowDialog = viewModel.shouldSaveSsn())

        /**
         * Clears the attempt counter so that canRetrySsn allows retries again, then resets SSN
         * state.
         */
        suspend fun onSubmitSSNSuccess(viewModel: WagerTransactionViewModel): SubmitSsnResult {
            viewModel.ssnAttempts = 0
            viewModel.resetSsnState()
            return SubmitSsnResult(success = true)
        }

        private suspend fun submitSSN(viewModel: WagerTransactionViewModel, ssn: String): SubmitSsnResult {
            // The attempt is counted before the request, so network failures also count toward the
            // canRetrySsn limit.
            viewModel.ssnAttempts++
            return try {
                // A false return means no outcome was shown and becomes a failure. Only
                // CdiNetworkException is turned into a failure, and any other exception
                // propagates.
                val outcomeShown = viewModel.ssnRepo.submitSSN(ssn, canSubmitSSN = viewModel.shouldSaveSsn())
                if (!outcomeShown) buildSsnFailure(viewModel)
                else viewModel.awaitSsnOutcome()
            } catch (e: CdiNetworkException) {
                buildSsnFailure(viewModel)
            }
        }

        suspend fun submitSsnIfValid(viewModel: WagerTransactionViewModel, ssn: String): SubmitSsnResult {
            val trimmed = ssn.trim()
            // The input must be exactly 5 characters after trimming: " 12345 " passes, but "1234"
            // fails without incrementing ssnAttempts.
            return if (trimmed.length != 5 || !viewModel.shouldSaveSsn()) {
                buildSsnFailure(viewModel)
            } else {
                submitSSN(viewModel, trimmed)
            }
        }

        private suspend fun submitWager(
            viewModel: WagerTransactionViewModel,
            wager: Wager,
            intendedAmount: BigDecimal,
            locationProvider: LocationProvider
        ) {
            // Read before the wager is placed. A null user gives a null geo-check flag and an
            // empty state.
            val userInfo: UserInfo? = viewModel.accountRepo.getUserInfo()

            // Runs inside supervisorScope, so the failure of one child does not cancel the other,
            // and the WagerException from await reaches the catch below.
            supervisorScope {
                // The balance is fetched in parallel with placement so that it is ready if the
                // wager fails for insufficient funds.
                val balanceAsync = async { viewModel.fundingRepo.fetchAccountBalance() }
                try {
                    val wagerAsync = async {
                        viewModel.wagerTransactionRepo.placeWager(
                            userInfo?.isWagerGeoCheck,
                            userInfo?.state ?: String.getEmpty(),
                            wager,
                            locationProvider
                        )
                    }
                    wagerAsync.await()
                    balanceAsync.cancelAndJoin() // balance is only needed when funds are insufficient
                    // Reached only after the wager succeeded and the balance fetch was cancelled
                    // and finished.
                    viewModel.resetSsnState()
                } catch (e: WagerException) {
                    if (e.errorType == WagerErrors.INSUFFICIENT_FUNDS) {
                        // The shortfall is the intended amount minus the balance; for example, 20
                        // intended with a balance of 5 sets amount to 15. A null balance counts as
                        // zero, so amount equals the intended amount.
                        val balance = balanceAsync.await() ?: BigDecimal.ZERO.normalize()
                        e.amount = intendedAmount.subtract(balance)
                        throw e
                    }
                    // For any other wager error, the balance fetch is cancelled and awaited before
                    // the exception is rethrown.
                    balanceAsync.cancelAndJoin()
                    throw e
                }
            }
        }
    }
}
