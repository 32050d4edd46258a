/*
 * Shows the race conditions row with a details icon, and gives it a LoadDetailsAction built from
 * the fragment's view model as its click handler.
 */
package com.zalrolin.android.features.races.program.race

import androidx.compose.runtime.Composable
import app.ui.common.RaceConditionsState
import app.ui.common.RaceConditionsRow
import com.zalrolin.android.data.models.races.RaceConditions

internal class RaceConditionsBarContentLambda(
    private val conditions: RaceConditions,
    private val fragment: RaceFragment,
) {
    @Composable
    operator fun invoke() {
        RaceConditionsRow(RaceConditionsState(conditions),
            showDetailsIcon = true,
            onClick = LoadDetailsAction(fragment.viewModel),
        )
    }
}
