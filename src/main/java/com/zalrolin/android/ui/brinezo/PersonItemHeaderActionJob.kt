package com.zalrolin.android.ui.brinezo

import app.favorites.FavoritePerson
import app.favorites.StableAlertType
import app.stats.PersonStats
import app.util.getEmpty
import analytics.LogCategory
import com.zalrolin.android.exceptions.HandicappingException

internal suspend fun personItemHeaderActionJob(
    item: FavoritePerson,
    model: BrineZoViewModel
) {

    var stats: PersonStats? = null

    try {
        when (item.itemType) {
            StableAlertType.JOCKEY -> {
                stats = model.statsRepo.fetchJockeyStats(item.id)
            }
            StableAlertType.TRAINER -> {
                stats = model.statsRepo.fetchTrainerStats(item.id)
            }
            else -> { }
        }

    } catch (e: HandicappingException) {
        model.eventManager.logErrorWithCategory(e, LogCategory.STABLE_ALERTS)
    }

    // Runs even when the fetch threw or the type is neither jockey nor trainer, so loading always
    // ends and earlier stats become empty values.
    model.sortFilterState = model.sortFilterState.copy(
        statsLoading = false,
        statsYear = stats?.statsDuration ?: String.getEmpty(),
        allStats = stats?.allStats ?: emptyList(),
        keyStats = stats?.keyStats ?: emptyList()
    )
}
