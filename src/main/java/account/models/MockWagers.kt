/*
 * Builds fixed AccountTransaction fixtures and two helpers that turn a wager transaction into a
 * QuickBet or a Wager. acceptedWager is the template that the ended, paid, captain, participant
 * and cancelled fixtures copy, and the last three fill their fields from the shared-wager mocks.
 * buildWagerList copies sampleWager into a list that mixes transaction types. toQuickBet and
 * toAccountTransaction check the same preconditions and split runners with
 * RunnerFormatter.parseSelection before building their result. Top-level vals initialize in file
 * order, so each fixture can only read values declared above it.
 */
package account.models

import app.bet.BetType
import app.bet.Wager
import app.util.DateUtils
import app.util.DecimalParser
import app.util.RunnerFormatter
import app.util.capitalize
import app.util.getEmpty
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.mockSharedWagerCaptain
import com.zalrolin.android.data.network.models.mockSharedWagerParticipant
import com.zalrolin.android.data.network.models.mockSharedWagerParticipantCancelled
import com.zalrolin.android.data.network.models.bravotra.QuickBet
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Template for buildWagerList; its eventDate is formatted from the current Date at initialization,
 * so it varies from day to day, unlike the fixedDate-based fixtures below.
 */
val sampleWager = AccountTransaction(
    transactionId = "1",
    transactionType = "wager",
    serverTransactionType = "lmnadf",
    serverTransactionId = "xyz",
    atabCode = "abc",
    raceNumber = 2,
    title = "TEST TRACK G",
    subTitle = "RACE 1",
    amount = DecimalParser.normalize(BigDecimal.ONE),
    wagerAmount = BigDecimal(2),
    status = "accepted",
    pending = true,
    isTodaysTransactions = true,
    transactionDate = 1234L,
    eventDate = DateUtils.formatIsoDate(Date()),
    dateFetched = 1234L,
    runners = "1,2,3",
    displayRunners = "1-3",
    betType = BetTypes.WIN,
    brisCode = "brisCode 2",
    trackType = TrackType.Thoroughbred,
    trackName = "TEST TRACK G",
    wagerTotal = BigDecimal(4),
    nextPage = null,
    cancelAllowed = true
)

/**
 * Start of the current day, read once so every fixture derived from acceptedWager shares one
 * timestamp; it must stay above acceptedWager, because top-level vals initialize in textual order.
 */
private val fixedDate: Date = DateUtils.startOfDay(DateUtils.now())

/**
 * Base for every copy() fixture below: the type and status are capitalized, amount is zero, and
 * all three dates come from fixedDate.
 */
val acceptedWager = AccountTransaction(
    transactionId = "1",
    transactionType = "wager",
    serverTransactionType = "wager".capitalize(),
    serverTransactionId = "xyz",
    atabCode = "abc",
    raceNumber = 2,
    title = "TEST TRACK G",
    subTitle = "RACE 1",
    amount = BigDecimal.ZERO,
    wagerAmount = BigDecimal(2),
    status = "accepted".capitalize(),
    pending = true,
    isTodaysTransactions = true,
    transactionDate = fixedDate.time,
    eventDate = DateUtils.formatIsoDate(fixedDate),
    dateFetched = fixedDate.time,
    runners = "1,2,3",
    displayRunners = "1-3",
    betType = BetTypes.WIN,
    brisCode = "brisCode 2",
    trackType = TrackType.Thoroughbred,
    trackName = "TEST TRACK G",
    wagerTotal = BigDecimal(4),
    nextPage = null,
    cancelAllowed = true
)

/**
 * No longer pending and no longer cancellable; private because it only serves as the base for
 * paidWager.
 */
private val endedWager = acceptedWager.copy(title = "ENDED WAGER", pending = false, cancelAllowed = false)
/**
 * BigDecimal(3.25) is built from a double, but 3.25 is exactly representable in binary, so the
 * amount is exactly 3.25.
 */
val paidWager = endedWager.copy(title = "PAID WAGER", amount = BigDecimal(3.25))

/**
 * Joins serialNumber and datetime with an underscore; a missing serial leaves an empty prefix and
 * a missing datetime falls back to fixedDate's millis, so serial S1 with no datetime gives S1_
 * followed by that millisecond value.
 */
