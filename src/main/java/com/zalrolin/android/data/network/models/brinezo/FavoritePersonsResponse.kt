/*
 * Defines fixed sample data for a favorite person.
 */
package com.zalrolin.android.data.network.models.brinezo

/**
 * This must stay above the person sample, since top-level values in one file initialize in file
 * order.
 */
val mockFavoritePersonRecordResponse = FavoritePersonRecordResponse(100, 10,
    30, 20, "2023")

val mockFavoritePersonResponse = FavoritePersonResponse("JOCKEY", 1234, "first",
"middle", "last", "test", "uuid",
    mockFavoritePersonRecordResponse, listOf(mockTodaysEntryDetailsResponse))
