package bravotra

import java.math.BigDecimal

/**
 * The wager settings a quick bet starts from.
 */
data class WagerSettings(val defaultAmount: BigDecimal)

fun currentWagerSettings(): WagerSettings = WagerSettings(BigDecimal(2))
