/*
 * Turns handicapping network responses into flat rows of start statistics. Each row is a label
 * with start, win, place and show counts plus earnings text. Three factory methods on the
 * companion each build a fresh list in a fixed row order. Sire and dam stats pass nested race
 * records through one shared converter, while thoroughbred stats read paired fields of a lifetime
 * stats object directly. A row appears only when its source record or start count is present, and
 * missing win, place and show counts become zero. None of the factories sets the fourth field.
 */
package app.items

import app.util.addIfNotNull
import app.util.getEmpty
import app.util.parseDecimal
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.RaceRecord
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Holds one labelled row. Count is the number of starts, and earnings and earningsShort are two
 * separate text forms, either of which the factories may leave null.
 */
data class StartData(
    val name: String,
    val count: Int = 0,
    val win: Int = 0,
    val place: Int = 0,
    val show: Int = 0,
    val earnings: String? = null,
    val earningsShort: String? = null,
    val fourth: Int? = null
) {
    companion object StartDataFactory {
        /**
         * Converts one race record into a row, or returns null when the record itself is absent,
         * and callers hand that result straight to addIfNotNull. Missing counts become zero. Only
         * the short earnings slot is filled, from the record's earnings run through parseDecimal,
         * while the long earnings slot and fourth stay null.
         */
        private fun toStartData(record: RaceRecord?, name: String): StartData? {
            if (record == null) return null
            return StartData(
                name = name,
                count = record.starts ?: 0,
                win = record.win ?: 0,
                place = record.place ?: 0,
                show = record.show ?: 0,
                earnings = null,
                earningsShort = record.earnings?.parseDecimal(true, false),
                fourth = null
            )
        }

        /**
         * Yields a list with at most one "Life" row. The list is empty when the sire summary or
         * its race record is missing.
         */
        fun fromSireStats(response: SireStatsResponse): List<StartData> {
            val sireData = response.sireSummary?.raceRecord
            return ArrayList<StartData>().apply {
                addIfNotNull(toStartData(sireData, "Life"))
            }
        }

        fun fromDamStats(response: DamStatsResponse): List<StartData> {
            return ArrayList<StartData>().apply {
                // A null anywhere along the bdsDamSummary-to-damRecord chain skips the whole
                // block, and an empty list is returned.
                val damSummary = response.bdsDamSummary?.damRecord
                damSummary?.let {
                    // Up to eight rows are added in this fixed order. Each absent sub-record makes
                    // toStartData return null instead of producing a zero-filled row.
                    addIfNotNull(toStartData(it.twoYoRecord, "2YO Record"))
                    addIfNotNull(toStartData(it.threeYoRecord, "3YO Record"))
                    addIfNotNull(toStartData(it.allWeather, "All-Weather"))
                    addIfNotNull(toStartData(it.careerRecord, "Life"))
                    addIfNotNull(toStartData(it.routes, "Routes"))
                    addIfNotNull(toStartData(it.sprints, "Sprints"))
                    addIfNotNull(toStartData(it.turf, "Turf"))
                    addIfNotNull(toStartData(it.wetTracks, "Wet Tracks"))
                }
            }
        }

        /**
         * Builds up to nine rows in this order: Life, current year, previous year, track, Dirt,
         * Turf, AW, OFF, Distance. Each row depends only on its own start count: a null count
         * drops that row, but a count of zero still adds it. Earnings strings are passed through
         * as given, so they may be null.
         */
        fun fromThoroughbredStats(
            response: ThoroughbredStatsResponse,
            brisCode: String = String.getEmpty()
        ): List<StartData> {
            return ArrayList<StartData>().apply {
                // The year labels come from the device clock and default time zone at call time. A
                // list built just before the year turns can therefore be labelled differently from
                // one built a moment later.
                val calendar = Calendar.getInstance()
                val currentYear = calendar.get(Calendar.YEAR)
                // For a current year Y, the two year rows are labelled Y and Y-1, each as a plain
                // decimal string.
                val lastYear = currentYear - 1
                // If lifetimeStats is null, every let below is skipped and the result is an empty
                // list.
                val lifetime = response.lifetimeStats

                // Overall lifetime starts
                lifetime?.horseLtStartCount?.let {
                    // The safe call reached this lambda, so lifetime is non-null here and its
                    // other fields are read directly. The value of it is the start count.
                    add(
                        StartData(
                            "Life",
                            it,
                            lifetime.horseLtWinCount ?: 0,
                            lifetime.horseLtPlacesCount ?: 0,
                            lifetime.horseLtShowsCount ?: 0,
                            lifetime.horseLtEarningsLong,
                            lifetime.horseLtEarningsShort
                        ),
                    )
                }
                // Current-year row, labelled with the calendar year and filled from the Cyr
                // fields.
                lifetime?.horseCyrStartCount?.let {
                    add(
                        StartData(
                            currentYear.toString(),
                            it,
                            lifetime.horseCyrWinCount ?: 0,
                            lifetime.horseCyrPlacesCount ?: 0,
                            lifetime.horseCyrShowsCount ?: 0,
                            lifetime.horseCyrEarningsLong,
                            lifetime.horseCyrEarningsShort
                        ),
                    )
                }
                // Previous-year row, filled from the Pyr fields.
                lifetime?.horsePyrStartCount?.let {
                    add(
                        StartData(
                            lastYear.toString(),
                            it,
                            lifetime.horsePyrWinCount ?: 0,
                            lifetime.horsePyrPlacesCount ?: 0,
                            lifetime.horsePyrShowsCount ?: 0,
                            lifetime.horsePyrEarningsLong,
                            lifetime.horsePyrEarningsShort
                        )
                    )
                }

                // For track
                if (brisCode.isNotBlank()) {
                    // Reached only when the caller passes a non-blank brisCode. With the default
                    // or a whitespace-only value, this row is never built. The label is uppercased
                    // using the device's default locale.
                    lifetime?.horseLtTrackStartCount?.let {
                        add(
                            StartData(
                                brisCode.uppercase(Locale.getDefault()),
                                it,
                                lifetime.horseLtTrackWinCount ?: 0,
                                lifetime.horseLtTrackPlacesCount ?: 0,
                                lifetime.horseLtTrackShowsCount ?: 0,
                                lifetime.horseLtTrackEarningsLong,
                                lifetime.horseLtTrackEarningsShort
                            ),
                        )
                    }
                }

                // DIRT
                lifetime?.horseLtFastdirtStartCount?.let {
                    // The Dirt row is filled from the Fastdirt fields.
                    add(
                        StartData(
                            "Dirt",
                            it,
                            lifetime.horseLtFastdirtWinsCount ?: 0,
                            lifetime.horseLtFastdirtPlacesCount ?: 0,
                            lifetime.horseLtFastdirtShowsCount ?: 0,
                            lifetime.horseLtFastdirtEarningsLong,
                            lifetime.horseLtFastdirtEarningsShort
                        ),
                    )
                }

                // TURF
                lifetime?.horseLtTrackQHStartCount?.let {
                    add(
                        StartData(
                            "Turf",
                            it,
                            lifetime.horseLtTrackQHWinCount ?: 0,
                            lifetime.horseLtTrackQHPlacesCount ?: 0,
                            lifetime.horseLtTrackQHShowsCount ?: 0,
                            lifetime.horseLtTrackQHEarningsLong,
                            lifetime.horseLtTrackQHEarningsShort
                        ),
                    )
                }

                // ALL WEATHER
                lifetime?.horseLtAllweatherStartCount?.let {
                    // Labelled "AW" here, while fromDamStats uses "All-Weather", so the two kinds
                    // of list use different labels for this surface.
                    add(
                        StartData(
                            "AW",
                            it,
                            lifetime.horseLtAllweatherWinsCount ?: 0,
                            lifetime.horseLtAllweatherPlacesCount ?: 0,
                            lifetime.horseLtAllweatherShowsCount ?: 0,
                            lifetime.horseLtAllweatherEarningsLong,
                            lifetime.horseLtAllweatherEarningsShort
                        ),
                    )
                }

                // OFF track (mud / sloppy)
                lifetime?.horseLtMudsloppyStartCount?.let {
                    // The OFF row is filled from the Mudsloppy fields.
                    add(
                        StartData(
                            "OFF",
                            it,
                            lifetime.horseLtMudsloppyWinCount ?: 0,
                            lifetime.horseLtMudsloppyPlacesCount ?: 0,
                            lifetime.horseLtMudsloppyShowsCount ?: 0,
                            lifetime.horseLtMudsloppyEarningsLong,
                            lifetime.horseLtMudsloppyEarningsShort
                        ),
                    )
                }

                // Distance
                lifetime?.horseLtDistanceStartCount?.let {
                    // Distance is always the last row when present.
                    add(
                        StartData(
                            "Distance",
                            it,
                            lifetime.horseLtDistanceWinsCount ?: 0,
                            lifetime.horseLtDistancePlacesCount ?: 0,
                            lifetime.horseLtDistanceShowsCount ?: 0,
                            lifetime.horseLtDistanceEarningsLong,
                            lifetime.horseLtDistanceEarningsShort
                        ),
                    )
                }
            }
        }
    }
}
