/*
 * Wraps the race conditions row in AffiliateTheme. It builds a fresh
 * RaceConditionsBarContentLambda on each composition and invokes it inside the theme block.
 */
package com.zalrolin.android.features.races.program.race

import androidx.compose.runtime.Composable
import affiliate.theme.AffiliateTheme
import com.zalrolin.android.data.models.races.RaceConditions

internal class RaceConditionsBarLambda(
    private val conditions: RaceConditions,
    private val fragment: RaceFragment,
) {
    @Composable
    operator fun invoke() {
        AffiliateTheme {
            RaceConditionsBarContentLambda(
                conditions = conditions,
                fragment = fragment,
            ).invoke()
        }
    }
}
