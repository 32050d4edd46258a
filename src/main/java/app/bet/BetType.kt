/*
 * Builds BetType values from BetTypeResponse objects. Each one combines the response's bet code,
 * base amount and key, box and straight min/max limits with the track, track type, race number and
 * date that the caller passes in. fromResponses runs fromResponse on each item and keeps only
 * those whose bet code BetTypes.fromString resolves, so unknown codes are dropped silently and the
 * output can be shorter than the input. The modifiers a bet type supports come from its BetTypes
 * code, not from any state the instance holds.
 */
package app.bet

import app.util.parse
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.BetTypeResponse
import java.math.BigDecimal

data class BetType(
    val betTypeCode: BetTypes,
    val baseAmount: BigDecimal,
    val track: String,
    val trackType: TrackType,
    val raceNumber: Int,
    val raceDate: String?,
    val minBetAmountKey: BigDecimal,
    val maxBetAmountKey: BigDecimal,
    val minBetAmountBox: BigDecimal,
    val maxBetAmountBox: BigDecimal,
    val minBetAmountStraight: BigDecimal,
    val maxBetAmountStraight: BigDecimal
) {
    private var modifiers: List<BetModifier> = mutableListOf()

    /**
     * Reads straight from betTypeCode, so two BetType values with the same code report whatever
     * that code's modifiers property gives.
     */
    fun getModifiers(): List<BetModifier> = betTypeCode.modifiers

    companion object Factory {
        /**
         * Returns null when BetTypes.fromString does not recognise response.BetCode; brisCode is
         * stored as the track field.
         */
        fun fromResponse(
            response: BetTypeResponse,
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int,
            raceDate: String?
        ): BetType? {
            val betCodeType = BetTypes.fromString(response.BetCode)
            return if (betCodeType == null) {
                null
            } else {
                // The key limits are read from the Extended.Wheel range, while the box and
                // straight limits come from their own ranges.
                BetType(
                    betTypeCode = betCodeType,
                    baseAmount = response.BaseAmount.parse(0),
                    track = brisCode,
                    raceDate = raceDate,
                    trackType = trackType,
                    raceNumber = raceNumber,
                    minBetAmountKey = response.Extended.Wheel.Min.parse(0),
                    maxBetAmountKey = response.Extended.Wheel.Max.parse(0),
                    minBetAmountBox = response.Extended.Box.Min.parse(0),
                    maxBetAmountBox = response.Extended.Box.Max.parse(0),
                    minBetAmountStraight = response.Extended.Straight.Min.parse(0),
                    maxBetAmountStraight = response.Extended.Straight.Max.parse(0)
                )
            }
        }

        fun fromResponses(
            responseList: List<BetTypeResponse>,
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int,
            raceDate: String?
        ): List<BetType> {
            val betTypes = mutableListOf<BetType>()
            for (betType in responseList) {
                val modifier = fromResponse(betType, brisCode, trackType, raceNumber, raceDate)
                if (modifier != null) {
                    betTypes.add(modifier)
                }
            }

            return betTypes
        }
    }
}
