/*
 * Loads stats for a favorite jockey or trainer and stores them in the sort-filter state, with the
 * stats loading flag cleared. Any other item type, or a HandicappingException, leaves stats null.
 * In that case the year becomes empty and both row lists become empty, and the exception is logged
 * under the stable-alerts category. Each response row is mapped to a StatRowData with a default
 * for every missing field.
 */
package com.zalrolin.android.ui.brinezo

import app.favorites.FavoritePerson
import app.favorites.StableAlertType
import app.model.StatRowData
import app.stats.PersonStats
import app.util.getEmpty
import analytics.LogCategory
import com.zalrolin.android.data.network.models.races.handicapping.StatsResponseRow
import com.zalrolin.android.exceptions.HandicappingException
import app.util.parseDecimal
import java.math.BigDecimal

internal suspend fun personItemHeaderActionJob(
    item: FavoritePerson,
    model: BrineZoViewModel
) {

    // This stays null unless a fetch succeeds, which is what triggers every fallback below.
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

    // statsLoading is cleared after a success, an unsupported type and a caught failure alike.
    model.sortFilterState = model.sortFilterState.copy(
        statsLoading = false,
        statsYear = stats?.statsDuration ?: String.getEmpty(),
        allStats = stats?.allStats?.toStatRows() ?: emptyList(),
        keyStats = stats?.keyStats?.toStatRows() ?: emptyList()
    )
}

/**
 * The stats screen rows of a person's stats rows, with the fallbacks of the StatsResponseRow
 * mapping in StatsEntry.
 */
private fun List<StatsResponseRow>.toStatRows(): List<StatRowData> = map {
    // Counts that are missing or not whole numbers become 0, so a starts value of "12a" gives 0
    // starts.
    StatRowData(
        category = it.categoryName ?: "Unknown Category",
        starts = it.starts?.toIntOrNull() ?: 0,
        winPercent = it.winPercentage ?: "0%",
        roi = parseDecimal(it.roi) ?: BigDecimal.ZERO,
        wins = it.win?.toIntOrNull() ?: 0,
        places = it.place?.toIntOrNull() ?: 0,
        shows = it.show?.toIntOrNull() ?: 0,
        earnings = it.earningsLongFormat ?: "$0"
    )
}
