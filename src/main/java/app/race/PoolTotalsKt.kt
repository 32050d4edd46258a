package app.race

import com.zalrolin.android.data.enums.PoolTypes
import java.math.BigDecimal

/**
 * Helper function to find amount by pool type from pool totals list
 * @param poolType PoolTypes enum to find
 * @return BigDecimal amount for the pool type, or BigDecimal.ZERO if not found
 */
fun List<PoolTotal>.findAmountByPoolType(poolType: PoolTypes): BigDecimal {
    // With duplicate pool types, the first match in list order wins.
    val poolTotal = this.find { PoolTypes.fromCode(it.PoolType) == poolType }
    // Both "no matching pool" and "matching pool with null Amount" give zero.
    return poolTotal?.Amount ?: BigDecimal.ZERO
}
