package com.zalrolin.android.data.network.models.races.handicapping

// One row of a jockey or trainer stats table.
data class StatsResponseRow(
    val categoryName: String?,
    val starts: String?,
    val win: String?,
    val place: String?,
    val show: String?,
    val winPercentage: String?,
    val roi: String?,
    val earningsLongFormat: String?,
    val order: Int?
)
