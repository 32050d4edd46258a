/*
 * Turns an account-history response into a list of AccountTransaction entries, newest first.
 * convertTransactions drops conditional wagers, then converts each remaining transaction in its
 * own coroutine and collects the results in a shared, synchronized list. Each conversion is chosen
 * in two steps. First, convertDatedTransaction checks whether the fetch date formats to the same
 * string as the response's date. Then a category switch picks a funding, adjustment or wager
 * builder. Transactions whose category matches no branch, or whose conversion throws, are left out
 * of the result; thrown exceptions are also logged.
 */
package account.models

import analytics.EventManager
import analytics.LogCategory
import app.util.RunnerFormatter
import app.util.DateUtils.formatIsoDate
import app.util.getEmpty
import app.util.toBigDecimalOrDefault
import app.util.toSafeBigDecimal
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.Transaction
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Converts [Transaction] network models to [AccountTransaction] entries.
 *
 * Dispatches first on the date mode, then on the transaction category.
 */
class AccountTransactionConverter {

    companion object


    /**
     * Converts a bonus, adjustment or rewards transaction.
     * Used when the dates do not match.
     */
    private fun toBonusTransaction(
        transaction: Transaction,
        date : Date,
        nextPage: Int?
    ): AccountTransaction {
        // The transaction's own timestamp wins, and the fetch date is the fallback. The chosen
        // value feeds the id, transactionDate and the ISO eventDate, so all three stay consistent.
        val ts = transaction.dateTime ?: date.time
        val category = transaction.category ?: String.getEmpty()
        // The subtitle prefers transactionType and falls back to status when the type is missing,
        // so a status-only record still gets a subtitle.
        val type = transaction.transactionType ?: transaction.status ?: String.getEmpty()
        val transactionType = transaction.transactionType ?: String.getEmpty()

        // The local id joins type, timestamp and category with underscores, for example
        // "BONUS_1700000000000_bonus". Two records with the same type, category and timestamp
        // therefore get the same id. pending is true when typeStatus normalizes to "pending",
        // which covers raw "pending" or "accepted" in any case. A non-numeric race makes toInt
        // throw, and convertTransactions then logs the record and drops it.
        return AccountTransaction(
            transactionId = transactionType + "_" + ts + "_" + category,
            transactionType = "adjustment",
            serverTransactionType = transactionType,
            serverTransactionId = transaction.transactionId ?: String.getEmpty(),
            atabCode = transaction.atabCode,
            raceNumber = transaction.race?.toInt(),
            title = category,
            subTitle = type,
            amount = transaction.profitLoss.toBigDecimalOrDefault(0),
            wagerAmount = transaction.wagerAmount?.toSafeBigDecimal(),
            status = transaction.typeStatus ?: String.getEmpty(),
            pending = normalizeStatus(transaction.typeStatus) != "complete",
            isTodaysTransactions = false,
            transactionDate = ts,
            eventDate = formatIsoDate(Date(ts)),
            dateFetched = date.time,
            runners = transaction.runners,
            nextPage = nextPage,
            cancelAllowed = transaction.cancelAllowed ?: false,
        )
    }

    /**
     * Converts a deposit or withdrawal transaction.
     * Used when the dates do not match.
     */
    private fun toFundingTransaction(
        transaction: Transaction,
        date : Date,
        nextPage: Int?
    ): AccountTransaction {
        // Unlike the bonus path, the category is lowercased here before it is used as the title
        // and inside the id. So "Deposit" and "deposit" produce the same entry.
        val ts = transaction.dateTime ?: date.time
        val category = transaction.category?.lowercase(Locale.US) ?: String.getEmpty()
        val type = transaction.transactionType ?: String.getEmpty()
        val transactionType = transaction.transactionType ?: String.getEmpty()
        // pending is fixed to false, so funding records in this date mode never show as pending,
        // whatever their typeStatus says.
        return AccountTransaction(
            transactionId = transactionType + "_" + ts + "_" + category,
            transactionType = "funding",
            serverTransactionType = transactionType,
            serverTransactionId = transaction.transactionId ?: String.getEmpty(),
            atabCode = transaction.atabCode,
            raceNumber = transaction.race?.toInt(),
            title = category,
            subTitle = type,
            amount = transaction.profitLoss.toBigDecimalOrDefault(0),
            wagerAmount = transaction.wagerAmount?.toSafeBigDecimal(),
            status = transaction.typeStatus ?: String.getEmpty(),
            pending = false,
            isTodaysTransactions = false,
            transactionDate = ts,
            eventDate = formatIsoDate(Date(ts)),
            dateFetched = date.time,
            runners = transaction.runners,
            nextPage = nextPage,
            cancelAllowed = transaction.cancelAllowed ?: false,
        )
    }

