/*
 * A sealed wager holds a track, race, bet type, amount and a set of selected runners, and create
 * picks the TrackBet, ExoticBet or MultiRaceBet subclass from the bet type's wager type.
 * calculateBetTotal runs the subclass's shared calculator through totalDeferred and records in
 * allowAnyAmount whether the calculator reported too many runners. validateBetAmount,
 * hasPositiveAmount and isValidBetAmount read that flag, so they reflect the last completed
 * calculation and should follow it. getActiveSelections removes selections whose betting interest
 * is entirely the live-odds favorite, and formatSelections renders the runners by position as
 * text.
 */
package app.bet

import app.race.Runner
import app.util.CoroutineRunner
import app.util.DecimalParser
import app.util.RunnerFormatter
import app.wager.WagerCalculator
import app.wager.WagerCalculatorErrorType
import app.wager.WagerType
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.exceptions.WagerException
import app.wager.WagerCalculatorException
import java.math.BigDecimal

sealed class Wager(
    val track: String,
    val trackType: TrackType,
    val firstRace: Int,
    val betType: BetType,
    val betAmount: BigDecimal,
    runners: List<SelectedRunner>
) {
    companion object {
        fun create(
                track: String,
                trackType: TrackType,
                firstRace: Int,
                betType: BetType,
                modifier: BetModifier?,
                betAmount: BigDecimal = DecimalParser.normalize(BigDecimal.ZERO),
                selectedRunners: List<SelectedRunner> = emptyList()
        ): Wager = when(betType.betTypeCode.wagerType) {
            WagerType.BASIC -> TrackBet(track, trackType, firstRace, betType, betAmount, selectedRunners)
            // Without a modifier an exotic bet takes the bet type's first modifier, so a bet type
            // with no modifiers makes first() throw.
            WagerType.EXOTIC -> ExoticBet(
                    track,
                    trackType,
                    firstRace,
                    betType,
                    modifier ?: betType.getModifiers().first(),
                    betAmount,
                    selectedRunners
            )
            WagerType.MULTIRACE -> MultiRaceBet(
                    track,
                    trackType,
                    firstRace,
                    betType,
                    betAmount,
                    selectedRunners
            )
        }

        /**
         * A null minimum acts as zero, but a null maximum also acts as zero, so any positive
         * amount is ABOVE_MAX when no maximum is given. Within range, the amount must be a whole
         * multiple of the minimum: with min 2 and max 100, 6 is VALID and 5 leaves remainder 1 and
         * is INVALID. A null or zero minimum always gives INVALID.
         */
        fun checkBetAmount(amount: BigDecimal, minAmount: BigDecimal?, maxAmount: BigDecimal?): ValidationResult =
            if (amount < (minAmount ?: BigDecimal.ZERO))
                ValidationResult.BELOW_MIN
            else if (amount > (maxAmount ?: BigDecimal.ZERO))
                ValidationResult.ABOVE_MAX
            else {
                if (minAmount != null && minAmount.signum() != 0) {
                    val remainder = amount.remainder(minAmount)
                    if (remainder > DecimalParser.normalize(BigDecimal.ZERO)) {
                        ValidationResult.INVALID
                    } else ValidationResult.VALID
                } else ValidationResult.INVALID
            }

        enum class ValidationResult {
            VALID,
            BELOW_MIN,
            ABOVE_MAX,
            INVALID
        }
    }

    private val totalDeferred = CoroutineRunner<BigDecimal>()

    // Set when the calculator reports too many runners; such a wager counts as above the maximum.
    private var allowAnyAmount = false

    /**
     * A set, so duplicate selections collapse; toMutableSet keeps insertion order for
     * selectedRunnerList.
     */
    protected val selectedRunners = runners.toMutableSet()

    /**
     * The defaults reproduce this wager, and the modifier is only carried over from an ExoticBet.
     */
    abstract fun copy(
        track: String = this.track,
        trackType: TrackType = this.trackType,
        firstRace: Int = this.firstRace,
        betType: BetType = this.betType,
        selectedModifier: BetModifier? = if (this is ExoticBet) this.modifier else null,
        betAmount: BigDecimal = this.betAmount,
        selectedRunners: List<SelectedRunner> = this.selectedRunnerList
    ): Wager?

    val selectedRunnerList: List<SelectedRunner>
        get() = selectedRunners.toList()

    abstract val amountInput: String

    abstract fun buildSelections(selection: Int, key: Int): List<SelectedRunner>

    suspend fun calculateBetTotal(): BigDecimal {
        // Cleared first, so a too-many-runners result from an earlier calculation does not outlive
        // it.
        allowAnyAmount = false

        val calculator: WagerCalculator = when (this) {
            is TrackBet -> basicCalculator
            is ExoticBet -> exoticCalculator
            is MultiRaceBet -> multiraceCalculator
        }

        return totalDeferred.cancelPreviousThenRun {
            try {
                val amountInput = this@Wager.amountInput
                when {
                    // An empty selection string yields zero without calling the calculator.
                    amountInput.isEmpty() -> BigDecimal.ZERO
                    calculator.isValid(amountInput) -> {
                        // The amount is handed over as a Float, so the calculator sees it with
                        // float precision before the result is normalized.
                        DecimalParser.normalize(
                            calculator.calculate(
                                betAmount.toFloat(),
                                betType.betTypeCode.betCode,
                                amountInput
                            )
                        )
                    }
                    else -> BigDecimal.ZERO
                }
            } catch (e: WagerCalculatorException) {
                // Only a too-many-runners error sets the flag; every other calculator error just
                // gives zero.
                allowAnyAmount = (e.errorType == WagerCalculatorErrorType.TOO_MANY_RUNNERS)
                BigDecimal.ZERO
            } catch (e: Throwable) {
                BigDecimal.ZERO
            }
        }
    }

    abstract val requiredSelectionCount: Int

    abstract val minBetAmount: BigDecimal

    abstract val maxBetAmount: BigDecimal

    @Throws(WagerException::class)
    fun validateBetAmount(betAmountTotal: BigDecimal) {
        val error = when {
            // The maximum is checked first, so with the flag set even a zero total reports
            // MAX_BET_AMOUNT rather than MIN_BET_AMOUNT.
            betAmountTotal > maxBetAmount || allowAnyAmount -> WagerErrors.MAX_BET_AMOUNT
            betAmountTotal < minBetAmount -> WagerErrors.MIN_BET_AMOUNT
            else -> null
        }

        if (error != null) {
            throw WagerException(
                wager = this,
                errorType = error,
                message = "Wager total is not within the acceptable range."
            )
        }
    }

    /**
     * The flag counts as positive even for a zero total; isValidBetAmount still applies the
     * limits, so zero below a positive minimum fails.
     */
    fun hasPositiveAmount(betAmountTotal: BigDecimal) =
        betAmountTotal > BigDecimal.ZERO || allowAnyAmount

    fun isWithinLimits(betAmountTotal: BigDecimal) =
        betAmountTotal <= maxBetAmount && betAmountTotal >= minBetAmount

    fun isValidBetAmount(betAmountTotal: BigDecimal) =
        hasPositiveAmount(betAmountTotal) && isWithinLimits(betAmountTotal)

    fun matchesTrackAndRace(track: String, trackType: TrackType, raceNumber: Int) =
            this.track == track && this.trackType == trackType && this.firstRace == raceNumber

    abstract fun expandSelections(runner: SelectedRunner): List<SelectedRunner>

    fun getActiveSelections(runners: List<Runner>, raceNumber: Int): List<SelectedRunner> {
        // One-based leg of a multi-race bet, for example firstRace 3 and raceNumber 5 give leg 3.
        val raceIndex = raceNumber - firstRace + 1

        val favoriteSelfCouplings = mutableListOf<Int>()

        val copy = selectedRunnerList.toMutableList().copyRunners()

        // Multi-race bets only inspect the selections of the given race.
        val raceSelections = if (this is MultiRaceBet) {
            copy.filter { it.position == raceIndex }
        } else copy

        // For each inspected selection, the runners sharing its betting interest are compared
        // against the live-odds favorite. If every one is a favorite, the interest is marked for
        // removal. If only some are, the selection keeps the programNumber2 values of the
        // non-favorites, for example runners 1 and 1A with 1 the favorite leave only 1A's value.
        raceSelections.forEach { selected ->
            val selectedRunners = runners.filter { it.bettingInterest == selected.bettingInterest }
            val favorites = selectedRunners.filter { runner -> runner.liveOddsFavorite }
            if (favorites.isNotEmpty()) {
                if (favorites.size == selectedRunners.size) {
                    favoriteSelfCouplings += selected.bettingInterest
                } else {
                    selected.coupledOrFieldEntries = selectedRunners
                        .filter { runner -> !runner.liveOddsFavorite }
                        .map { it.programNumber2 }
                }
            }
        }

        // This filters the full copy, but for a multi-race bet a dropped interest leaves only the inspected leg.
        return copy.filter { selection ->
            !((this !is MultiRaceBet || selection.position == raceIndex) &&
                favoriteSelfCouplings.contains(selection.bettingInterest))
        }
    }

    /**
     * Positions come from RunnerFormatter's grouping; the count is the modifier's index for box
     * modifiers, otherwise the bet type's position count.
     */
    fun formatSelections(): String {
        val selectionMap = mutableMapOf<Int, List<String>>()
        RunnerFormatter.groupRunnerRanges(selectedRunnerList).forEach {
            selectionMap[it.key] = it.value.toMutableList()
        }

        val positions = when (this) {
            is ExoticBet -> when(modifier) {
                is BetModifier.BoxModifier, is BetModifier.KeyBoxModifier -> modifier.index
                else -> betType.betTypeCode.numPositions
            }
            else -> betType.betTypeCode.numPositions
        }

        for (pos in 1..positions) {
            // Only absent positions are filled. For a key modifier, positions past 2 reuse
            // position 2's list, so with three positions and {1:[5], 2:[1,2]} the result is
            // "5/1,2/1,2".
            selectionMap.getOrPut(pos) {
                if (pos > 2 && this is ExoticBet && modifier is BetModifier.KeyModifier) {
                    selectionMap[2] ?: mutableListOf()
                } else mutableListOf()
            }
        }

        // Sorting by position keeps slashes in leg order, and keys past the position count remain
        // in the output.
        return selectionMap.toSortedMap().map { entry ->
            entry.value.joinToString(separator = ",")
        }.joinToString(separator = "/")
    }
}
