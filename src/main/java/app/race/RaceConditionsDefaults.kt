/*
 * Defines two fixed RaceConditions values for Thoroughbred race 1, one open and current and one
 * official.
 */
package app.race

import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions

/**
 * Public; an open, current race two minutes to post, with postTimestamp 1 and surface "N/A".
 */
val openRaceConditions = RaceConditions(
    race = 1,
    trackType = TrackType.Thoroughbred,
    raceStatus = TrackRaceStatus.OPEN,
    mtp = 2,
    isCurrentRace = true,
    postTimestamp = 1L,
    grade = "a",
    purse = "\$3M",
    distance = "1 1/8M",
    raceType = "STK",
    maxClaimPrice = "80K",
    surface = "N/A",
    surfaceCondition = "TURF",
    ageRestrictions = "3 YO",
    country = "US",
    hasSilks = false
)

/**
 * Private to this file; status OFFICIAL with mtp 0, no post timestamp and isCurrentRace false.
 */
private val officialRaceConditions = RaceConditions(
    race = 1,
    trackType = TrackType.Thoroughbred,
    raceStatus = TrackRaceStatus.OFFICIAL,
    mtp = 0,
    isCurrentRace = false,
    postTimestamp = null,
    grade = "1",
    purse = "\$120K",
    distance = "900",
    distanceUnit = HorseSex.F,
    raceType = "ALW",
    maxClaimPrice = "\$5k",
    surface = "DIRT",
    surfaceCondition = "FAST",
    ageRestrictions = "3 YO+",
    country = "USA",
    raceName = "Kentucky Derby"
)
