/*
 * Converts one results response into a RaceResults value for a given track and race. fromResponse
 * reads the response's brinoLix section in separate passes. Finish order becomes also-rans sorted
 * by post position, race fields become a RaceConditions, exotic pools become ExoticPayout rows,
 * and the win/place/show matrix becomes WpsPayout rows. Two private comparators order the
 * also-rans and the matrix entries, and getGait2 picks the race-type label by track type.
 */
package app.race

import app.util.cleanNumber
import app.util.formatAmount
import app.util.getEmpty
import app.util.hasFraction
import app.util.parseDecimal
import app.util.toBigDecimal
import com.zalrolin.android.data.enums.RaceResultsStatus
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.data.network.models.races.ResultsResponse
import com.zalrolin.android.data.network.models.races.WPSMatrixEntry
import java.math.BigDecimal

/**
 * Holds one race's payouts, also-rans and conditions. Only brisCode, trackType, raceNumber and the
 * three lists have no default, and fromResponse leaves raceDate at its default.
 */
data class RaceResults(
    val brisCode: String,
    val trackType: TrackType,
    val raceNumber: Int,
    val wpsPayouts: List<WpsPayout>,
    val exoticPayouts: List<ExoticPayout>,
    val alsoRans: List<AlsoRan>,
    val raceDate: String = String.getEmpty(),
    val trackName: String = String.getEmpty(),
    val conditions: RaceConditions? = null,
    val resultStatus: RaceResultsStatus = RaceResultsStatus.UNKNOWN,
    val brinoLix: String? = String.getEmpty()
) {
    companion object {
        /**
         * brisCode, trackType and raceNumber come from the arguments, not from the response, and
         * go into both the result and its conditions.
         */
        fun fromResponse(
            response: ResultsResponse,
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int
        ): RaceResults {
            // Missing numbers become 0 and missing text becomes String.getEmpty(). Runners whose
            // post position is missing or not above 0 are then dropped, and the rest are sorted
            // ascending by post position; a null finishOrder gives an empty list.
            val alsoRans = response.brinoLix.finishOrder?.map { horsePosition ->
                AlsoRan(
                    finishPosition = horsePosition.finishPosition ?: 0,
                    programNumber = horsePosition.programNumber ?: String.getEmpty(),
                    horseName = horsePosition.horseName ?: String.getEmpty(),
                    runnerId = horsePosition.brisId,
                    postPosition = horsePosition.postPosition ?: 0,
                    whereBred = horsePosition.whereBred ?: String.getEmpty(),
                    yoB = horsePosition.yob ?: String.getEmpty(),
                    jockeyName = horsePosition.jockeyFullName ?: String.getEmpty(),
                    trainerName = horsePosition.trainerFullName ?: String.getEmpty()
                )
            }?.filter { it.postPosition > 0 }?.sortedWith(PostPositionComparator()).orEmpty()
            
            val resultStatus = RaceResultsStatus.fromString(response.brinoLix.dataStatus)
            val trackName = response.track.displayName?.uppercase() ?: String.getEmpty()
            val brinoLix = response.brinoLix.raceConditions ?: String.getEmpty()
            // The track race status is always OFFICIAL here rather than read from the response.
            val status = TrackRaceStatus.OFFICIAL
            val grade = response.brinoLix.grade
            val purse = response.brinoLix.purse?.toBigDecimal()
                .formatAmount(
                    withCents = false,
                    compact = false
                )
                .cleanNumber(
                    keepSign = false
                )
            val distanceVal = response.brinoLix.distance.toString()
            val distanceUnit = HorseSex.fromName(response.brinoLix.distanceUnit ?: String.getEmpty())
            val raceType = getGait2(trackType, response)
            val maxClaim = response.brinoLix.maxClaimPrice.toString()
            val surface = Race.formatSurfaceLabel(response.brinoLix.surface)
            val trackCondition = response.brinoLix.trackCondition
            val ageRestriction = response.brinoLix.ageRestriction
            val country = response.brinoLix.country
            val raceName = response.brinoLix.raceName
            
            // Conditions built here always have mtp 0, isCurrentRace false and no post timestamp,
            // whatever the response holds.
            val conditions = RaceConditions(
                race = raceNumber,
                trackType = trackType,
                raceStatus = status,
                mtp = 0,
                isCurrentRace = false,
                postTimestamp = null,
                purse = purse,
                grade = grade,
                distance = distanceVal,
                distanceUnit = distanceUnit,
                raceType = raceType,
                maxClaimPrice = maxClaim,
                surface = surface,
                surfaceCondition = trackCondition,
                ageRestrictions = ageRestriction,
                country = country,
                raceName = raceName
            )

            // Each pool's order is its response seq, or its index in the pool list when seq is
            // null; a null pool list gives an empty list.
            val exoticPayouts = response.brinoLix.exoticPools?.mapIndexed { index, exoticResponse ->
                var poolName = exoticResponse.poolName ?: String.getEmpty()
                val base = exoticResponse.base?.toString()?.parseDecimal(fallback = exoticResponse.base) ?: BigDecimal.ZERO.toBigDecimal()
                val value = exoticResponse.value?.toString()?.parseDecimal(fallback = exoticResponse.value) ?: BigDecimal.ZERO.toBigDecimal()
                if (base > BigDecimal.ZERO.toBigDecimal()) {
                    // The base amount is put in front of the pool name only when base is above
                    // zero, with cents only when base.hasFraction() is true.
                    poolName = base.formatAmount(withCents = base.hasFraction()) + " " + poolName
                }
                // reason1 values "RF", "CA" and "OF" set refunded, carryover and partialPayout;
                // any other value, including null, leaves all three false. reason2 and reason3
                // pass through unchanged.
                ExoticPayout(
                    poolType = poolName,
                    finishOrder = exoticResponse.result ?: String.getEmpty(),
                    payout = value,
                    refunded = exoticResponse.reason1 == "RF",
                    carryover = exoticResponse.reason1 == "CA",
                    partialPayout = exoticResponse.reason1 == "OF",
                    totalPositions = exoticResponse.reason2,
                    correctPositions = exoticResponse.reason3,
                    order = exoticResponse.seq ?: index
                )
            }.orEmpty()

            val parsedWps = mutableListOf<WpsPayout>()
            // Entries are sorted by seq first, so the index used when seq is null counts positions
            // in sorted order.
            response.brinoLix.wpsMatrix?.sortedWith(WpsSeqComparator())?.forEachIndexed { index, horsePosition ->
                val saddleNum = horsePosition.programNumber?.toIntOrNull()
                    ?: try {
                        // A program number that is not a whole number is retried without its last
                        // character, e.g. "1A" gives 1. An empty number makes toInt throw, and the
                        // catch turns that into null.
                        horsePosition.programNumber?.dropLast(1)?.toInt()
                    } catch (e: Exception) {
                        null
                    }
                // Entries whose program number is null or cannot be read as a number this way are
                // left out of wpsPayouts.
                if (saddleNum != null) {
                    parsedWps += WpsPayout(
                        programNumber = horsePosition.programNumber ?: String.getEmpty(),
                        horseName = horsePosition.horseName ?: String.getEmpty(),
                        win = horsePosition.winPayout?.toBigDecimal(),
                        place = horsePosition.placePayout?.toBigDecimal(),
                        show = horsePosition.showPayout?.toBigDecimal(),
                        order = horsePosition.seq ?: index,
                        bettingInterest = saddleNum,
                        jockeyName = horsePosition.jockeyFullName ?: String.getEmpty(),
                        trainerName = horsePosition.trainerFullName ?: String.getEmpty()
                    )
                }
            }

            return RaceResults(
                brisCode = brisCode,
                trackType = trackType,
                raceNumber = raceNumber,
                wpsPayouts = parsedWps,
                exoticPayouts = exoticPayouts,
                alsoRans = alsoRans,
                trackName = trackName,
                resultStatus = resultStatus,
                brinoLix = brinoLix,
                conditions = conditions
            )
        }

        /**
         * Orders matrix entries ascending by seq; compareValues puts a null seq before any
         * non-null one.
         */
        private class WpsSeqComparator : Comparator<WPSMatrixEntry> {
            override fun compare(o1: WPSMatrixEntry?, o2: WPSMatrixEntry?): Int {
                return compareValues(o1?.seq, o2?.seq)
            }
        }

        private class PostPositionComparator: Comparator<AlsoRan> {
            override fun compare(o1: AlsoRan?, o2: AlsoRan?): Int {
                return compareValues(o1?.postPosition, o2?.postPosition)
            }
        }

        /**
         * Returns the upper-cased TrackType.Greyhound name for greyhound tracks, the response's
         * gait for harness tracks and its raceType for every other type. The last two may be null.
         */
        private fun getGait2(type: TrackType, response: ResultsResponse): String? {
            return when(type) {
                TrackType.Greyhound -> TrackType.Greyhound.toString().uppercase()
                TrackType.Harness -> response.brinoLix.gait
                else -> response.brinoLix.raceType
            }
        }
    }
}
