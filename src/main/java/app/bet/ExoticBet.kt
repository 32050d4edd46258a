/*
 * Represents an exotic wager whose selections and bet limits depend on its BetModifier, using
 * modifier.index as the number of positions. copy builds a new bet and, when only the modifier
 * changed, reshapes its selections with capPositions or spreadPosition.
 */
package app.bet

import app.bet.BetModifier.BoxModifier
import app.bet.BetModifier.KeyBoxModifier
import app.bet.BetModifier.KeyModifier
import app.bet.BetModifier.StraightModifier
import app.bet.BetModifier.WheelModifier
import app.util.KeyboardOptions
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import app.wager.WagerType

class ExoticBet(track: String, trackType: TrackType, firstRace: Int, betType: BetType, val modifier: BetModifier, betAmount: BigDecimal, selectedRunners: List<SelectedRunner>) : Wager(track, trackType, firstRace, betType, betAmount, selectedRunners) {

    /**
     * Moves runners beyond the modifier's last position onto it. With index 2, a runner at
     * position 3 is re-added at 2 and then removed. The filter makes a separate list for the loop
     * to walk.
     */
    private fun capPositions() {
        if (selectedRunners.isEmpty()) return
        val cap = modifier.index
        selectedRunners.filter {
            it.position > cap
        }.forEach {
            selectedRunners.add(SelectedRunner(it.bettingInterest, cap, it.coupledOrFieldEntries))
            selectedRunners.remove(it)
        }
    }

    /**
     * Copies the runners at position into each later position through modifier.index, so position
     * 1 with index 3 adds them again at 2 and 3. If position is at or past index, nothing is
     * added.
     */
    private fun spreadPosition(position: Int) {
        if (selectedRunners.isEmpty()) return
        val runnerForPosition = selectedRunners.runnersAtPosition(
            position
        )
        for (p in position + 1..modifier.index) {
            selectedRunners.addAll(runnerForPosition.map {
                SelectedRunner(
                    it.bettingInterest,
                    p,
                    it.coupledOrFieldEntries
                )
            }.toMutableSet())
        }
    }

    /**
     * Returns a new list and leaves selectedRunners untouched; adding a runner that is already
     * present changes nothing.
     */
    override fun expandSelections(runner: SelectedRunner): List<SelectedRunner> {
        return selectedRunners.toMutableSet().apply {
            if (add(runner)) {
                if (modifier is KeyModifier && runner.position == 1) {
                    // Because && binds before ||, a new key runner at position 1 drops every other
                    // runner at position 1 and its own entries at other positions.
                    removeAll { entry -> entry.position == 1 && entry.bettingInterest != runner.bettingInterest || entry.position != 1 && entry.bettingInterest == runner.bettingInterest }
                }
            }
        }.toList()
    }

    override fun copy(track: String, trackType: TrackType, firstRace: Int, betType: BetType, modifier: BetModifier?, betAmount: BigDecimal, selectedRunners: List<SelectedRunner>): Wager? {
        val trackChanged = track != this.track
        // True only when all the other compared fields match and the modifier differs.
        val hasChangedBet = (!trackChanged && trackType == this.trackType && firstRace == this.firstRace && betType == this.betType && modifier != this.modifier)

        val oldModifier = this.modifier
        // Gives null for a non-exotic bet type, or when create returns something other than an
        // ExoticBet.
        val duplicate: ExoticBet? = if (betType.betTypeCode.wagerType == WagerType.EXOTIC) create(track, trackType, firstRace, betType, modifier, betAmount, selectedRunners) as? ExoticBet else null

        duplicate ?: return null

        // Only the modifier changed: adapt the existing selections to the new modifier
        if (hasChangedBet) {
            // Straight and wheel copy the runners at the old last position into any new later
            // positions, box folds higher positions down, key clears all selections, and key box
            // depends on the old modifier.
            when(duplicate.modifier) {
                is StraightModifier, is WheelModifier -> duplicate.spreadPosition(oldModifier.index)
                is BoxModifier -> duplicate.capPositions()
                is KeyModifier -> duplicate.selectedRunners.clear()
                is KeyBoxModifier -> when(oldModifier) {
                    is StraightModifier, is WheelModifier -> duplicate.capPositions()
                    is BoxModifier -> duplicate.selectedRunners.clear()
                    is KeyModifier, is KeyBoxModifier -> {  }
                }
            }
        }
        return duplicate
    }

    override val amountInput: String
        get() = KeyboardOptions.formattedInput(selectedRunners.toMutableList(), modifier)

    override val maxBetAmount: BigDecimal
        get() = when(modifier) {
            is StraightModifier, is WheelModifier -> betType.maxBetAmountStraight
            is BoxModifier -> betType.maxBetAmountBox
            is KeyModifier, is KeyBoxModifier -> betType.maxBetAmountKey
        }

    override val minBetAmount: BigDecimal
        get() = when(modifier) {
            is StraightModifier, is WheelModifier -> betType.minBetAmountStraight
            is BoxModifier -> betType.minBetAmountBox
            is KeyModifier, is KeyBoxModifier -> betType.minBetAmountKey
        }

    override val requiredSelectionCount: Int
        get() = modifier.index

    /**
     * Returns copies of the current selections, deduplicated by the set, without the runner that
     * matches this betting interest and position.
     */
    override fun buildSelections(bettingInterest: Int, position: Int): List<SelectedRunner> {
        return selectedRunners.toMutableSet().copyRunners().run {
            filterNot { it.bettingInterest == bettingInterest && it.position == position }
        }
    }
}
