/*
 * Builds a fixed in-memory list of two track responses whose race post times sit a few seconds
 * around one captured moment. The annotation names the JVM class that holds both top-level values,
 * so Java reaches them as static getters on TodaysTracksResponseKt. They are set when that class
 * first loads, in declaration order, so now is filled before the list reads it. The first two
 * trackCodes entries supply the names and codes, so fewer than two entries makes class loading
 * fail with an index error. Race arguments are positional in the declared field order, so
 * reordering the class's fields would silently shift these strings.
 */
@file:JvmName("TodaysTracksResponseKt")

package com.zalrolin.android.data.network.models

import app.favorites.trackCodes
import java.util.Date

/**
 * Set once at class load rather than on each read, so later reads see post times sliding into the
 * past. For example, Date(now.time + 1000).time is simply now.time plus 1000 ms. Track one has
 * OPEN races 1 to 3 at +1 s, +10 s and +20 s with mtp 1, 10 and 20, and featured entry 123 lists 1
 * and 2. On track two, race 1 is OFFICIAL and current, at −10 s with mtp 0. Race 3 has null
 * postTimeStamp and null country, beside the empty surface and featured lists.
 */
val now = Date()

// Mock data: each track code pair holds the track name first and its code second
val mockTodaysTracksResponse = listOf(
        TodaysTracksResponse(
                brisCode = trackCodes[0].second,
                name = trackCodes[0].first,
                type = "Thoroughbred",
                status = "OPEN",
                currentRaceNumber = 1,
                surfaceConditions = listOf(TodaysTracksResponseSurfaceConditions("DIRT", "FAST")),
                races = listOf(
                        TodaysTrackResponseRace(
                                1,
                                false,
                                "2018-1-1",
                                Date(now.time + 1000).time,
                                1,
                                "OPEN",
                                "1M",
                                "dirt",
                                "dirt",
                                "",
                                "M",
                                "",
                                "$5M",
                                "STK",
                                "",
                                "5000",
                                "USA",
                                false,
                                false
                        ),
                        TodaysTrackResponseRace(
                                2,
                                false,
                                "2018-1-1",
                                Date((now.time + 10000)).time,
                                10,
                                "OPEN",
                                "1M",
                                "dirt",
                                "dirt",
                                "",
                                "M",
                                "",
                                "$5M",
                                "STK",
                                "",
                                "5000",
                                "USA",
                                false,
                                false
                        ),
                        TodaysTrackResponseRace(
                                3,
                                false,
                                "2018-1-1",
                                Date(now.time + 20000).time,
                                20,
                                "OPEN",
                                "1M",
                                "dirt",
                                "dirt",
                                "",
                                "M",
                                "",
                                "$5M",
                                "STK",
                                "",
                                "5000",
                                "USA",
                                false,
                                false
                        )
                ),
                featured = listOf(
                        TodaysTracksResponseFeaturedTrack(
                                123,
                                "label",
                                listOf(1, 2)
                        )
                )
        ),
        TodaysTracksResponse(
                brisCode = trackCodes[1].second,
                name = trackCodes[1].first,
                type = "Thoroughbred",
                status = "OPEN",
                currentRaceNumber = 2,
                surfaceConditions = listOf(),
                races = listOf(
                        TodaysTrackResponseRace(
                                1,
                                true,
                                "2018-1-1",
                                Date((now.time - 10000)).time,
                                0,
                                "OFFICIAL",
                                "1M",
                                "dirt",
                                "dirt",
                                "",
                                "M",
                                "",
                                "$5M",
                                "STK",
                                "",
                                "5000",
                                "USA",
                                false,
                                false
                        ),
                        TodaysTrackResponseRace(
                                2,
                                false,
                                "2018-1-1",
                                Date(now.time + 10000).time,
                                10,
                                "OPEN",
                                "1M",
                                "dirt",
                                "dirt",
                                "",
                                "M",
                                "",
                                "$5M",
                                "STK",
                                "",
                                "5000",
                                "USA",
                                false,
                                false
                        ),
                        TodaysTrackResponseRace(
                                3,
                                false,
                                "2018-1-1",
                                null,
                                20,
                                "OPEN",
                                "1M",
                                "dirt",
                                "dirt",
                                "",
                                "M",
                                "",
                                "$5M",
                                "STK",
                                "",
                                "5000",
                                null,
                                false,
                                false
                        )
                ),
                featured = listOf()
        )
)