private val captainWagerId = "${mockSharedWagerCaptain.serialNumber ?: String.getEmpty()}_${mockSharedWagerCaptain.datetime ?: fixedDate.time}"
/**
 * Fields not set here, such as transactionType, status, pending, betType and dateFetched, keep
 * acceptedWager's values. Only this fixture sets isCaptain to true. payout is payoutAmount minus
 * refundAmount, so a payout of 10 with a refund of 2 yields 8, and cancelAllowed is cleared to
 * null.
 */
val captainWager = acceptedWager.copy(
    transactionId = captainWagerId,
    raceNumber = mockSharedWagerCaptain.race?.toInt(),
    title = "CAPTAIN'S WAGER",
    subTitle = "Race ${mockSharedWagerCaptain.race ?: String.getEmpty()}",
    amount = AccountTransaction.calculateNetPayout(
        DecimalParser.orZero(mockSharedWagerCaptain.payoutAmount?.toString(), 0),
        DecimalParser.orZero(mockSharedWagerCaptain.refundAmount?.toString(), 0),
        DecimalParser.orZero(mockSharedWagerCaptain.totalCost?.toString(), 0),
        true
    ),
    serverTransactionId = mockSharedWagerCaptain.serialNumber ?: String.getEmpty(),
    wagerAmount = mockSharedWagerCaptain.baseAmount?.let { DecimalParser.parse(it) },
    atabCode = mockSharedWagerCaptain.eventCode,
    eventDate = mockSharedWagerCaptain.eventDate ?: DateUtils.formatIsoDate(fixedDate),
    runners = "1",
    displayRunners = "1",
    brisCode = mockSharedWagerCaptain.brisCode ?: String.getEmpty(),
    trackType = TrackType.fromString(mockSharedWagerCaptain.trackType),
    trackName = mockSharedWagerCaptain.trackName ?: String.getEmpty(),
    wagerTotal = DecimalParser.orZero(mockSharedWagerCaptain.totalCost?.toString(), 0),
    refundAmount = DecimalParser.orZero(mockSharedWagerCaptain.refundAmount?.toString(), 0),
    payout = DecimalParser.orZero(mockSharedWagerCaptain.payoutAmount?.toString(), 0) - DecimalParser.orZero(mockSharedWagerCaptain.refundAmount?.toString(), 0),
    frozenWager = mockSharedWagerCaptain.frozenWager ?: false,
    futureWager = mockSharedWagerCaptain.futureWager ?: false,
    payoutTrackBrisCode = mockSharedWagerCaptain.payoutTrackBrisCode,
    payoutRaceDate = mockSharedWagerCaptain.payoutRaceDate,
    payoutRaceNumber = mockSharedWagerCaptain.payoutRaceNumber,
    payoutTrackAtabCode = mockSharedWagerCaptain.payoutTrackAtabCode,
    cancelAllowed = null,
    isBetShare = mockSharedWagerCaptain.betShare ?: false,
    betShareId = mockSharedWagerCaptain.betShareId ?: String.getEmpty(),
    isCaptain = true,
    pricePerShare = DecimalParser.orZero(mockSharedWagerCaptain.pricePerShare?.toString(), 0),
    betShareCost = DecimalParser.orZero(mockSharedWagerCaptain.betShareCost?.toString(), 0),
    participantCost = DecimalParser.orZero(mockSharedWagerCaptain.participantCost?.toString(), 0),
    participantShares = mockSharedWagerCaptain.participantShares ?: String.getEmpty(),
    betShareNumberOfShares = mockSharedWagerCaptain.betShareNumberOfShares ?: String.getEmpty()
)

/**
 * Same serial_datetime scheme as captainWagerId, read from the participant mock.
 */
private val participantWagerId = "${mockSharedWagerParticipant.serialNumber ?: String.getEmpty()}_${mockSharedWagerParticipant.datetime ?: fixedDate.time}"
/**
 * Mirrors the captainWager mapping field for field, but it never sets isCaptain, so that flag
 * keeps whatever acceptedWager holds.
 */
