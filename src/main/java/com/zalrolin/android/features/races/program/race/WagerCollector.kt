/*
 * Pushes each emitted wager, or null, into the view model's wager bar, bet builder, submit and
 * runners-list states. For a wager, the bet total is computed once and reused for the limits
 * check, the alert and the button text. A null wager only hides the bet builder. In both cases the
 * runner selections and header checkboxes are rebuilt, and picks are deselected when the current
 * selections no longer match them as an exacta box.
 */
package com.zalrolin.android.features.races.program.race

import app.bet.ExoticBet
import app.bet.Wager
import app.race.programNumbers
import app.util.hasCents
import app.util.toCurrencyString
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that handles wager updates, updating betting UI state and runner selections.
 */
internal class WagerCollector(
    private val viewModel: RaceViewModel
) : FlowCollector<Wager?> {
          override suspend fun emit(
        wager: Wager?
    ) {
        if (wager != null) {
            viewModel._wagerBarState.value = viewModel._wagerBarState.value.copy(
                selectedWagerType = wager.betType.betTypeCode,
                selectedModifier = (wager as? ExoticBet)?.modifier
            )

            val betTotal = wager.calculateBetTotal()
            val hasPositiveAmount = wager.hasPositiveAmount(betTotal)
            val isWithinLimits = wager.isWithinLimits(betTotal)

            viewModel._betBuilderState.value = viewModel._betBuilderState.value.copy(
                runnerList = wager.formatSelections(),
                isVisible = wager.selectedRunnerList.isNotEmpty(),
                betAmount = wager.betAmount,
                betTotal = betTotal,
                betAmounts = ArrayList(viewModel.wagerRepo.getBetAmounts(wager.betType)),
                maxBetAmount = wager.maxBetAmount,
                minBetAmount = wager.minBetAmount
            )

            // Because hasPositiveAmount is already true, this fires only while the submit state's
            // isEnabled is false, so it tracks a bet being added rather than every emission.
            if (hasPositiveAmount && viewModel._wagerSubmitState.value.isEnabled != hasPositiveAmount) {
                viewModel.trackBetAdded(wager.amountInput)
            }

            // hasAlert is set when the total falls outside the wager's limits. The button suffix
            // shows cents only when the total has any.
            viewModel._wagerSubmitState.value = viewModel._wagerSubmitState.value.copy(
                hasAlert = !isWithinLimits,
                buttonSuffix = betTotal.toCurrencyString(showCents = betTotal.hasCents()),
                isValidWager = hasPositiveAmount
            )
        }

        if (wager == null) {
            viewModel._betBuilderState.value = viewModel._betBuilderState.value.copy(
                isVisible = false
            )
        }

        // This step runs for null as well, so the runners list is refreshed whenever the wager
        // changes.
        val runnerSelections = viewModel.setRunnerSelections(
            runners = viewModel._runnersListState.value.runners,
            currentWager = wager
        )

        // The headers come from getCurrentWager(), not the emitted value; they are an empty list
        // when there is no current wager.
        val triggers = viewModel.getCurrentWager()?.let {
            viewModel.getHeaderCheckboxes(runnerSelections, it)
        } ?: emptyList()

        viewModel._runnersListState.value = viewModel._runnersListState.value.copy(
            selectedModifier = (wager as? ExoticBet)?.modifier,
            checkBoxHeaders = triggers,
            runners = runnerSelections
        )

        // If there is neither a current wager nor a picks model, both values are null and compare
        // equal.
        val curSelections = viewModel.getCurrentWager()?.selectedRunnerList?.map { it.bettingInterest }?.toSet()
        val picksCurr = viewModel.picksState.picksModel?.picks?.let {
            it.programNumbers()
        }

        if (viewModel.picksState.isEnabled) {
            // Picks stay selected only when no angle item is selected, the exacta box is selected,
            // and the selections equal the picks.
            val isValidBoxSelection = viewModel._anglesState.value.selectedItem == null &&
                                     viewModel._wagerBarState.value.exactaBoxIsSelected &&
                                     curSelections == picksCurr

            // This branch only ever clears isSelected; nothing here sets it back to true.
            if (!isValidBoxSelection) {
                viewModel.picksState = viewModel.picksState.copy(
                    isSelected = false
                )
            }
        }
    }
}
