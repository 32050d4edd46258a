package app.race

import app.util.DecimalParser
import app.util.getEmpty
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.exceptions.UnableToConvertResponseException
import java.math.BigDecimal

/**
 * Class that contains necessary data for population of a probables view. Instance creation is handled by
 * [RaceProbables.fromResponse] since that operation is relatively complicated.
 *
 */
class RaceProbables(
    val mainData: List<String>,
    val currentPoolModel: PoolTotal,
    val poolsForTabBar: List<BetTypes>,
    val rowHeaders: List<Int>,
    val columnHeaders: List<Int>
) {

    /**
     * Compares all five properties by value, so two instances built from the same response are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaceProbables) return false

        if (mainData != other.mainData) return false
        if (currentPoolModel != other.currentPoolModel) return false
        if (poolsForTabBar != other.poolsForTabBar) return false
        if (rowHeaders != other.rowHeaders) return false
        if (columnHeaders != other.columnHeaders) return false

        return true
    }

    /**
     * Combines the same five properties that equals compares, so equal instances hash alike;
     * change both together.
     */
    override fun hashCode(): Int {
        var result = mainData.hashCode()
        result = 31 * result + currentPoolModel.hashCode()
        result = 31 * result + poolsForTabBar.hashCode()
        result = 31 * result + rowHeaders.hashCode()
        result = 31 * result + columnHeaders.hashCode()
        return result
    }

    override fun toString(): String =
        "RaceProbables(mainData=$mainData, currentPoolModel=$currentPoolModel, poolsForTabBar=$poolsForTabBar, " +
            "rowHeaders=$rowHeaders, columnHeaders=$columnHeaders)"

    companion object {

        const val MAX_COLUMNS = 8

        private val NEGATIVE_ONE = DecimalParser.fromInt(-1)

        fun fromResponse(response: ProbablesResponse): RaceProbables {
            // Convert the response into the underlying model
            val model = Probables.Factory.fromResponse(response)

            // Get the list of pools
            val poolTabBarItems = model.poolTotals.mapNotNull {
                // Pool codes that fromProbableBetCode does not recognise are dropped, so the tab
                // bar can be shorter than poolTotals.
                BetTypes.fromProbableBetCode(it.PoolType)
            }

            // Find the current pool model based on the requested pool
            val currentPoolModel = model.poolTotals.find {
                // If the requested pool is missing from the totals, conversion fails with an
                // exception instead of returning partial data.
                it.PoolType == model.poolType
            } ?: throw UnableToConvertResponseException(
                "Could not find the requested probable pool in the returned list of pools"
            )

            // Get the combos for each table position
            val comboList = model.exotics.RunList.flatMap {
                // Row-major order: all combos of the first runner, then all of the second, and so
                // on.
                it.Combos
            }

            // Find the possible amounts of identified money from the combo models
            val mainData = comboList.map {
                val amount = it.amount
                if (amount == null) {
                    DecimalParser.formatDecimal(amount, showDecimals = false)
                } else when {
                    DecimalParser.isSameValue(amount, NEGATIVE_ONE) -> String.getEmpty()
                    // Determine whether to show decimals in a probables position
                    else -> DecimalParser.formatDecimal(amount, showDecimals = (amount <= BigDecimal.TEN))
                }
            }

            // Get the program number of each runner
            val rowHeaders = model.exotics.RunList.map {
                // One header per runner, in the same order as the rows in mainData.
                it.ProgramNumber
            }

            // Column headers come from the combos of the first runner
            val combos = model.exotics.RunList[0].Combos

            // Columns come only from the first runner, and runners[0] throws when there are no
            // runners.
            val columnHeaders: MutableList<Int> = mutableListOf()
            combos.forEach {
                columnHeaders.add(it.with)
            }

            return RaceProbables(
                mainData = mainData,
                currentPoolModel = currentPoolModel,
                poolsForTabBar = poolTabBarItems,
                rowHeaders = rowHeaders,
                columnHeaders = columnHeaders
            )
        }

    }

}
