/*
 * Wraps a RaceConditions value and reports which display sections have data, by combining null,
 * blank and empty checks on its fields with the track type.
 */
package app.ui.common

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions

data class RaceConditionsState(val raceConditions: RaceConditions) {

    /**
     * isBlank treats a whitespace-only label as absent, so a label of " " yields false.
     */
    fun hasCondition(): Boolean {
        return !raceConditions.raceTypeLabel.isBlank()
    }

    fun hasPrimaryCondition(): Boolean {
        return !raceConditions.ageRestrictions.isNullOrBlank()
    }

    fun hasSecondaryCondition(): Boolean {
        return raceConditions.displayDistance.isNotBlank()
    }

    fun hasTertiaryCondition(): Boolean {
        return !raceConditions.raceName.isNullOrBlank()
    }

    /**
     * Purse counts only off greyhound tracks and grade only on them, so at most one of these two
     * checks is true for any value.
     */
    fun hasNonGreyhoundTrackInfo(): Boolean {
        // isNullOrEmpty, unlike the blank checks, treats a whitespace-only purse such as " " as
        // present.
        return !raceConditions.purse.isNullOrEmpty() && raceConditions.trackType != TrackType.Greyhound
    }

    fun hasGreyhoundTrackInfo(): Boolean {
        return !raceConditions.grade.isNullOrEmpty() && raceConditions.trackType == TrackType.Greyhound
    }

    fun hasNonGreyhoundCondition(): Boolean {
        return raceConditions.surfaceLabel.isNotBlank() && raceConditions.trackType != TrackType.Greyhound
    }
}