    /**
     * Converts a bonus, adjustment, rewards or other transaction.
     * Used when the dates match.
     */
    private fun toAdjustmentTransaction(
        transaction: Transaction,
        date : Date,
        nextPage: Int?
    ): AccountTransaction {
        // This builder serves the bonus, adjustment, rewards and other categories when the dates
        // match. Unlike the other builders, its title comes from transaction.title.
        val category = transaction.category ?: String.getEmpty()
        // The check ignores case, so "Bonus" and "BONUS" both count. For a bonus, the server type
        // and subtitle are transactionType and category. For any other category, both come from
        // reason. For example, category "rewards" with reason "promo" gives subtitle "promo".
        val isBonus = category.lowercase(Locale.ROOT) == "bonus".lowercase(Locale.ROOT)
        val reason = transaction.reason ?: String.getEmpty()
        val transactionType = transaction.transactionType ?: String.getEmpty()
        // The timestamp is resolved after the other fields but follows the same rule: the
        // transaction's dateTime first, then the fetch time.
        val ts = transaction.dateTime ?: date.time
        return AccountTransaction(
            transactionId = transactionType + "_" + ts + "_" + category,
            transactionType = "adjustment",
            serverTransactionType = if (isBonus) transactionType else reason,
            serverTransactionId = transaction.transactionId ?: String.getEmpty(),
            atabCode = transaction.atabCode,
            raceNumber = transaction.race?.toInt(),
            title = transaction.title ?: String.getEmpty(),
            subTitle = if (isBonus) category else reason,
            amount = transaction.profitLoss.toBigDecimalOrDefault(0),
            wagerAmount = transaction.wagerAmount?.toSafeBigDecimal(),
            status = transaction.typeStatus ?: String.getEmpty(),
            pending = normalizeStatus(transaction.typeStatus) != "complete",
            isTodaysTransactions = true,
            transactionDate = ts,
            eventDate = formatIsoDate(Date(ts)),
            dateFetched = date.time,
            runners = transaction.runners,
            nextPage = nextPage,
            cancelAllowed = transaction.cancelAllowed ?: false,
        )
    }

    /**
     * Converts a deposit or withdrawal transaction, displaying its title.
     * Used when the dates match.
     */
    private fun toTitledFundingTransaction(
        transaction: Transaction,
        date : Date,
        nextPage: Int?
    ): AccountTransaction {
        // The category is lowercased for the title and id, as in the other funding builder. The
        // subtitle is the title with every "_W" removed.
        val ts = transaction.dateTime ?: date.time
        val category = transaction.category?.lowercase(Locale.US) ?: String.getEmpty()
        // The id starts with the raw title, not the transaction type. Kotlin's nullable string
        // concatenation writes a missing title into the id as the text "null". pending is true
        // only when typeStatus normalizes to "pending", that is raw "pending" or "accepted".
        return AccountTransaction(
            transactionId = transaction.title + "_" + ts + "_" + category,
            transactionType = "funding",
            serverTransactionType = transaction.transactionType ?: String.getEmpty(),
            serverTransactionId = transaction.transactionId ?: String.getEmpty(),
            atabCode = transaction.atabCode,
            raceNumber = transaction.race?.toInt(),
            title = category,
            subTitle = transaction.title?.replace("_W", String.getEmpty()) ?: String.getEmpty(),
            amount = transaction.profitLoss.toBigDecimalOrDefault(0),
            wagerAmount = transaction.wagerAmount?.toSafeBigDecimal(),
            status = transaction.typeStatus ?: String.getEmpty(),
            pending = normalizeStatus(transaction.typeStatus) == "pending",
            isTodaysTransactions = true,
            transactionDate = ts,
            eventDate = formatIsoDate(Date(ts)),
            dateFetched = date.time,
            runners = transaction.runners,
            nextPage = nextPage,
            cancelAllowed = transaction.cancelAllowed ?: false,
        )
    }

