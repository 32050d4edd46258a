/*
 * Builds one fixed RaceResults sample from hard-coded win/place/show rows, exotic payouts and
 * also-rans, and exposes it through sampleRace. markFavorites flags also-rans whose runnerId is in
 * a list of favorite ids.
 */
package app.race

import app.util.DateUtils.formatIsoDate
import app.util.DateUtils.now
import app.util.toBigDecimal
import com.zalrolin.android.data.enums.TrackType

/**
 * Order values 1 and 2 each appear on two rows, and program number "2" appears under two horse
 * names, so readers of these rows cannot treat order or programNumber as unique. Win is null on
 * every row with order above 1.
 */
private val SAMPLE_WPS_PAYOUTS = listOf(
    WpsPayout(
        programNumber = "1",
        horseName = "Miss Serendipity",
        win = 4012.0f.toBigDecimal(),
        place = 2005.0f.toBigDecimal(),
        show = 1334.6f.toBigDecimal(),
        order = 1,
        bettingInterest = 1,
    ),
    WpsPayout(
        programNumber = "2",
        horseName = "Don Joe",
        win = 4013.0f.toBigDecimal(),
        place = 2006.0f.toBigDecimal(),
        show = 99999.99f.toBigDecimal(),
        order = 1,
        bettingInterest = 2
    ),
    WpsPayout(
        programNumber = "2",
        horseName = "Stormy Lucy",
        win = null,
        place = 1003.4f.toBigDecimal(),
        show = 668.2f.toBigDecimal(),
        order = 2,
        bettingInterest = 2
    ),WpsPayout(
        programNumber = "4",
        horseName = "Stormy Lucy2",
        win = null,
        place = 90000.4f.toBigDecimal(),
        show = 1000.2f.toBigDecimal(),
        order = 2,
        bettingInterest = 4
    ),
    WpsPayout(
        programNumber = "3",
        horseName = "Emotional Kitten",
        win = null,
        place = null,
        show = 335f.toBigDecimal(),
        order = 3,
        bettingInterest = 3
    )
)

/**
 * All three payouts share order 0, and the base amount is already written into poolType.
 */
private val SAMPLE_EXOTIC_PAYOUTS = listOf(
    ExoticPayout(
        poolType = "$1 Double",
        finishOrder = "1/1",
        payout = 4012.0f.toBigDecimal(),
        refunded = false,
        carryover = false,
        partialPayout = false,
        totalPositions = "",
        correctPositions = "",
        order = 0
    ),
    ExoticPayout(
        poolType = "$2 Exacta",
        finishOrder = "1/2",
        payout = 8024.0f.toBigDecimal(),
        refunded = false,
        carryover = false,
        partialPayout = false,
        totalPositions = "",
        correctPositions = "",
        order = 0
    ),
    ExoticPayout(
        poolType = "$1 Super High Five",
        finishOrder = "1/2/3/4/5",
        payout = 4012.0f.toBigDecimal(),
        refunded = false,
        carryover = false,
        partialPayout = false,
        totalPositions = "",
        correctPositions = "",
        order = 0
    )
)

/**
 * Listed by finish position, so post positions run 2, 1, 3, 4. fromResponse instead sorts
 * also-rans by post position.
 */
private val SAMPLE_ALSO_RANS = listOf(
    AlsoRan(
        finishPosition = 1,
        programNumber = "2",
        postPosition = 2,
        horseName = "Horse Name 2",
        runnerId = 1,
        whereBred = "KY",
        yoB = "1973",
        jockeyName = "jockey2 jockeyMiddle2 jockeyLast2",
        trainerName = "trainer2 trainerMiddle2 trainerLast2"
    ),
    AlsoRan(
        finishPosition = 2,
        programNumber = "1",
        postPosition = 1,
        horseName = "Horse Name 1",
        runnerId = 0,
        whereBred = "KY",
        yoB = "1973",
        jockeyName = "jockey1 jockeyMiddle1 jockeyLast1",
        trainerName = "trainer1 trainerMiddle1 trainerLast1"
    ),
    AlsoRan(
        finishPosition = 3,
        programNumber = "3",
        postPosition = 3,
        horseName = "Horse Name 3",
        runnerId = 2,
        whereBred = "KY",
        yoB = "1973",
        jockeyName = "jockey3 jockeyMiddle3 jockeyLast3",
        trainerName = "trainer3 trainerMiddle3 trainerLast3"
    ),
    AlsoRan(
        finishPosition = 4,
        programNumber = "4",
        postPosition = 4,
        horseName = "Horse Name 4",
        runnerId = 3,
        whereBred = "KY",
        yoB = "1973",
        jockeyName = "jockey4 jockeyMiddle4 jockeyLast4",
        trainerName = "trainer4 trainerMiddle4 trainerLast4"
    )
)

/**
 * formatIsoDate(now()) runs once, when this value is initialized, so raceDate stays fixed after
 * that. Conditions stay null and resultStatus stays UNKNOWN.
 */
private val SAMPLE_RACE = RaceResults(
    brisCode = "ETK",
    trackType = TrackType.Thoroughbred,
    raceNumber = 1,
    wpsPayouts = SAMPLE_WPS_PAYOUTS,
    exoticPayouts = SAMPLE_EXOTIC_PAYOUTS,
    alsoRans = SAMPLE_ALSO_RANS,
    raceDate = formatIsoDate(now()),
    trackName = "Early Track K"
)

/**
 * Sample race results.
 */
val sampleRace get() = SAMPLE_RACE

/**
 * Returns the receiver unchanged when either list is empty, so existing isInStable flags survive
 * an empty favorites list. Otherwise each also-ran is copied with isInStable true only when its
 * runnerId is in favoriteIds. For example, ids 0 and 3 flag the sample runners with program
 * numbers "1" and "4".
 */
fun List<AlsoRan>.markFavorites(favoriteIds: List<Long>): List<AlsoRan> {
    if (favoriteIds.isEmpty() || isEmpty()) {
        return this
    }
    
    return map { alsoRan ->
        alsoRan.copy(
            isInStable = favoriteIds.any { marker ->
                marker == alsoRan.runnerId }
        )
    }
}
