/*
 * Carries one favorite person's type, names, note, record and today's runners, with every field
 * nullable.
 */
package com.zalrolin.android.data.network.models.brinezo

data class FavoritePersonResponse(
    val personType: String?,
    val personId: Long?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val comment: String?,
    val uuid: String?,
    val record: FavoritePersonRecordResponse?,
    val todaysRunners: List<TodaysEntryDetailsResponse>?
)
