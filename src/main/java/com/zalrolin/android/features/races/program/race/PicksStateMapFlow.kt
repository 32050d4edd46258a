/*
 * Turns an upstream flow of race, runner list and conditions triples into a flow of Booleans. For
 * each triple it asks the view model for the expert (syriMex) picks and the bris picks. It then
 * decides whether quick wager is enabled and whether it stays checked, and writes all of this into
 * viewModel.picksState. Last, it emits whether the resulting rating source is anything other than
 * None. Nothing runs until the flow is collected, and picksState is mutated on every upstream
 * emission before the Boolean reaches the collector.
 */
package com.zalrolin.android.features.races.program.race

import account.models.RatingSource
import app.bet.findBoxModifier
import app.race.Race
import app.race.Runner
import app.race.hasMultipleEntries
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.models.races.RaceConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PicksStateMapFlow(
    private val upstream: Flow<Triple<Race?, List<Runner>, RaceConditions?>>,
    private val viewModel: RaceViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Triple<Race?, List<Runner>, RaceConditions?>> {
            override suspend fun emit(data: Triple<Race?, List<Runner>, RaceConditions?>) {
                val (race, runners, conditions) = data
                val syriMex = viewModel.getSyriMex(race, conditions, runners)
                // The exacta wager type is read from the current wager bar state at emission time,
                // not from the upstream triple.
                val wagerType = viewModel._wagerBarState.value.exactaWagerType
                val showExpertBio = !syriMex?.syriMexBio.isNullOrBlank() && FeatureToggles.SHOW_EXPERT_BIO.enabled
                val brisPicks = viewModel.getBrisPicks(race, conditions, runners)
                // A pick source counts only when it exists and hasMultipleEntries holds for its
                // picks. A null source or null picks counts as false.
                val validExpertRunners = syriMex?.picks?.hasMultipleEntries() ?: false
                val validBrisRunners = brisPicks?.picks?.hasMultipleEntries() ?: false
                // The wager type qualifies only if it is non-null and findBoxModifier finds a box
                // modifier for it.
                val validWagerType = wagerType != null && wagerType.findBoxModifier() != null
                // Example: expert picks with multiple entries plus a boxable wager type make this
                // true, even when the bris picks are null.
                val availableQuickWager = (validExpertRunners || validBrisRunners) && validWagerType
                val quickWagerEnabled = availableQuickWager
                        // enable only while bravotra is enabled for the runners list
                        && viewModel._runnersListState.value.isBravotraEnabled
                        // enable expert picks if the feature toggle allows
                        && (FeatureToggles.EXPERT_PICKS_QUICK_WAGER.enabled && syriMex != null
                        // or enable bris picks if expert picks unavailable as fallback
                        || (brisPicks != null && syriMex == null))
                // preserve previous quick wager checked state if the quick wager button is still enabled, otherwise uncheck
                val quickWagerChecked = if (quickWagerEnabled) viewModel.picksState.quickWagerChecked else false

                viewModel.picksState = viewModel.picksState.copy(
                    quickWagerChecked = quickWagerChecked,
                    quickWagerEnabled = quickWagerEnabled,
                    showExpertBio = showExpertBio,
                    syriMex = syriMex,
                    brisPicks = brisPicks
                )

                // Read after the assignment above, so the emitted flag reflects the state just
                // written.
                collector.emit(viewModel.picksState.ratingSource != RatingSource.None)
            }
        })
    }
}
