/*
 * Parses race result status strings; fromString returns UNKNOWN for null or unrecognised values.
 */
package com.zalrolin.android.data.enums

import app.util.empty

enum class RaceResultsStatus(val status: String = String.empty()) {
    COMPLETE("COMPLETE"),
    PENDING("PENDING"),
    UNKNOWN;

    companion object {
        private val resultsMap = values().associateBy(RaceResultsStatus::status)

        fun fromString(status: String?): RaceResultsStatus {
            return resultsMap[status] ?: UNKNOWN
        }

        /**
         * Both COMPLETE and PENDING map to OFFICIAL; only UNKNOWN maps to TrackRaceStatus.UNKNOWN.
         */
        fun getTrackRaceStatus(raceResultsStatus: RaceResultsStatus): TrackRaceStatus {
            return when (raceResultsStatus) {
                COMPLETE -> TrackRaceStatus.OFFICIAL
                PENDING -> TrackRaceStatus.OFFICIAL
                else -> TrackRaceStatus.UNKNOWN
            }
        }
    }
}
