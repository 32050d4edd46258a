/*
 * Represents a wager spread over several races with no modifier. Any runner may be added at any
 * position, the limits always come from the straight amounts, and the required selection count
 * comes from the bet type's numPositions.
 */
package app.bet

import app.util.KeyboardOptions
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import app.wager.WagerType

class MultiRaceBet(track: String, trackType: TrackType, firstRace: Int, betType: BetType, betAmount: BigDecimal, selectedRunners: List<SelectedRunner>) : Wager(track, trackType, firstRace, betType, betAmount, selectedRunners) {

    override fun expandSelections(runner: SelectedRunner): List<SelectedRunner> {
        return selectedRunners.toMutableSet().apply {
            add(runner)
        }.toList()
    }

    /**
     * Only multi-race bet types produce a copy, built with a null modifier and the selections
     * passed in; any other type gives null.
     */
    override fun copy(track: String, trackType: TrackType, firstRace: Int, betType: BetType, modifier: BetModifier?, betAmount: BigDecimal, selectedRunners: List<SelectedRunner>): Wager? {
        return when (betType.betTypeCode.wagerType) {
            WagerType.MULTIRACE -> create(track, trackType, firstRace, betType, null, betAmount, selectedRunners)

            else -> return null
        }
    }

    override val amountInput: String
        get() = KeyboardOptions.formattedInput(selectedRunners.toMutableList(), null)

    override val maxBetAmount: BigDecimal
        get() = betType.maxBetAmountStraight

    override val minBetAmount: BigDecimal
        get() = betType.minBetAmountStraight

    override val requiredSelectionCount: Int
        get() = betType.betTypeCode.numPositions

    /**
     * Returns copies of the selections without the runner that matches both bettingInterest and
     * position.
     */
    override fun buildSelections(bettingInterest: Int, position: Int): List<SelectedRunner> {
        return selectedRunners.toMutableSet().copyRunners().run {
            filterNot { it.bettingInterest == bettingInterest && it.position == position }
        }
    }
}
