/*
 * Holds a race's brisCode, track type, date and number, with nullable expert details, a string
 * list, header, comment and URL fields.
 */
package com.zalrolin.android.data.network.models

import com.zalrolin.android.data.enums.TrackType

data class SyriMexResponse(
    val brisCode: String,
    val trackType: TrackType,
    val raceDate: String,
    val raceNumber: Int,
    val expertName: String?,
    val expertImageUrl: String?,
    val syriMex: List<String>?,
    val header: String?,
    val comment: String?,
    val directUrl: String?,
    val directUrlHls: String?,
    val videoUrl: String?,
    val expertBio: String?,
)