    /**
     * Dispatch on category alone.
     * Used when the formatted [date] does NOT match the given formatted date.
     */
    private suspend fun convertByCategory(
        transaction: Transaction,
        date : Date,
        nextPage: Int?
    ): AccountTransaction? {
        // Matching uses the lowercased category, so "Deposit" and "DEPOSIT" take the same branch.
        // "other", a null category and any unknown category return null, and those records are
        // skipped. Wagers built here get isTodaysTransactions false.
        return when (transaction.category?.lowercase(Locale.US)) {
            // Funding categories
            "deposit" -> toFundingTransaction(transaction,date,nextPage)
            "withdrawal" -> toFundingTransaction(transaction,date,nextPage)

            // Bonus/adjustment categories
            "bonus" -> toBonusTransaction(transaction,date,nextPage)
            "adjustment" -> toBonusTransaction(transaction,date,nextPage)
            "rewards" -> toBonusTransaction(transaction,date,nextPage)

            // Bravotra
            "wager" -> convertWager(transaction,date,nextPage, isTodaysTransactions = false)

            else -> null
        }
    }

    /**
     * Dispatch on category using the titled conversions.
     * Used when the formatted [date] MATCHES the given formatted date.
     */
    private suspend fun convertByCategoryTitled(
        transaction: Transaction,
        date : Date,
        nextPage: Int?
    ): AccountTransaction? {
        // The same switch as convertByCategory, plus an "other" branch that goes to the adjustment
        // builder. Wagers built here get isTodaysTransactions true. Unknown or null categories
        // still return null.
        return when (transaction.category?.lowercase(Locale.US)) {
            // Funding categories
            "deposit" -> toTitledFundingTransaction(transaction,date,nextPage)
            "withdrawal" -> toTitledFundingTransaction(transaction,date,nextPage)

            // Adjustment categories
            "bonus" -> toAdjustmentTransaction(transaction,date,nextPage)
            "adjustment" -> toAdjustmentTransaction(transaction,date,nextPage)
            "rewards" -> toAdjustmentTransaction(transaction,date,nextPage)
            "other" -> toAdjustmentTransaction(transaction,date,nextPage)

            // Bravotra
            "wager" -> convertWager(transaction,date,nextPage, isTodaysTransactions = true)

            else -> null
        }
    }

    /**
     * Converts a raw [Transaction] to an [AccountTransaction] by applying
     * the two-dimensional dispatch: date mode → category.
     *
     * @param formattedDate Compared against the formatted [date] to pick the conversion strategy.
     * @return The [AccountTransaction], or null if the category is not handled.
     */
    private suspend fun convertDatedTransaction(
        transaction: Transaction,
        date : Date,
        nextPage: Int?,
        formattedDate : String,
    ): AccountTransaction? {

        // The fetch date is formatted with the same helper and compared as a string with the
        // response's date. Equal strings select the titled builders. Any difference, including a
        // different format, selects the category-only builders.
        val isSearchedResponse = formatIsoDate(date) == formattedDate
        return if (isSearchedResponse) {
            // Dates match: titled conversions
            convertByCategoryTitled(transaction,date,nextPage)
        } else {
            // Dates differ: category-only conversion
            convertByCategory(transaction,date,nextPage)
        }
    }

