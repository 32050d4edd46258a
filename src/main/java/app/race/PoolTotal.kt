/*
 * Converts pool total responses into models, parsing Amount and Base into BigDecimal through
 * parseDecimal and copying the string fields unchanged.
 */
package app.race

import app.util.parseDecimal
import com.zalrolin.android.data.network.models.races.PoolTotalResponse
import java.math.BigDecimal

/**
 * Pool total information for race details
 */
data class PoolTotal(
    val Amount: BigDecimal?,
    val Base: BigDecimal?,
    val PoolType: String,
    val Race: String,
    val Track: String,
    val Type: String
) {
    companion object PoolTotalFactory {
        fun fromResponse(response: PoolTotalResponse): PoolTotal {
            return PoolTotal(
                Amount = parseDecimal(response.Amount),
                Base = parseDecimal(response.Base),
                PoolType = response.PoolType,
                Race = response.Race,
                Track = response.Track,
                Type = response.Type
            )
        }

        /**
         * A null response list maps to an empty list, so callers such as findAmountByPoolType can
         * search the result without a null check.
         */
        fun fromResponses(responses: List<PoolTotalResponse>?): List<PoolTotal> {
            return responses?.map { fromResponse(it) } ?: emptyList()
        }
    }
}
