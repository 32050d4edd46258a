/*
 * Holds one shared calculator per wager type, each built from that type's bet types with the same
 * false flag; Wager.calculateBetTotal chooses among them.
 */
package app.bet

import app.wager.WagerCalculator
import app.wager.WagerType
import com.zalrolin.android.data.enums.BetTypes

val basicCalculator: WagerCalculator =
        WagerCalculator.create(BetTypes.forCalculator(WagerType.BASIC), false)

val exoticCalculator: WagerCalculator =
        WagerCalculator.create(BetTypes.forCalculator(WagerType.EXOTIC), false)

val multiraceCalculator: WagerCalculator =
        WagerCalculator.create(BetTypes.forCalculator(WagerType.MULTIRACE), false)
