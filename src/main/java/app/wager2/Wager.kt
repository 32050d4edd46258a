/*
 * Describes one wager kind by code, display name, type, multiplier and position count. Equality
 * compares all five fields, and a companion check flags two particular codes.
 */
package app.wager2

import app.wager.WagerType

class Wager(
    val code: String,
    val displayName: String,
    val wagerType: WagerType,
    val multiplier: Int,
    val positions: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wager) return false
        return code == other.code &&
            displayName == other.displayName &&
            wagerType == other.wagerType &&
            multiplier == other.multiplier &&
            positions == other.positions
    }

    /**
     * Chains the fields with the usual factor of 31 so that wagers equal by equals always share a
     * hash.
     */
    override fun hashCode(): Int =
        (((code.hashCode() * 31 + displayName.hashCode()) * 31 +
            wagerType.hashCode()) * 31 +
            multiplier) * 31 +
            positions

    override fun toString(): String = "Wager(code=$code, displayName=$displayName, wagerType=$wagerType, multiplier=$multiplier, positions=$positions)"

    companion object {

        /**
         * Compares codes exactly, so a lowercase "qu" does not count as special.
         */
        fun isSpecialWager(wager: Wager): Boolean {
            return wager.code == "QU" || wager.code == "OMN"
        }
    }
}
