package com.zalrolin.android.features.races.program.race

import androidx.compose.runtime.Composable
import app.ui.common.RaceConditionsState
import conditions.raceConditionsRow
import com.zalrolin.android.data.models.races.RaceConditions

internal class RaceConditionsBarContentLambda(
    private val conditions: RaceConditions,
    private val fragment: RaceFragment,
) {
    @Composable
    operator fun invoke() {
        // Draws the conditions row in racing-pod mode. Clicks are forwarded to the fragment's view
        // model.
        RaceConditionsState(conditions).raceConditionsRow(
            isRacingPod = true,
            onConditionsClick = RaceConditionsBarAction(fragment.viewModel),
        )
    }
}
