/*
 * Turns a nullable carryover network response into a carryover with no null fields, and can turn a
 * carryover into a quick bet for a chosen bet type. create uses String.getEmpty() for missing text
 * fields, 0 for a missing next race and Thoroughbred for a missing track type. toQuickBet reads
 * the wager settings at the moment it is called.
 */
package account.models

import app.util.getEmpty
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.toTrackNameWithType
import com.zalrolin.android.data.network.models.CarryoverResponse
import com.zalrolin.android.data.network.models.bravotra.QuickBet
import bravotra.currentWagerSettings

data class CarryOver(
    val trackName: String,
    val poolName: String,
    val poolCode: String,
    val amount: String,
    val raceNumber: Int,
    val brisCode: String,
    val trackType: TrackType,
    val raceDate: String,
    val isCurrentDay: Boolean,
) {
    /**
     * Computed once at construction from trackType and trackName. As a body property it is not
     * part of equals, hashCode or toString, and copy recomputes it from the copied fields.
     */
    val trackDisplayName = trackType.toTrackNameWithType(trackName)

    companion object {
        fun create(
            response: CarryoverResponse,
            raceDate: String,
            isCurrentDay: Boolean,
        ): CarryOver {
            with(response) {
                return CarryOver(
                    trackName = trackName ?: String.getEmpty(),
                    poolName = poolName ?: String.getEmpty(),
                    poolCode = poolCode ?: String.getEmpty(),
                    amount = amount ?: String.getEmpty(),
                    raceNumber = nextRace ?: 0,
                    brisCode = brisCode ?: String.getEmpty(),
                    trackType = trackType?.let {
                        // The fallback only applies when the response has no track type at all.
                        TrackType.fromString(it)
                    } ?: TrackType.Thoroughbred,
                    raceDate = raceDate,
                    isCurrentDay = isCurrentDay
                )
            }
        }
    }

    /**
     * Returns null when no bet type is given. Otherwise the bet starts with no entries, and the
     * modifier is the bet type's first one, or null if it has none. raceNumber can be 0 when the
     * response had no next race.
     */
    fun toQuickBet(betTypes: BetTypes?): QuickBet? {
        if (betTypes == null) return null
        // Read at call time, so two calls can give different amounts if the settings change in
        // between.
        val betAmount = currentWagerSettings().defaultAmount
        val selectedModifier = betTypes.modifiers.firstOrNull()
        return QuickBet(
            trackCode = brisCode,
            trackType = trackType,
            raceNumber = raceNumber,
            betAmount = betAmount,
            entries = emptyMap(),
            betModifier = selectedModifier,
            betType = betTypes
        )
    }
}
