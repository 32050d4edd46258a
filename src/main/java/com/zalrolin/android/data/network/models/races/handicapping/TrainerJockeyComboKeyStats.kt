package com.zalrolin.android.data.network.models.races.handicapping

// One row of the trainer and jockey combination stats.
data class TrainerJockeyComboKeyStats(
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
