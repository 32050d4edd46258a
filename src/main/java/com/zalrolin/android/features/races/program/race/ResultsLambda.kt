/*
 * Wraps the results screen in AffiliateTheme and passes state, fragment and the hosting
 * ComposeView on to ResultsContentLambda. The view is needed for its string resources when a
 * favorite item is selected.
 */
package com.zalrolin.android.features.races.program.race

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import affiliate.theme.AffiliateTheme
import app.racing.results.RaceResultsDetailState

internal class ResultsLambda(
    private val state: RaceResultsDetailState,
    private val fragment: RaceFragment,
    private val view: ComposeView,
) {
    @Composable
    operator fun invoke() {
        AffiliateTheme {
            ResultsContentLambda(
                state = state,
                fragment = fragment,
                view = view
            ).invoke()
        }
    }
}
