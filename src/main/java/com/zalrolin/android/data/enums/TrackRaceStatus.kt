package com.zalrolin.android.data.enums

import java.util.Locale

/**
 * Values do not follow declaration order: OFF is 100, below OPEN at 200.
 */
enum class TrackRaceStatus(val value: Int) {
    UNKNOWN(0),
    OPEN(200),
    OFF(100),
    OFFICIAL(300),
    CANCELED(500),
    CLOSED(600);

    companion object {
        private val IntMap = TrackRaceStatus.values().associateBy(TrackRaceStatus::value)
        private val StringMap = TrackRaceStatus.values().associateBy(TrackRaceStatus::name)

        fun fromInt(value: Int) = IntMap[value] ?: UNKNOWN
        /**
         * Name matching uppercases the input with the root locale. Unmatched text returns
         * UNKNOWN.
         */
        fun fromString(raceStatus: String) = StringMap[raceStatus.uppercase(Locale.ROOT)] ?: UNKNOWN
    }
}