    /**
     * Converts a wager transaction.
     * Handles bet-share specific logic inline via the bet-share flag.
     */
    private suspend fun convertWager(
        combinedTransaction: Transaction,
        date : Date,
        nextPage: Int?,
        isTodaysTransactions:Boolean
    ): AccountTransaction {
        // A null betShare counts as a normal wager. The flag decides where the status comes from
        // and which value drives the pending check.
        val isBetShare = combinedTransaction.betShare ?: false
        val ts = combinedTransaction.dateTime ?: date.time
        val title = combinedTransaction.title ?: String.getEmpty()
        // The subtitle always starts with "Race ". A missing race leaves only that prefix plus the
        // getEmpty() placeholder.
        val race = "Race " + (combinedTransaction.race ?: String.getEmpty())
        // For bet shares, the status shown is mapped from the lowercased status and the status id.
        // Other wagers pass typeStatus through unchanged.
        val mappedStatus = if (isBetShare) {
            val rawStatus = combinedTransaction.status?.lowercase(Locale.ROOT) ?: String.getEmpty()
            mapBetShareStatus(rawStatus, combinedTransaction.betShareStatusId ?: String.getEmpty())
        } else {
            combinedTransaction.typeStatus ?: String.getEmpty()
        }

        val frozenWager = combinedTransaction.frozenWager ?: false
        // For a bet share, the mapped label is normalized. "Accepted" lowercases to "accepted" and
        // so counts as pending, while "Cancelled" and "Complete" do not. Other wagers normalize
        // typeStatus directly.
        val isPending = normalizeStatus(if (isBetShare) mappedStatus else combinedTransaction.typeStatus) == "pending"

        val rawBetType = BetTypes.fromString(combinedTransaction.betTypeCode ?: String.getEmpty())
        // An unrecognised or missing bet type code falls back to WIN. That fallback then decides
        // how the runners are formatted and which betType is stored.
        val effectiveBetType = rawBetType ?: BetTypes.WIN

        // When eventDate is missing, the fallback is the formatted fetch date. The other builders
        // format the transaction timestamp instead.
        val resolvedDateString = combinedTransaction.eventDate ?: formatIsoDate(date)
        // A blank race gives a null raceNumber instead of throwing. Non-numeric text still throws,
        // and the record is then logged and dropped by convertTransactions.
        val resolvedRaceNumber = combinedTransaction.race
            ?.takeIf { it.isNotBlank() }
            ?.toInt()

        val race1 = combinedTransaction.brisCode ?: String.getEmpty()
        val race2 = TrackType.fromString(combinedTransaction.trackType)
        val race3 = combinedTransaction.title ?: String.getEmpty()
        val race4 = combinedTransaction.runners
        // Only the second element of the formatter's pair is kept as the bravotra runners.
        val runners = RunnerFormatter.convertToBravotraFormat(effectiveBetType, combinedTransaction.runners ?: String.getEmpty()).second
        val transactionId = combinedTransaction.transactionId ?: String.getEmpty()
        val transactionType = combinedTransaction.transactionType ?: String.getEmpty()
        // The stored payout is payout minus refund, each parsed with 0 passed as the default. For
        // example, "12.50" and "2.00" give 10.50.
        val payoutAmount = combinedTransaction.payout.toBigDecimalOrDefault(0).subtract(combinedTransaction.refundAmount.toBigDecimalOrDefault(0))
        // The amount shown is delegated to calculateNetPayout. It receives payout, refund, debit
        // and the pending flag, so a pending wager can be computed differently from a settled one.
        val race10 = AccountTransaction.calculateNetPayout(combinedTransaction.payout.toBigDecimalOrDefault(0), combinedTransaction.refundAmount.toBigDecimalOrDefault(0), combinedTransaction.debitAmount.toBigDecimalOrDefault(0),isPending)
        // A wager counts as a future wager whenever it carries a non-blank payout track code.
        val race12 = !combinedTransaction.payoutTrackBrisCode.isNullOrBlank()
        val race13 = combinedTransaction.cancelAllowed
        // Wager ids use the server transaction id and timestamp, not the category. For example,
        // "T123_1700000000000".
        val race2a = transactionId + "_" + ts
        val race3a = combinedTransaction.wagerAmount?.toSafeBigDecimal()
        // A frozen wager is shown as pending even when its status normalizes to complete.
        val race5 = isPending || frozenWager
        val race7a = date.time
        val race8 = combinedTransaction.debitAmount.toBigDecimalOrDefault(0)
        val race9 = combinedTransaction.refundAmount.toBigDecimalOrDefault(0)
        val race11 = combinedTransaction.payoutTrackBrisCode
        val race14 = combinedTransaction.payoutTrackAtabCode
        val race15 = combinedTransaction.payoutRaceDate
        val race16 = combinedTransaction.payoutRaceNumber
        val race19 = isBetShare
        val race21 = combinedTransaction.betShareCaptain ?: false
        val race22 = combinedTransaction.participantCost.toBigDecimalOrDefault(0)
        val race23 = combinedTransaction.pricePerShare.toBigDecimalOrDefault(0)
        val race24 = combinedTransaction.betShareCost.toBigDecimalOrDefault(0)
        val race25 = combinedTransaction.participantShares ?: String.getEmpty()
        val race26 = combinedTransaction.betShareNumberOfShares ?: String.getEmpty()
        val race20 = combinedTransaction.betShareId ?: String.getEmpty()
        return AccountTransaction(
            transactionId = race2a,
            transactionType = "wager",
            serverTransactionType = transactionType,
            serverTransactionId = transactionId,
            atabCode = combinedTransaction.atabCode,
            raceNumber = resolvedRaceNumber,

            title = title,
            subTitle = race,
            amount = race10,
            wagerAmount = race3a,
            status = mappedStatus,
            pending = race5,
            isTodaysTransactions = isTodaysTransactions,

            transactionDate = ts,
            eventDate = resolvedDateString,
            dateFetched = race7a,
            runners = race4,
            displayRunners = runners,
            betType = effectiveBetType,
            brisCode = race1,
            trackType = race2,
            trackName = race3,

            wagerTotal = race8,
            refundAmount = race9,
            payout = payoutAmount,
            frozenWager = frozenWager,

            nextPage = nextPage,
            futureWager = race12,
            payoutTrackBrisCode = race11,
            payoutRaceDate = race15,
            payoutRaceNumber = race16,
            payoutTrackAtabCode = race14,

            cancelAllowed = race13,
            isBetShare = race19,
            betShareId = race20,
            isCaptain = race21,
            participantCost = race22,
            pricePerShare = race23,
            betShareCost = race24,
            participantShares = race25,
            betShareNumberOfShares = race26,
        )
    }