val participantWager = acceptedWager.copy(
    transactionId = participantWagerId,
    serverTransactionId = mockSharedWagerParticipant.serialNumber ?: String.getEmpty(),
    raceNumber = mockSharedWagerParticipant.race?.toInt(),
    atabCode = mockSharedWagerParticipant.eventCode,
    title = "PARTICIPANT'S WAGER",
    subTitle = "Race ${mockSharedWagerParticipant.race ?: String.getEmpty()}",
    amount = AccountTransaction.calculateNetPayout(
        DecimalParser.orZero(mockSharedWagerParticipant.payoutAmount?.toString(), 0),
        DecimalParser.orZero(mockSharedWagerParticipant.refundAmount?.toString(), 0),
        DecimalParser.orZero(mockSharedWagerParticipant.totalCost?.toString(), 0),
        true
    ),
    wagerAmount = mockSharedWagerParticipant.baseAmount?.let { DecimalParser.parse(it) },
    eventDate = mockSharedWagerParticipant.eventDate ?: DateUtils.formatIsoDate(fixedDate),
    runners = "1",
    displayRunners = "1",
    brisCode = mockSharedWagerParticipant.brisCode ?: String.getEmpty(),
    trackType = TrackType.fromString(mockSharedWagerParticipant.trackType),
    trackName = mockSharedWagerParticipant.trackName ?: String.getEmpty(),
    wagerTotal = DecimalParser.orZero(mockSharedWagerParticipant.totalCost?.toString(), 0),
    refundAmount = DecimalParser.orZero(mockSharedWagerParticipant.refundAmount?.toString(), 0),
    payout = DecimalParser.orZero(mockSharedWagerParticipant.payoutAmount?.toString(), 0) - DecimalParser.orZero(mockSharedWagerParticipant.refundAmount?.toString(), 0),
    frozenWager = mockSharedWagerParticipant.frozenWager ?: false,
    futureWager = mockSharedWagerParticipant.futureWager ?: false,
    payoutTrackBrisCode = mockSharedWagerParticipant.payoutTrackBrisCode,
    payoutRaceDate = mockSharedWagerParticipant.payoutRaceDate,
    payoutRaceNumber = mockSharedWagerParticipant.payoutRaceNumber,
    payoutTrackAtabCode = mockSharedWagerParticipant.payoutTrackAtabCode,
    cancelAllowed = null,
    isBetShare = mockSharedWagerParticipant.betShare ?: false,
    betShareId = mockSharedWagerParticipant.betShareId ?: String.getEmpty(),
    pricePerShare = DecimalParser.orZero(mockSharedWagerParticipant.pricePerShare?.toString(), 0),
    betShareCost = DecimalParser.orZero(mockSharedWagerParticipant.betShareCost?.toString(), 0),
    participantCost = DecimalParser.orZero(mockSharedWagerParticipant.participantCost?.toString(), 0),
    participantShares = mockSharedWagerParticipant.participantShares ?: String.getEmpty(),
    betShareNumberOfShares = mockSharedWagerParticipant.betShareNumberOfShares ?: String.getEmpty()
)

/**
 * Same id scheme again, read from the cancelled-participant mock.
 */
private val cancelledParticipantWagerId = "${mockSharedWagerParticipantCancelled.serialNumber ?: String.getEmpty()}_${mockSharedWagerParticipantCancelled.datetime ?: fixedDate.time}"
/**
 * Uses the same mapping as participantWager with the cancelled mock as its source; status is not
 * overridden, so it stays acceptedWager's capitalized accepted value.
 */
