/*
 * Snapshot of handicapping loading; hasData needs both race and runner, whatever horseStats holds.
 */
package com.zalrolin.android.features.races.handicapping

import app.model.RunnerStats
import app.race.Race
import app.race.Runner

data class HandicappingState(
        val race: Race? = null,
        val runner: Runner? = null,
        val horseStats: RunnerStats? = null,
        val loadingError: Boolean = false
) {
    val hasData = race != null && runner != null
}
