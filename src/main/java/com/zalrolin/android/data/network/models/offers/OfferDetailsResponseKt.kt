/*
 * Defines three sample offers (a leaderboard contest, an expired offer and a completed offer) and
 * a helper that wraps any offer in a details response. Every OfferResponse argument is positional,
 * so reordering its constructor parameters shifts these values into different fields.
 */
package com.zalrolin.android.data.network.models.offers

/**
 * The contest sample leaves most fields null, with zero amounts and counters.
 */
val mockLeaderboardOfferResponse = OfferResponse(
    1099953,
    null,
    null,
    null,
    null,
    "<p>Leaderboard Contest</p>\n",
    "Leaderboard Contest",
    null,
    null,
    "0.00",
    "0.00",
    null,
    null,
    null,
    null,
    "https://ite.example/assets/offers/",
    false,
    null,
    null,
    null,
    null,
    false,
    "<p>Leaderboard Contest</p>\n",
    null,
    null,
    null,
    "/assets/offers/",
    0,
    0,
    "con",
    null
)

/**
 * Timestamps appear both as strings and as Long values, following the type of each parameter
 * position.
 */
val mockExpiredOfferResponse = OfferResponse(
    1018673,
    "bbk perf test",
    null,
    "bonus",
    "opu",
    "<p>testing 33123</p>\n",
    "bbk perf test",
    "1655236743000",
    "1655266802000",
    "0.00",
    "0.00",
    null,
    null,
    "exp",
    null,
    "https://ite.example/assets/offers/",
    false,
    1655179200000,
    1655265540000,
    null,
    null,
    false,
    null,
    null,
    1655265540000,
    "expired",
    "/assets/offers/",
    null,
    0,
    "bbk",
    "voi"
)

/**
 * Unlike the other two samples, this one carries non-zero amounts, "11.00" in both positions.
 */
val mockCompletedOfferResponse = OfferResponse(
    2,
    "override",
    null,
    "bonus",
    "opu",
    "<p>cditxi12fg12</p>\n",
    "override",
    "1692640961000",
    "1692640961000",
    "11.00",
    "11.00",
    null,
    null,
    "com",
    null,
    "https://ite.example/assets/offers/",
    false,
    1675918800000,
    253402232400000,
    null,
    null,
    false,
    null,
    null,
    253402232400000,
    "completed",
    "/assets/offers/",
    null,
    0,
    "dno",
    "ipa"
)

/**
 * The status passed is always null, so the result exercises only the offer field.
 */
fun mockOfferDetailsResponse(offer: OfferResponse) = OfferDetailsResponse(null, offer)
