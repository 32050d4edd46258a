/*
 * Fetches dam stats when the horse and its damId are present and stores them in the page state,
 * clearing the dam loading flag. A null horse, a null damId or a HandicappingException stores null
 * stats.
 */
package com.zalrolin.android.ui.brinezo

import app.items.HorseStats
import app.model.DamSireData
import com.zalrolin.android.exceptions.HandicappingException

internal suspend fun runnerItemHeaderActionSecond(
    horse: HorseStats?,
    model: BrineZoViewModel
) {

    var stats: DamSireData? = null

    try {
        horse?.damId?.let {
            stats = model.statsRepo.fetchDamStats(it)
        }

    } catch (e: HandicappingException) {
        // Do nothing here
    }

    model.pageState = model.pageState.copy(
        damStatsIsLoading = false,
        damStats = stats
    )
}
