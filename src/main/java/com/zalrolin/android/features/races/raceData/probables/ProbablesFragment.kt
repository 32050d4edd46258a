/*
 * Shows the probables screen: a tab row keyed by pool type, a header with the pool total and base
 * bet, and a grid whose row and column header lists scroll with it. On view creation it wires the
 * tab listener, builds the three lists, starts the view model with the navigation arguments and
 * observes its state. Each state toggles the spinner, content and error views, reconciles the tabs
 * and header text, and refreshes the grid lists only when data is present. Selecting a tab sends
 * its tag back to the view model.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RaceProbablesBinding
import app.util.getAllTabs
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.components.FixedGridLayoutManager
import com.zalrolin.android.components.syncedRecyclerView.SyncedRecyclerView
import com.zalrolin.android.features.common.ListItemDivider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProbablesFragment : Hilt_ProbablesFragment<RaceProbablesBinding>() {

    override val screenName: String = "Probables Screen"

    private val viewModel: ProbablesViewModel by viewModels()
    private val navArgs: ProbablesFragmentArgs by navArgs()

    companion object {
        fun newInstance(args: ProbablesFragmentArgs) =
            ProbablesFragment().apply {
                // Arguments are stored as a bundle because navArgs reads them back from there.
                arguments = args.toBundle()
            }
    }

    override fun inflate(inflater: LayoutInflater, group: ViewGroup?): RaceProbablesBinding {
        return RaceProbablesBinding.inflate(inflater, group, false)
    }

    private fun addTab(text: String, tag: String, isSelected: Boolean) {
        val newTab = views.brinoLixProbablesTabs.newTab()
        newTab.text = text
        newTab.tag = tag

        views.brinoLixProbablesTabs.addTab(newTab, isSelected)
    }

    private fun setupProbablesGrid() {
        // The grid starts empty, and updateProbablesGrid submits data once a state has it.
        views.mainContent.adapter = ProbablesGridAdapter(listOf())
        views.mainContent.addItemDecoration(ListItemDivider())
        views.mainContent.layoutManager = FixedGridLayoutManager()
        views.columnHeaders.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        views.columnHeaders.adapter = ColumnHeadersAdapter(navArgs.trackType)
        views.rowHeaders.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        views.rowHeaders.adapter = RowHeadersAdapter(navArgs.trackType)

        // Each pair is bound in both directions on one axis constant, so scrolling either list
        // moves the other.
        views.mainContent.bindScroll(views.columnHeaders, SyncedRecyclerView.VERTICAL_AXIS)
        views.columnHeaders.bindScroll(views.mainContent, SyncedRecyclerView.VERTICAL_AXIS)
        views.mainContent.bindScroll(views.rowHeaders, SyncedRecyclerView.HORIZONTAL_AXIS)
        views.rowHeaders.bindScroll(views.mainContent, SyncedRecyclerView.HORIZONTAL_AXIS)
    }

    private fun updateHeader(total: String, baseBet: String) {
        views.probablesHeader.title.text = getString(R.string.probables_total, total)
        views.probablesHeader.subtitle.text = getString(R.string.probables_base_bet, baseBet)
    }

    private fun updateProbablesGrid(state: ProbablesState) {
        (views.mainContent.layoutManager as? FixedGridLayoutManager)?.run {
            // Span count follows the column header count, so 5 headers give a spanCount of 5. It
            // is written only when it differs.
            if (spanCount != state.columnHeaders.size) spanCount = state.columnHeaders.size
        }
        (views.mainContent.adapter as? ProbablesGridAdapter)?.submitList(state.gridData)
        (views.columnHeaders.adapter as? ColumnHeadersAdapter)?.submitList(state.columnHeaders)
        (views.rowHeaders.adapter as? RowHeadersAdapter)?.submitList(state.rowHeaders)
    }

    private fun updateTab(tab: TabLayout.Tab, isSelected: Boolean) {
        // This only selects a tab and never deselects one; a tab that is already selected is left
        // alone so select is not called again.
        if (isSelected && !tab.isSelected) tab.select()
    }

    private fun updateTabs(state: ProbablesState) {
        views.brinoLixProbablesTabs.isVisible = state.showTabs

        // A null or empty tab map clears every tab and returns from updateTabs only.
        val tabs = state.tabs?.takeIf { it.isNotEmpty() } ?: run {
            views.brinoLixProbablesTabs.removeAllTabs()
            return
        }

        val existingTabs = views.brinoLixProbablesTabs.getAllTabs()
        for (tab in tabs) {
            // Existing tabs are matched by tag against the map key, so they are reused rather than
            // recreated.
            val existingTab = existingTabs.firstOrNull { it.tag == tab.key }

            // A matched tab may be selected but is never renamed. A missing tab is added with the
            // map value as its text and is selected if its key equals the current pool type.
            existingTab?.also { updateTab(it, state.currentPoolType == it.tag) } ?: addTab(
                tab.value, tab.key, state.currentPoolType == tab.key
            )
        }
    }

    //region LifeCycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Init
        views.brinoLixProbablesTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tag = tab.tag?.toString()
                viewModel.onTabSelected(tag)
            }
        })

        setupProbablesGrid()
        //endregion

        //region ObserveState
        with(navArgs) {
            viewModel.onInit(briscode, trackType, race, viewLifecycleOwner)
        }

        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            views.loadingSpinner.isVisible = state.loading
            views.probablesContentGroup.isVisible = state.hasData
            views.probablesError.isVisible = state.hasError

            updateTabs(state)
            updateHeader(state.poolTotal, state.baseBet)

            // Without data the grid keeps its last lists, which stay hidden with the content
            // group.
            if (state.hasData) updateProbablesGrid(state)
        }
        //endregion
    }
    //endregion
}
