package com.zalrolin.android.data.enums

import app.bet.BetModifier
import app.wager.WagerType

/**
 * The bet types by their bet code. numPositions is the number of finishing positions an exotic
 * bet picks, or the number of legs of a multi-race bet. probableCode is the pool code the
 * probables use for the same bet.
 */
enum class BetTypes(
    val betCode: String,
    val displayName: String,
    val abbreviation: String,
    val wagerType: WagerType,
    val numPositions: Int,
    val probableCode: String = betCode
) {
    WIN("WN", "Win", "WN", WagerType.BASIC, 1),
    PLACE("PL", "Place", "PL", WagerType.BASIC, 1),
    SHOW("SH", "Show", "SH", WagerType.BASIC, 1),
    WIN_PLACE("WP", "Win/Place", "WP", WagerType.BASIC, 1),
    WIN_SHOW("WS", "Win/Show", "WS", WagerType.BASIC, 1),
    PLACE_SHOW("PS", "Place/Show", "PS", WagerType.BASIC, 1),
    WIN_PLACE_SHOW("WPS", "Win/Place/Show", "WPS", WagerType.BASIC, 1),
    EXACTA("EX", "Exacta", "EX", WagerType.EXOTIC, 2),
    QUINELLA("QU", "Quinella", "QU", WagerType.EXOTIC, 2, "QN"),
    TRIFECTA("TR", "Trifecta", "TR", WagerType.EXOTIC, 3),
    SUPERFECTA("SU", "Superfecta", "SU", WagerType.EXOTIC, 4),
    SUPER_HI_FIVE("H5", "Super High Five", "H5", WagerType.EXOTIC, 5),
    DAILY_DOUBLE("DD", "Daily Double", "DD", WagerType.MULTIRACE, 2),
    PICK_3("P3", "Pick 3", "P3", WagerType.MULTIRACE, 3),
    PICK_4("P4", "Pick 4", "P4", WagerType.MULTIRACE, 4),
    PICK_5("P5", "Pick 5", "P5", WagerType.MULTIRACE, 5),
    PICK_6("P6", "Pick 6", "P6", WagerType.MULTIRACE, 6);

    /**
     * Exotic bets can be played straight, boxed or keyed (and key-boxed from three positions up);
     * the other bets have no modifiers. One list per bet type, so the same modifier instance is
     * found again.
     */
    val modifiers: List<BetModifier> by lazy {
        when {
            wagerType != WagerType.EXOTIC -> emptyList()
            numPositions >= 3 -> listOf(
                BetModifier.StraightModifier(numPositions),
                BetModifier.BoxModifier(),
                BetModifier.KeyModifier(),
                BetModifier.KeyBoxModifier()
            )
            else -> listOf(
                BetModifier.StraightModifier(numPositions),
                BetModifier.BoxModifier(),
                BetModifier.KeyModifier()
            )
        }
    }

    companion object {
        /** By bet code, in any case; unknown or null codes give null. */
        fun fromString(code: String?): BetTypes? =
            entries.firstOrNull { it.betCode.equals(code, ignoreCase = true) }

        /** By the pool code of the probables; unknown codes give null. */
        fun fromProbableBetCode(code: String?): BetTypes? =
            entries.firstOrNull { it.probableCode.equals(code, ignoreCase = true) }

        /** The first bet type of the given family, for the shared calculators. */
        fun forCalculator(wagerType: WagerType): BetTypes =
            entries.first { it.wagerType == wagerType }
    }
}