val cancelledWager = acceptedWager.copy(
    transactionId = cancelledParticipantWagerId,
    serverTransactionId = mockSharedWagerParticipantCancelled.serialNumber ?: String.getEmpty(),
    raceNumber = mockSharedWagerParticipantCancelled.race?.toInt(),
    atabCode = mockSharedWagerParticipantCancelled.eventCode,
    title = "CANCELLED PARTICIPANT'S WAGER",
    subTitle = "Race ${mockSharedWagerParticipantCancelled.race ?: String.getEmpty()}",
    amount = AccountTransaction.calculateNetPayout(
        DecimalParser.orZero(mockSharedWagerParticipantCancelled.payoutAmount?.toString(), 0),
        DecimalParser.orZero(mockSharedWagerParticipantCancelled.refundAmount?.toString(), 0),
        DecimalParser.orZero(mockSharedWagerParticipantCancelled.totalCost?.toString(), 0),
        true
    ),
    wagerAmount = mockSharedWagerParticipantCancelled.baseAmount?.let { DecimalParser.parse(it) },
    eventDate = mockSharedWagerParticipantCancelled.eventDate ?: DateUtils.formatIsoDate(fixedDate),
    runners = "1",
    displayRunners = "1",
    brisCode = mockSharedWagerParticipantCancelled.brisCode ?: String.getEmpty(),
    trackType = TrackType.fromString(mockSharedWagerParticipantCancelled.trackType),
    trackName = mockSharedWagerParticipantCancelled.trackName ?: String.getEmpty(),
    wagerTotal = DecimalParser.orZero(mockSharedWagerParticipantCancelled.totalCost?.toString(), 0),
    refundAmount = DecimalParser.orZero(mockSharedWagerParticipantCancelled.refundAmount?.toString(), 0),
    payout = DecimalParser.orZero(mockSharedWagerParticipantCancelled.payoutAmount?.toString(), 0) - DecimalParser.orZero(
        mockSharedWagerParticipantCancelled.refundAmount?.toString(), 0
    ),
    frozenWager = mockSharedWagerParticipantCancelled.frozenWager ?: false,
    futureWager = mockSharedWagerParticipantCancelled.futureWager ?: false,
    payoutTrackBrisCode = mockSharedWagerParticipantCancelled.payoutTrackBrisCode,
    payoutRaceDate = mockSharedWagerParticipantCancelled.payoutRaceDate,
    payoutRaceNumber = mockSharedWagerParticipantCancelled.payoutRaceNumber,
    payoutTrackAtabCode = mockSharedWagerParticipantCancelled.payoutTrackAtabCode,
    cancelAllowed = null,
    isBetShare = mockSharedWagerParticipantCancelled.betShare ?: false,
    betShareId = mockSharedWagerParticipantCancelled.betShareId ?: String.getEmpty(),
    pricePerShare = DecimalParser.orZero(mockSharedWagerParticipantCancelled.pricePerShare?.toString(), 0),
    betShareCost = DecimalParser.orZero(mockSharedWagerParticipantCancelled.betShareCost?.toString(), 0),
    participantCost = DecimalParser.orZero(mockSharedWagerParticipantCancelled.participantCost?.toString(), 0),
    participantShares = mockSharedWagerParticipantCancelled.participantShares ?: String.getEmpty(),
    betShareNumberOfShares = mockSharedWagerParticipantCancelled.betShareNumberOfShares ?: String.getEmpty()
)

// The first entry is an adjustment, the second a funding, all later ones wagers.
fun buildWagerList(
    count: Int = 3,
    withPayout: Boolean = false,
    beforeDay: Boolean = false,
    suffix: String = "a"
): List<AccountTransaction> {
    // Each step appends one copy to the accumulated list; a count of zero or less gives an empty
    // range and returns an empty list. With count 3 and suffix a, the ids are 0a, 1a and 2a.
    return (0 until count).fold(emptyList()) { result, i ->
        val transType = when (i) {
            // Index 0 alone is an adjustment, so a count of 1 yields a list with no funding and no
            // wager.
            0 -> "adjustment"
            // Index 1 is the only funding entry; every index from 2 on falls through to wager.
            1 -> "funding"
            else -> "wager"
        }

        // Funding and adjustment entries get a negative amount of 10 and their own title and
        // subtitle, while wagers keep sampleWager's. The withPayout and beforeDay flags map
        // straight onto pending and isTodaysTransactions.
        result + sampleWager.copy(
            transactionId = "$i$suffix",
            transactionType = transType,
            title = when (transType) {
                "funding" -> "Withdrawal"
                "adjustment" -> "Adjustment"
                else -> sampleWager.title
            },
            subTitle = when (transType) {
                "funding" -> "check"
                "adjustment" -> "Betshare pool create"
                else -> sampleWager.subTitle
            },
            amount = when (transType) {
                "funding", "adjustment" -> BigDecimal.valueOf(-10)
                else -> sampleWager.amount
            },
            pending = withPayout,
            isTodaysTransactions = beforeDay,
            eventDate = when {
                // When either flag is set, the entry keeps sampleWager's date. Otherwise index 0
                // and 1 both go back one day and later indexes go back i days, so index 3 is three
                // days ago.
                withPayout || beforeDay -> sampleWager.eventDate
                else -> DateUtils.formatIsoDate(DateUtils.addDays(Date(), if (i > 1) -i else -1))
            }
        )
    }
}

