/*
 * Builds fixed sample offer data: one bonus and a response holding that bonus. Every constructor
 * argument is positional, so reordering the parameters of GetOffersBonus or GetOffersResponse
 * silently shifts these values into other fields.
 */
package com.zalrolin.android.data.network.models.offers

val mockGetOffersBonus = GetOffersBonus(
    null,
    1045739,
    "<p>AnotherDepBonus</p>\n",
    "on any deposit",
    "AnotherDepBonus",
    "AnotherDepBonus",
    "AnotherDepBonus",
    "<p>AnotherDepBonus</p>\n",
    null,
    null,
    "5.00",
    null,
    "doi",
    "Deposit Now",
    null,
    253402214400000,
    253402214400000,
    1692702856000,
    "9999-12-31 00:00:00.0",
    "ipa",
    "instant",
    null,
    "9999-12-31 00:00:00.0",
    null,
    null,
    "https://ite.example/assets/offers/",
    "/assets/offers/",
    "dep",
    "on deposit",
    "instant",
    "act",
    "active",
    0,
    0,
    0,
    54,
    null,
    "voi",
    false,
    false,
    "0.00",
    "0.00",
    "0.00",
    "opi",
    "opted-in",
    0,
    0,
    0,
    null,
    null,
    1692640978000,
    null,
    1668661200000,
    253402214400000,
    "0.00",
    "0.00",
    "0.00",
    0
)

/**
 * Only the second list holds an item, the single sample bonus; the first, third and fourth lists
 * stay empty.
 */
val mockGetOffersResponse = GetOffersResponse(
    listOf(),
    listOf(
        mockGetOffersBonus
    ),
    listOf(),
    listOf(),
    0,
    true,
    null
)