    /**
     * Maps bet-share status and status-id to a human-readable label.
     */
    private fun mapBetShareStatus(status: String, statusId: String): String {
        // A blank status yields the getEmpty() placeholder before the status id is looked at.
        if (status.isBlank()) return String.getEmpty()
        // Checks run in order. A cancelled status id wins over any status. Then "placed" maps to
        // "Accepted", and every other non-blank status becomes "Complete". The status arrives
        // already lowercased, so "Placed" also matches.
        return if (statusId.lowercase(Locale.ROOT) == "CANCELLED".lowercase(Locale.ROOT)) "Cancelled"
        else if (status == "placed".lowercase(Locale.ROOT)) "Accepted"
        else
            "Complete"
    }

    /** Normalizes a raw status string to "pending" or "complete". */
    private fun normalizeStatus(status: String?): String {
        // The comparison ignores case. Null and anything other than "pending" or "accepted" map to
        // "complete", so callers only ever see these two values.
        return when (status?.lowercase(Locale.US)) {
            "pending", "accepted" -> "pending"
            else -> "complete"
        }
    }

    /**
     * Comparator that sorts [AccountTransaction] by [AccountTransaction.transactionDate] descending.
     */
    private class TransactionComparator : Comparator<AccountTransaction> {
        /**
         * The arguments are swapped so that later timestamps sort first. For example, 2000 comes
         * before 1000, and equal timestamps compare as 0.
         */
        override fun compare(a: AccountTransaction, b: AccountTransaction): Int =
            compareValues(b.transactionDate, a.transactionDate)
    }

    /**
     * Converts all non-conditional transactions in [response] to sorted [AccountTransaction] entries.
     *
     * Conditional wagers are filtered out before conversion.
     * The result is sorted by transactionDate descending.
     *
     * @param response Raw API response containing a list of [Transaction]s.
     * @param date The response date, used as the default timestamp when [Transaction.dateTime] is null.
     * @param responseFormattedDate The formatted date string compared against the formatted [date].
     *                              Used to determine which conversion strategy to use per transaction.
     * @param eventManager Logger for capturing conversion exceptions with the raw transaction context.
     * @return Sorted list of [AccountTransaction] objects.
     */
    suspend fun convertTransactions(
        response: AccountHistoryResponse,
        date: Date,
        responseFormattedDate: String,
        eventManager: EventManager
    ): List<AccountTransaction> {
        // Converted entries are gathered here from concurrently launched coroutines. Every add is
        // therefore wrapped in synchronized on this list.
        val converted = mutableListOf<AccountTransaction>()

        // coroutineScope returns only after every launched child has finished, so the sort below
        // sees all results.
        coroutineScope {
            // Only conditionalWager == true is removed; null or false are kept. A null transaction
            // list launches nothing and gives an empty result.
            response.transactions?.filterNot { it.conditionalWager == true }?.forEach { transaction ->
                launch {
                    try {
                        // nextPage is parsed for each transaction. A missing or non-numeric value
                        // becomes null. A null conversion result, from an unhandled category, is
                        // silently skipped.
                        convertDatedTransaction(transaction,date, response.nextPage?.toIntOrNull(),responseFormattedDate)?.let {
                            synchronized(converted) { converted.add(it) }
                        }
                    } catch (e: Exception) {
                        // Catching inside each child keeps one failing record from cancelling its
                        // siblings in the shared scope. The failed record is logged with its
                        // toString form and left out of the list.
                        eventManager.logException(
                            e, LogCategory.ACCOUNT_HISTORY,
                            mapOf("transaction" to transaction.toString())
                        )
                    }
                }
            }
        }

        // The final order comes only from the comparator. Ties keep whatever order the coroutines
        // added them in, because sortedWith is stable.
        return converted.sortedWith(TransactionComparator())
    }
}
