/*
 * A single-race straight Wager that needs one selection and takes its amount limits from the bet
 * type's straight range. Runners are kept at position 1: expandSelections moves a new runner to
 * position 1 before adding it, and amountInput lists the betting interests at position 1. copy
 * rebuilds the bet through create only when the bet type's wager type is BASIC, dropping any
 * modifier. For any other wager type it returns null.
 */
package app.bet

import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import app.wager.WagerType

class TrackBet internal constructor(
    track: String,
    trackType: TrackType,
    raceNumber: Int,
    betType: BetType,
    betAmount: BigDecimal,
    selectedRunners: List<SelectedRunner>
) : Wager(
    track = track,
    trackType = trackType,
    firstRace = raceNumber,
    betType = betType,
    betAmount = betAmount,
    runners = selectedRunners
) {
    override val requiredSelectionCount = 1

    override val maxBetAmount: BigDecimal
        get() = betType.maxBetAmountStraight

    override val minBetAmount: BigDecimal
        get() = betType.minBetAmountStraight

    override fun expandSelections(runner: SelectedRunner): List<SelectedRunner> {
        // For example, a runner picked at position 3 is stored at position 1. Adding it goes
        // through a set, so a runner equal to one already selected is not added twice.
        val updatedRunner = if (runner.position != 1) runner.copy(position = 1) else runner
        val runners = selectedRunners.toMutableSet()
        runners.add(updatedRunner)
        return runners.toList()
    }

    override fun copy(
        track: String,
        trackType: TrackType,
        raceNumber: Int,
        betType: BetType,
        betModifier: BetModifier?,
        betAmount: BigDecimal,
        chosenRunners: List<SelectedRunner>
    ): Wager? {
        return when (betType.betTypeCode.wagerType) {
            WagerType.BASIC -> {
                create(
                    track = track,
                    trackType = trackType,
                    firstRace = raceNumber,
                    betType = betType,
                    modifier = null,
                    betAmount = betAmount,
                    selectedRunners = chosenRunners
                )
            }
            else -> null
        }
    }

    override val amountInput: String get() {
        // Joins with commas, so interests 2 and 5 give "2,5" in the order
        // bettingInterestsAtPosition returns them.
        return "${selectedRunners.bettingInterestsAtPosition(1).joinToString(",")}"
    }

    override fun buildSelections(bettingInterest: Int, position: Int): List<SelectedRunner> {
        // Drops every runner with this betting interest, whatever its position, and returns the
        // remaining runners.
        val listCopy: MutableList<SelectedRunner> = selectedRunners.toMutableSet().copyRunners()
        listCopy.removeAll(listCopy.filter { runner -> runner.bettingInterest == bettingInterest })
        return listCopy
    }
}
