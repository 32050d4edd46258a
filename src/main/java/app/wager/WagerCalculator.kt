package app.wager

import app.wager2.Wager
import app.wager2.WagerModifier
import app.wager2.findWager
import com.zalrolin.android.data.enums.BetTypes
import java.math.BigDecimal

/**
 * Prices run lists for the bet types of one wager family. The number of combinations comes from
 * the runners per position, and the total is base amount x multiplier x combinations, where the
 * multiplier is the number of pools a bet plays (Win/Place/Show plays three).
 *
 * Run lists: "2,5" for single-race bets, "1,2,WT,3" per position or leg, "BX,1,2,3" box,
 * "KY,1,2,3" key (the first runner is the key), "BX,1,WT,2,3" key box.
 */
class WagerCalculator private constructor(
    private val wagers: List<Wager>,
    private val logger: WagerLogger?
) {
    private val parser = RunListParser()

    /**
     * True when the run list is made of runner numbers and the KY, BX, BN and WT tokens.
     */
    fun isValid(runList: String): Boolean = RunListParser.anyRunPattern.matches(runList)

    @Throws(WagerCalculatorException::class)
    fun calculate(baseAmount: Float, betCode: String, runList: String): BigDecimal {
        val wager = wagers.findWager(betCode)
            ?: throw WagerCalculatorException(WagerCalculatorErrorType.UNKNOWN_WAGER, "Unknown wager $betCode")
        val combinations = try {
            countCombinations(wager, runList)
        } catch (e: ArithmeticException) {
            throw WagerCalculatorException(WagerCalculatorErrorType.TOO_MANY_RUNNERS, cause = e)
        } catch (e: NumberFormatException) {
            throw WagerCalculatorException(WagerCalculatorErrorType.TOO_MANY_RUNNERS, cause = e)
        }
        logger?.debug("${wager.code} $runList: $combinations combinations")
        return BigDecimal(baseAmount.toString())
            .multiply(BigDecimal.valueOf(wager.multiplier.toLong()))
            .multiply(BigDecimal.valueOf(combinations))
    }

    /**
     * Exotic bets count ordered combinations, except quinella-like wagers where the order does
     * not matter. A run list with fewer positions or legs than the wager needs counts 0.
     */
    private fun countCombinations(wager: Wager, runList: String): Long {
        if (runList.isEmpty()) return 0L
        val k = wager.positions.toLong()
        val unordered = Wager.isSpecialWager(wager)
        return when (wager.wagerType) {
            WagerType.BASIC -> parser.splitByComma(runList).toSet().size.toLong()
            WagerType.MULTIRACE -> {
                val legs = parser.splitByWt(runList)
                if (legs.size != wager.positions) 0L
                else legs.fold(1L) { count, leg -> Math.multiplyExact(count, leg.size.toLong()) }
            }
            WagerType.EXOTIC -> {
                val (modifier, groups) = parser.classifyRunList(runList)
                when (modifier) {
                    WagerModifier.BOX -> {
                        val n = parser.splitByComma(groups[1]).toSet().size.toLong()
                        ordered(permutations(n, k), k, unordered)
                    }
                    WagerModifier.KEY -> {
                        val m = parser.remainingKeysWithout(groups[1], groups[2]).toSet().size.toLong()
                        ordered(permutations(m, k - 1), k - 1, unordered)
                    }
                    WagerModifier.KEYBOX -> {
                        // Each key takes every position in turn while the others fill the rest.
                        parser.splitByComma(groups[1]).toSet().fold(0L) { count, key ->
                            val m = parser.remainingKeysWithout(key, groups[2]).toSet().size.toLong()
                            val perKey = ordered(permutations(m, k - 1), k - 1, unordered)
                            Math.addExact(count, if (unordered) perKey else Math.multiplyExact(k, perKey))
                        }
                    }
                    WagerModifier.STRAIGHT, WagerModifier.WHEEL -> {
                        val positions = parser.splitByWt(runList)
                        when {
                            positions.size != wager.positions -> 0L
                            unordered -> parser.countPairs(positions[0], positions[1]).toLong()
                            else -> parser.countCombinations(runList).toLong()
                        }
                    }
                    null -> throw WagerCalculatorException(
                        WagerCalculatorErrorType.INVALID_RUN_LIST,
                        "Cannot classify $runList"
                    )
                }
            }
        }
    }

    /** Turns a count of unordered picks of [k] runners into ordered ones, unless [unordered]. */
    private fun ordered(combinations: Long, k: Long, unordered: Boolean): Long =
        if (unordered) combinations else Math.multiplyExact(combinations, k.factorial())

    companion object {
        /**
         * A calculator for every bet type of [betType]'s wager family; [debug] logs each count.
         */
        fun create(betType: BetTypes, debug: Boolean): WagerCalculator =
            WagerCalculator(
                BetTypes.entries.filter { it.wagerType == betType.wagerType }.map {
                    Wager(it.betCode, it.displayName, it.wagerType, multiplierOf(it), it.numPositions)
                },
                if (debug) WagerLoggerProvider.createLogger() else null
            )

        /** Win/Place, Win/Show and Place/Show play two pools, Win/Place/Show three. */
        private fun multiplierOf(betType: BetTypes): Int = when (betType) {
            BetTypes.WIN_PLACE, BetTypes.WIN_SHOW, BetTypes.PLACE_SHOW -> 2
            BetTypes.WIN_PLACE_SHOW -> 3
            else -> 1
        }
    }
}
