/*
 * Trainer and jockey combination stats, one row per category.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class TrainerJockeyStatsResponse(
    val comboKeyStats: List<TrainerJockeyComboKeyStats>?
)
