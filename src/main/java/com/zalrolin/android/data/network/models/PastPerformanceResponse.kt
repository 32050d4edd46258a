/*
 * Describes a past performance item: title, description, product code and race number, all
 * nullable.
 */
package com.zalrolin.android.data.network.models

data class PastPerformanceResponse(
    val title: String?,
    val description: String?,
    val productCode: String?,
    val raceNumber : Int?
)
