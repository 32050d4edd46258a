/*
 * Handles selecting a favorite item on the results screen. It records a BrineZoAdd analytics event
 * tagged with the item's type and the current-results origin text, then navigates to the
 * add-to-stable screen, carrying the item along.
 */
package com.zalrolin.android.features.races.program.race

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsEvent
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.features.races.program.ProgramFragmentDirections

internal class ResultsStableAlertLambda(
    private val fragment: RaceFragment,
    private val view: ComposeView,
) : (IFavoriteItem) -> Unit {
    override fun invoke(stableItem: IFavoriteItem) {
        fragment.eventManager.track(
            AnalyticsEvent.BrineZoAdd(
                stableItemType = stableItem.itemType,
                origin = view.resources.getString(R.string.stable_alerts_event_origin_current_results),
            ),
        )
        // The event is tracked before navigating, so it is sent even if navigate then throws
        // because the current destination lacks this action.
        fragment.findNavController().navigate(ProgramFragmentDirections.actionProgramFragmentToAddToStableFragment(stableItem))
    }
}
