/*
 * Draws the race results details screen from the given state and wires its two callbacks.
 * Selecting a favorite item goes to ResultsStableAlertLambda, which logs an analytics event and
 * navigates. The quinary click calls the view model's result-charts handler.
 */
package com.zalrolin.android.features.races.program.race

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.races.payout.RaceResultsDetailsScreen
import app.racing.results.RaceResultsDetailState

internal class ResultsContentLambda(
    private val state: RaceResultsDetailState,
    private val fragment: RaceFragment,
    private val view: ComposeView,
) {
    @Composable
    operator fun invoke() {
        RaceResultsDetailsScreen(
            raceResultsDetailState = state,
            onFavoriteItemSelected = ResultsStableAlertLambda(
                fragment = fragment,
                view = view,
            ),
            onQuinaryClick = ResultChartsClickAction(fragment.viewModel),
        )
    }
}
