package account.models

import analytics.EventManager
import app.util.RunnerFormatter
import app.util.capitalize
import app.util.format
import app.util.DateUtils.formatIsoDate
import app.util.getEmpty
import app.util.normalize
import app.util.orDefault
import app.util.parse
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.BetsTransactionResponse
import com.zalrolin.android.data.network.models.TodayWager
import java.math.BigDecimal
import java.util.Date

/**
 * Represents a transaction from the user's account history or today's wagers.
 */

data class AccountTransaction(
    val transactionId: String,        // Unique ID
    val transactionType: String,      // e.g. "wager", "funding", "adjustment"
    val serverTransactionType: String,// Server-reported type
    val serverTransactionId: String,  // Server-side ID
    val atabCode: String?,
    val raceNumber: Int?,
    val title: String,                // Display title, e.g. track name
    val subTitle: String,             // Display subtitle, e.g. "Race 3"
    val amount: BigDecimal,           // Primary transaction amount
    val wagerAmount: BigDecimal?,
    val status: String,               // Display status
    val pending: Boolean,             // True for unsettled wagers, false otherwise
    val isTodaysTransactions: Boolean,// Indicates if transaction relates to today
    val transactionDate: Long,        // Transaction timestamp
    val eventDate: String,
    val dateFetched: Long,            // When this transaction was pulled from the server
    val runners: String? = null,
    val displayRunners: String? = null,
    val betType: BetTypes? = null,
    val brisCode: String = String.getEmpty(),
    val trackType: TrackType = TrackType.Thoroughbred,
    val trackName: String = String.getEmpty(),
    val wagerTotal: BigDecimal = BigDecimal.ZERO,
    val refundAmount: BigDecimal = BigDecimal.ZERO,
    val payout: BigDecimal = BigDecimal.ZERO,
    val frozenWager: Boolean = false,
    val nextPage: Int?,
    val futureWager: Boolean = false,
    val payoutTrackBrisCode: String? = null,
    val payoutRaceDate: String? = null,
    val payoutRaceNumber: Int? = null,
    val payoutTrackAtabCode: String? = null,
    val cancelAllowed: Boolean? = false,
    val isBetShare: Boolean = false,
    val betShareId: String = String.getEmpty(),
    val isCaptain: Boolean = false,
    val participantCost: BigDecimal = normalize(BigDecimal.ZERO),
    val pricePerShare: BigDecimal = normalize(BigDecimal.ZERO),
    val betShareCost: BigDecimal = normalize(BigDecimal.ZERO),
    val participantShares: String = String.getEmpty(),
    val betShareNumberOfShares: String = String.getEmpty(),
)  {
    // Bet type abbreviation, followed by the modifier name when the runners carry one
    val betTypeLabel: String by lazy {
        val type = betType
        if (type != null && type.abbreviation.isNotBlank()) {
            val runners = runners
            if (!runners.isNullOrBlank()) {
                val modifier = RunnerFormatter.parseSelection(type, runners).first

                // A modifier is appended only when both its name and code are non-blank. Otherwise
                // the label is the plain abbreviation.
                if (!modifier?.name.isNullOrBlank() && !modifier?.code.isNullOrBlank()) {
                    "${type.abbreviation} ${modifier?.name}"
                } else {
                    type.abbreviation
                }
            } else {
                // With no runners there is no label at all, even when a bet type is known.
                String.getEmpty()
            }
        } else {
            String.getEmpty()
        }
    }

    /**
     * Local formatted amount for display.
     */
    val formattedAmount: String
        get() = format(amount, true, true)

    /**
     * Local formatted payout for display, or "-" when there is no positive payout.
     */
    val payoutText: String
        get() = if (payout > normalize(BigDecimal.ZERO)) {
            // A zero or negative payout displays as "-".
            format(payout)
        } else {
            "-"
        }

    // These literals must match the transactionType strings set by the converters. Wagers built
    // here always use "wager".
    val isWager: Boolean get() = transactionType == "wager"
    val isFunding: Boolean get() = transactionType == "funding"
    val isAdjustment: Boolean get() = transactionType == "adjustment"

    /**
     * True for wagers flagged as frozen.
     */
    val isFrozenWager: Boolean get() = isWager && frozenWager

    /**
     * True for wagers that are no longer pending and have a positive amount.
     */
    val isOpenWager: Boolean get() = isWager && !pending && amount > BigDecimal.ZERO

    companion object {

        /**
         * Calculates net payout, factoring refunds, negative transactions, etc.
         */
        fun calculateNetPayout(
            payout: BigDecimal,
            refundAmount: BigDecimal,
            wagerTotal: BigDecimal,
            pending: Boolean
        ): BigDecimal {
            // Negates the stake, so a wagerTotal of 10 becomes -10 and the refund branches below
            // can add to it.
            val negativeWager = normalize(normalize(BigDecimal(-1)) * wagerTotal)
            val hasPayout = payout > normalize(BigDecimal.ZERO)

            // Branch order matters: the pending-with-refund case has to be tested before the plain
            // pending case, or a pending refund would be missed.
            return when {
                // For pending bets with refunds (bets not completed yet)
                pending && refundAmount > normalize(BigDecimal.ZERO) -> {
                    negativeWager.add(refundAmount)
                }
                // For pending bets with no refund (bets not completed yet)
                pending -> {
                    // A pending bet with no refund yields the stake as a negative amount, like
                    // the losing branch.
                    negativeWager
                }
                // For completed bets with no payout (losing bets)
                !hasPayout -> {
                    // A losing bet nets the refund minus the stake. A stake of 10 with a refund of
                    // 4 gives -6, and a full refund gives 0.
                    negativeWager.add(refundAmount)
                }
                // For completed bets with a payout (winning bets)
                else -> {
                    // A winning bet returns the gross payout as given, without subtracting the
                    // stake.
                    payout
                }
            }
        }

        /**
         * Converts an [AccountHistoryResponse] to a list of [AccountTransaction].
         *
         * @param response The raw history data
         * @param fetchDate The date this response was fetched
         */
        suspend fun fromAccountHistory(
            response: AccountHistoryResponse,
            fetchDate: Date,
            accountId: String,
            eventManager: EventManager,
        ): List<AccountTransaction> {
            // Delegate to the converter class
            return AccountTransactionConverter().convertTransactions(response, fetchDate, accountId, eventManager)
        }

        /**
         * Converts a [BetsTransactionResponse] (today's wagers) to a list of [AccountTransaction].
         *
         * @param response Today's wagers response
         * @param fetchDate The date this response was fetched
         */
        suspend fun fromResponse(
            response: BetsTransactionResponse,
            fetchDate: Date,
        ): List<AccountTransaction> {
            // A null wager list gives an empty result.
            val wagers = response.todaysWagers ?: return emptyList()
            return wagers.map { todayWager ->
                fromWagerTransaction(todayWager, fetchDate)
            }
        }

        private suspend fun fromWagerTransaction(
            wager: TodayWager,
            fetchDate: Date,
        ): AccountTransaction {
            // A missing wager time falls back to the fetch time, so the transaction date and id
            // are always set.
            val datetime = wager.datetime ?: fetchDate.time
            val trackName = wager.trackName ?: String.getEmpty()
            val race = wager.race ?: String.getEmpty()
            val subTitle = "Race $race"

            val refundAmount = orDefault(wager.refundAmount, 0)
            val totalCost = orDefault(wager.totalCost, 0)

            val status = if (wager.status.isNullOrBlank()) {
                String.getEmpty()
            } else {
                val s = when {
                    // Cancellation is checked first, so a cancelled wager whose whole cost was
                    // refunded still shows as cancelled. The server's "canceled" spelling is
                    // mapped to "cancelled".
                    wager.status.equals("canceled", ignoreCase = true) || wager.betShareStatusId.equals("CANCELLED", true) -> "cancelled"
                    // Only a full refund counts as refunded, so a partial refund falls through.
                    // The positive check keeps a zero-cost wager with no refund from showing as
                    // refunded.
                    refundAmount > BigDecimal.ZERO && refundAmount == totalCost -> "refunded"
                    wager.status.equals("paid", ignoreCase = true) -> "complete"
                    else -> "accepted"
                }
                s.capitalize()
            }

            // The status was capitalized above, so these comparisons ignore case. A blank server
            // status gives an empty status, which leaves the wager pending.
            val pending = !status.equals("complete", ignoreCase = true)
                    && !status.equals("refunded", ignoreCase = true)
                    && !status.equals("cancelled", ignoreCase = true)

            // An unrecognised or missing pool type is treated as WIN.
            val betType = BetTypes.fromString(wager.poolType ?: String.getEmpty()) ?: BetTypes.WIN

            // A missing event date falls back to the fetch date in ISO form.
            val eventDate = wager.eventDate ?: formatIsoDate(fetchDate)

            // A non-blank race must be numeric, because toInt throws NumberFormatException
            // otherwise.
            val raceNumber = if (wager.race.isNullOrBlank()) null else wager.race.toInt()

            val brisCode = wager.brisCode ?: String.getEmpty()
            val trackType = TrackType.fromString(wager.trackType)

            val runners = wager.runnersList
            // Only the display selection is kept, and the raw runners list is stored unchanged.
            val (_, selection) = RunnerFormatter.convertToBravotraFormat(
                betType, wager.runnersList ?: String.getEmpty()
            )

            val payoutAmount = orDefault(wager.payoutAmount, 0)
            // The stored payout has the refund taken off: a payout of 25 with a refund of 5 stores
            // 20. The net amount is computed from the payout before the refund is removed.
            val actualPayout = payoutAmount.minus(refundAmount)
            val frozenWager = wager.frozenWager ?: false
            val net = calculateNetPayout(
                payoutAmount, refundAmount, totalCost, pending
            )
            val serialNumber = wager.serialNumber ?: String.getEmpty()
            val ticketNumber = wager.ticketNumber ?: String.getEmpty()
            val serverType = "wager".capitalize()

            // Shared bets are identified by serial number and other wagers by ticket number. When
            // the chosen number is missing, the id becomes "_" followed by the timestamp.
            val stringPoolType = if(wager.betShare == true) {
                serialNumber
            } else {
                ticketNumber
            }

            return AccountTransaction(
                transactionId = "${stringPoolType}_$datetime",
                transactionType = "wager",
                serverTransactionType = serverType,
                serverTransactionId = stringPoolType,
                atabCode = wager.eventCode,
                raceNumber = raceNumber,
                title = trackName,
                subTitle = subTitle,
                amount = net,
                wagerAmount = wager.baseAmount?.let { parse(it) },
                status = status,
                pending = pending,
                isTodaysTransactions = true,
                transactionDate = datetime,
                eventDate = eventDate,
                dateFetched = fetchDate.time,
                runners = runners,
                displayRunners = selection,
                betType = betType,
                brisCode = brisCode,
                trackType = trackType,
                trackName = trackName,
                wagerTotal = totalCost,
                refundAmount = refundAmount,
                payout = actualPayout,
                frozenWager = frozenWager,
                futureWager = wager.futureWager ?: false,
                payoutTrackBrisCode = wager.payoutTrackBrisCode,
                payoutRaceDate = wager.payoutRaceDate,
                payoutRaceNumber = wager.payoutRaceNumber,
                payoutTrackAtabCode = wager.payoutTrackAtabCode,
                cancelAllowed = wager.cancelAllowed,
                isBetShare = wager.betShare ?: false,
                betShareId = wager.betShareId ?: String.getEmpty(),
                isCaptain = wager.betShareCaptain ?: false,
                participantCost = orDefault(wager.participantCost, 0),
                pricePerShare = orDefault(wager.pricePerShare, 0),
                betShareCost = orDefault(wager.betShareCost, 0),
                participantShares = wager.participantShares ?: String.getEmpty(),
                betShareNumberOfShares = wager.betShareNumberOfShares ?: String.getEmpty(),
                nextPage = null,
            )
        }
    }
}
