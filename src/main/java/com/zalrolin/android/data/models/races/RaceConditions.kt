/*
 * Describes one race's conditions and turns raw feed strings into display labels for distance,
 * race type with claim price, and surface, plus visibility flags for picks that combine per-race
 * flags, feature toggles and race status. Labels are computed on every read from the constructor
 * values, which never change after construction. displayDistance is the entry point for distance:
 * it passes non-numeric text through unchanged and otherwise runs formatDistance, which converts
 * by unit, splits into yards, furlongs or miles with sixteenths, and prefixes an asterisk for
 * negative input.
 */
package com.zalrolin.android.data.models.races

import android.content.Context
import app.race.HorseSex
import app.util.empty
import app.util.formatCurrency
import app.util.gcd
import app.util.toCurrency
import app.util.trimCurrency
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.common.MTPFormatter
import java.io.Serializable
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

/**
 * Every label is a getter, so the formatting work is repeated on each access rather than cached.
 */
class RaceConditions(
    val race: Int,
    val trackType: TrackType,
    val raceStatus: TrackRaceStatus,
    val mtp: Int,
    val isCurrentRace: Boolean,
    val postTimestamp: Long?,
    val grade: String?,
    val purse: String?,
    val distance: String = String.empty,
    private val distanceUnit: HorseSex? = null,
    private val raceType: String?,
    private val maxClaimPrice: String?,
    private val surface: String?,
    private val surfaceCondition: String?,
    val ageRestrictions: String?,
    val country: String?,
    val hasSilks: Boolean = false,
    private val hasExpertPick: Boolean = false,
    val raceName: String? = null,
    private val hasBrisPick: Boolean = false
) : Serializable {

    companion object {
        /**
         * Matches a whole string made only of characters other than digits and minus, including
         * the empty string, so text such as "About 1 mile" fails it because of its digit.
         */
        private val nonNumericRegex = "[^-\\d]*".toRegex()
    }

    // Formatted distance
    private fun formatDistance(): String {
        // Returns empty when distance does not parse as an Int, e.g. "6f", which still reaches
        // here because it contains a digit.
        return distance.toIntOrNull()?.let { intDistance ->

            val isPrefaceNegative = intDistance < 0

            // The sign is dropped here and restored later as an asterisk, so -600 and 600 share
            // the same formatting path.
            val distanceValue = abs(intDistance).toDouble().let {
                when (distanceUnit) {
                    HorseSex.M -> {
                        // convert meters to yards
                        it * 1.09361
                    }
                    // F scales by 2.2; any other unit, including units not listed, leaves the
                    // number unchanged as yards.
                    HorseSex.F -> {
                        it * 2.2
                    }
                    else -> it // default to yards
                }
            }.let { floor(it).toInt() }

            // this happens before the preface to add the asterisk
            val formattedDistance = when {
                // Example: "600" in M gives 656.166, floored to 656, shown as "656yds".
                distanceValue < 880 -> {
                    // less than half a mile
                    "${distanceValue}yds"
                }
                // Example: "1320" in M gives 1443 yards; 1443 / 220 floors to 6 furlongs,
                // remainder 123, so "6f 123yds".
                distanceValue < 1760 -> {
                    // less than a mile
                    val furlongs = floor(distanceValue.div(220.0)).toInt()
                    val yards = distanceValue % 220
                    // Only exact remainders of 55, 110 and 165 become quarter fractions; any other
                    // remainder is printed in yards.
                    when (yards) {
                        0 -> "${furlongs}f"
                        55 -> "$furlongs 1/4f"
                        110 -> "$furlongs 1/2f"
                        165 -> "$furlongs 3/4f"
                        else -> "${furlongs}f ${yards}yds"
                    }
                }
                else -> {
                    // a mile or more: miles, sixteenths of a mile and yards
                    val miles = floor(distanceValue.toDouble().div(1760)).toInt()
                    val yards = distanceValue % 1760
                    // A 110-yard unit is one sixteenth of a 1760-yard mile, so furlongs here
                    // counts sixteenths rather than eighths.
                    val furlongs = floor(yards.toDouble().div(110)).toInt()
                    val remainingYards = yards % 110

                    val mileString = if (furlongs > 0) {
                        // reduce the fraction of sixteenths
                        val denom = 16
                        // Numerator and denominator are both divided by gcd(furlongs, 16); with 1
                        // sixteenth gcd is 1 and the text is "1/16".
                        val divisor = gcd(furlongs, denom)
                        val n = furlongs / divisor
                        val d = denom / divisor
                        "${miles} ${n}/${d}m"
                    } else {
                        "${miles}m"
                    }

                    // Example: "-1800" in M gives 1968 yards, 1 mile plus 208, which is 1
                    // sixteenth and 98 yards, so "1 1/16m 98yds", later prefixed to "*1 1/16m
                    // 98yds".
                    if (remainingYards > 0) {
                        "${mileString} ${remainingYards}yds"
                    } else {
                        mileString
                    }
                }
            }

            val prefaceString = if (isPrefaceNegative) "*" else String.empty

            prefaceString + formattedDistance

        } ?: String.empty
    }

    private fun formatMaxClaimPrice(): String {
        // A null, unparseable, zero or negative price all yield an empty string, which
        // raceTypeLabel uses to drop the price.
        return maxClaimPrice?.toIntOrNull()?.let { price ->
            if (price > 0) {
                price.toCurrency()
                    .formatCurrency(true, includeSign = false, abbreviate = false)
                    .trimCurrency(keepTrailingZeros = false)
            } else {
                String.empty
            }
        } ?: String.empty
    }

    val displayDistance: String
        get() {
            // Raw distance is also returned whenever distanceUnit is null, even for numeric text.
            return if (distance.matches(nonNumericRegex) || distanceUnit == null) {
                distance
            } else {
                formatDistance()
            }
        }

    val raceTypeLabel: String
        get() {
            // formatMaxClaimPrice runs twice per read; with a price the label is the formatted
            // price, a space, then the upper-cased race type, which may end in a trailing space if
            // raceType is null.
            return if(formatMaxClaimPrice().isNotBlank()) {
                "${formatMaxClaimPrice()} ${raceType?.uppercase(Locale.getDefault()) ?: String.empty}"
            } else {
                raceType?.uppercase(Locale.getDefault()) ?: String.empty
            }
        }

    val surfaceLabel: String
        get() {
            // Null or blank surface yields "N/A" without consulting surfaceCondition.
            return if (surface.isNullOrBlank()) {
                "N/A"
            } else {
                // The match ignores case, but the original surface text is what gets returned or
                // embedded.
                when (surface.uppercase()) {
                    "SYNTHETIC" -> {
                        surface
                    }
                    else -> {
                        // Non-synthetic surfaces always show a condition part, falling back to
                        // "N/A" when none is given.
                        if (surfaceCondition.isNullOrBlank()) {
                            "$surface : N/A"
                        } else {
                            "$surface : $surfaceCondition"
                        }
                    }
                }
            }
        }

    /**
     * Only exact upper-case "USA" or "CAN" country codes count, and the track must be
     * Thoroughbred.
     */
    val isNorthAmericanThoroughbred: Boolean
        get() = (country == "USA" || country == "CAN") && trackType == TrackType.Thoroughbred

    /**
     * The feature toggle is read on each access, so visibility can change without rebuilding the
     * object; all three conditions must hold.
     */
    val isPickVisible: Boolean
        get() = hasExpertPick && FeatureToggles.SHOW_PICKS.enabled &&
            (raceStatus == TrackRaceStatus.OPEN || raceStatus == TrackRaceStatus.OFF || raceStatus == TrackRaceStatus.OFFICIAL)

    /**
     * Same status rule as isPickVisible, but gated by the Bris pick flag and its own toggle.
     */
    val isBrisPickVisible: Boolean
        get() = hasBrisPick && FeatureToggles.BRIS_PICKS.enabled &&
            (raceStatus == TrackRaceStatus.OPEN || raceStatus == TrackRaceStatus.OFF || raceStatus == TrackRaceStatus.OFFICIAL)

    fun formatPair(context: Context) = MTPFormatter.generateFormattedPair(context, this)

    override fun toString(): String {
        return "RaceConditions(race=$race, trackType=$trackType, raceStatus=$raceStatus, mtp=$mtp, isCurrentRace=$isCurrentRace, postTimestamp=$postTimestamp, grade=$grade, purse=$purse, distance=$distance, distanceUnit=$distanceUnit, raceType=$raceType, maxClaimPrice=$maxClaimPrice, surface=$surface, surfaceCondition=$surfaceCondition, ageRestrictions=$ageRestrictions, country=$country, hasSilks=$hasSilks, hasExpertPick=$hasExpertPick, raceName=$raceName, hasBrisPick=$hasBrisPick)"
    }

    /**
     * Compares all twenty constructor fields, private ones included; a new field must be added
     * here, in hashCode and in toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaceConditions) return false
        if (race != other.race) return false
        if (trackType != other.trackType) return false
        if (raceStatus != other.raceStatus) return false
        if (mtp != other.mtp) return false
        if (isCurrentRace != other.isCurrentRace) return false
        if (postTimestamp != other.postTimestamp) return false
        if (grade != other.grade) return false
        if (purse != other.purse) return false
        if (distance != other.distance) return false
        if (distanceUnit != other.distanceUnit) return false
        if (raceType != other.raceType) return false
        if (maxClaimPrice != other.maxClaimPrice) return false
        if (surface != other.surface) return false
        if (surfaceCondition != other.surfaceCondition) return false
        if (ageRestrictions != other.ageRestrictions) return false
        if (country != other.country) return false
        if (hasSilks != other.hasSilks) return false
        if (hasExpertPick != other.hasExpertPick) return false
        if (raceName != other.raceName) return false
        if (hasBrisPick != other.hasBrisPick) return false
        return true
    }

    /**
     * Booleans contribute 1 or 0 and nullable fields 0 when null, keeping the hash consistent with
     * equals field by field.
     */
    override fun hashCode(): Int {
        var result = race
        result = 31 * result + trackType.hashCode()
        result = 31 * result + raceStatus.hashCode()
        result = 31 * result + mtp
        result = 31 * result + (if (isCurrentRace) 1 else 0)
        result = 31 * result + (postTimestamp?.hashCode() ?: 0)
        result = 31 * result + (grade?.hashCode() ?: 0)
        result = 31 * result + (purse?.hashCode() ?: 0)
        result = 31 * result + distance.hashCode()
        result = 31 * result + (distanceUnit?.hashCode() ?: 0)
        result = 31 * result + (raceType?.hashCode() ?: 0)
        result = 31 * result + (maxClaimPrice?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (surfaceCondition?.hashCode() ?: 0)
        result = 31 * result + (ageRestrictions?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (if (hasSilks) 1 else 0)
        result = 31 * result + (if (hasExpertPick) 1 else 0)
        result = 31 * result + (raceName?.hashCode() ?: 0)
        result = 31 * result + (if (hasBrisPick) 1 else 0)
        return result
    }

}
