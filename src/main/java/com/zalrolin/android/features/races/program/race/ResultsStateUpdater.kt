/*
 * A function object that copies race results into the view model's results state. A null result
 * flags an error. The charts button also needs its feature toggle and non-empty WPS payouts.
 */
package com.zalrolin.android.features.races.program.race

import app.race.RaceResults
import com.zalrolin.android.data.enums.FeatureToggles

internal class ResultsStateUpdater(private val viewModel: RaceViewModel) : (RaceResults?) -> Unit {
    override fun invoke(results: RaceResults?) {
        viewModel._resultsState.value = viewModel.resultsState.value.copy(
            errorOccurred = results == null,
            raceResults = results,
            showStableIndicator = FeatureToggles.STABLE_ALERTS.enabled,
            showChartsButton = FeatureToggles.SHOW_CHART_LINK.enabled && !results?.wpsPayouts.isNullOrEmpty(),
        )
    }
}
