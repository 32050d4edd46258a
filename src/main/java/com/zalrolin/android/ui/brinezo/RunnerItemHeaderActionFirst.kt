/*
 * Fetches sire stats when the horse and its sireId are present and stores them in the page state,
 * clearing the sire loading flag. A null horse, a null sireId or a HandicappingException stores
 * null stats.
 */
package com.zalrolin.android.ui.brinezo

import app.items.HorseStats
import app.model.DamSireData
import com.zalrolin.android.exceptions.HandicappingException

internal suspend fun runnerItemHeaderActionFirst(
    horse: HorseStats?,
    model: BrineZoViewModel
) {

    var stats: DamSireData? = null

    try {
        horse?.sireId?.let {
            stats = model.statsRepo.fetchSireStats(it)
        }
    } catch (e: HandicappingException) {
        // Do nothing here
    }

    model.pageState = model.pageState.copy(
        sireStatsIsLoading = false,
        sireStats = stats
    )
}