/**
 * brisCode and selectedRace, when non-null, take the place of the transaction's own track code and
 * race number in the result.
 */
suspend fun AccountTransaction.toQuickBet(
    brisCode: String?,
    selectedRace: Int?
): QuickBet {
    // The body runs in the context returned by Dispatchers.Default, and the caller suspends until the
    // QuickBet is built.
    return withContext(Dispatchers.Default) {
        // require and requireNotNull throw IllegalArgumentException, and withContext rethrows it
        // to the caller of this suspend function. The transaction must be a wager with a positive
        // race number and non-null betType, runners and wagerAmount.
        require(isWager)
        val raceNum = requireNotNull(raceNumber)
        // A race number of zero or below is rejected here; selectedRace is used as given and does
        // not go through this check.
        require(raceNum > 0)
        val type = requireNotNull(betType)
        val runs = requireNotNull(runners)
        val wagerAmt = requireNotNull(wagerAmount)

        // parseSelection returns the bet modifiers and the selected runners as a pair, which is
        // destructured here.
        val (betTypes, selectedRunners) = RunnerFormatter.parseSelection(type, runs)
        // Maps each position to its betting interests in encounter order, because groupBy keeps
        // insertion order. For example, runners at positions 1, 1 and 2 become {1: [first,
        // second], 2: [third]}.
        val runnersByPosition = selectedRunners.groupBy { it.position }.mapValues { (_, runnersAtPosition) ->
            runnersAtPosition.map { it.bettingInterest }
        }

        // The fully qualified receiver picks the transaction's brisCode, because the parameter of
        // the same name shadows it.
        QuickBet(
            trackCode = brisCode ?: this@toQuickBet.brisCode,
            trackType = trackType,
            raceNumber = selectedRace ?: raceNum,
            betAmount = wagerAmt,
            entries = runnersByPosition,
            betModifier = betTypes,
            betType = type
        )
    }
}

/**
 * Checks the same preconditions as toQuickBet, but runs synchronously on the caller's thread and
 * has no track or race override.
 */
fun AccountTransaction.toAccountTransaction(): Wager {
    require(isWager)
    val raceNum = requireNotNull(raceNumber)
    require(raceNum > 0)
    val betPosition = requireNotNull(betType)
    val runs = requireNotNull(runners)
    val wagerAmt = requireNotNull(wagerAmount)

    // betPosition holds the transaction's betType code; it is passed to the parser and later
    // becomes betTypeCode.
    val (betTypes, selectedRunners) = RunnerFormatter.parseSelection(betPosition, runs)

    // All six min and max bet limits are set to zero, and the raw wagerAmt becomes the base
    // amount.
    val betType = BetType(
        betTypeCode = betPosition,
        baseAmount = wagerAmt,
        track = brisCode,
        trackType = trackType,
        raceNumber = raceNum,
        raceDate = eventDate,
        minBetAmountKey = BigDecimal.ZERO,
        maxBetAmountKey = BigDecimal.ZERO,
        minBetAmountBox = BigDecimal.ZERO,
        maxBetAmountBox = BigDecimal.ZERO,
        minBetAmountStraight = BigDecimal.ZERO,
        maxBetAmountStraight = BigDecimal.ZERO
    )

    // Only betAmount goes through DecimalParser.normalize; the BetType built above keeps the
    // unnormalized wagerAmt.
    return Wager.create(
        track = brisCode,
        trackType = trackType,
        firstRace = raceNum,
        betType = betType,
        modifier = betTypes,
        betAmount = DecimalParser.normalize(wagerAmt),
        selectedRunners = selectedRunners
    )
}
