/*
 * Mirrors the QuickBet JSON with every field nullable, so Gson can fill in whatever is present. It
 * then validates the data and converts it into a QuickBet. Bet type and modifier are not stored
 * directly but resolved on each read from their code and priority.
 */
package com.zalrolin.android.data.network.models.bravotra

import app.bet.BetModifier
import app.util.normalize
import com.google.gson.annotations.SerializedName
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import java.util.Locale

internal data class QuickBetModel(
        val trackCode: String?,
        val trackType: String?,
        val raceNumber: Int?,
        val betAmount: BigDecimal?,
        val entries: Map<String, List<Int>>?,
        @SerializedName("betModifier")
        val modifierNumber: Int?,
        val betType: String?
) {
    val betTypes: BetTypes?
        get() = BetTypes.fromString(betType)
    /**
     * The modifier is looked up by priority among the resolved bet type's own modifiers. It is
     * null when the priority is absent or unmatched, or when the bet type is unknown.
     */
    val modifier: BetModifier?
        get() = betTypes?.modifiers?.firstOrNull { it.priority == modifierNumber }

    /**
     * betAmount and the modifier are not required; a missing amount becomes zero in toModel.
     */
    fun isValid(): Boolean =
            trackCode != null &&
                    trackType != null &&
                    raceNumber != null &&
                    entries != null &&
                    betTypes != null

    fun toModel(): QuickBet? {
        val modeledEntries = mutableMapOf<Int, List<Int>>()
        // Keys that are not non-negative integers, such as "x" or "-2", are dropped, and null ids
        // are filtered out of each list.
        entries?.forEach { entry ->
            val key: Int = entry.key.toIntOrNull() ?: -1
            if (key >= 0) {
                modeledEntries.put(key = key, value = entry.value.filterNotNull())
            }
        }

        return if (isValid()) {
            QuickBet(
                    trackCode = trackCode!!.lowercase(Locale.getDefault()),
                    trackType = TrackType.fromString(trackType),
                    raceNumber = raceNumber!!,
                    betAmount = betAmount?.normalize() ?: BigDecimal.ZERO.normalize(),
                    entries = modeledEntries,
                    betModifier = modifier,
                    betType = betTypes!!
            )
        } else {
            null
        }
    }
}
