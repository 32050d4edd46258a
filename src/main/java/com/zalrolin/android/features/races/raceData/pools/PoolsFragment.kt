/*
 * Shows a race's win, place and show pool table with per-column sorting. The fragment passes the
 * route arguments to the view model and sets up the list. Header taps send a sort field to the
 * view model. The observed uiState then drives visibility, the header carets, the pool totals and
 * the rows given to PoolsAdapter.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RacePoolsBinding
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.features.common.ListItemDivider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PoolsFragment : Hilt_PoolsFragment<RacePoolsBinding>() {

    override val screenName: String
        get() = "Pools Screen"

    companion object {
        /**
         * Puts the args into the arguments bundle, where the navArgs delegate reads them.
         */
        fun newInstance(args: PoolsFragmentArgs) = PoolsFragment().apply {
            arguments = args.toBundle()
        }
    }

    private val viewModel: PoolsViewModel by viewModels()
    private val navArgs: PoolsFragmentArgs by navArgs()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): RacePoolsBinding {
        return RacePoolsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the race identifiers and the view lifecycle owner before uiState is observed
        // below.
        viewModel.onInit(
            navArgs.briscode,
            navArgs.trackType,
            navArgs.race,
            navArgs.raceKey,
            viewLifecycleOwner
        )

        views.poolsRecycler.apply {

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter takes the track type once, so every row binds with the same track type.
            adapter = PoolsAdapter(navArgs.trackType)
            addItemDecoration(
                ListItemDivider()
            )
        }

        initHeaders()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission sets all three visibility flags separately, so more than one of them can be
        // shown at once.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            views.loadingSpinner.visibility = if (state.loading) View.VISIBLE else View.GONE
            views.poolsContentGroup.visibility = if (state.hasData) View.VISIBLE else View.GONE
            views.poolsError.visibility = if (state.hasError) View.VISIBLE else View.GONE

            // Headers, totals and rows change only when data exists. Otherwise the old content
            // stays in the hidden group.
            if (state.hasData) {
                updateHeaders(state)
                updatePoolsTotalSection(state)
                (views.poolsRecycler.adapter as? PoolsAdapter)?.submitPools(
                    state.poolsRunners,
                    state.sortOrder,
                    state.sortColumn,
                    onSortChanged = { views.poolsRecycler.scrollToPosition(0) }
                )
            }
        }
    }

    /**
     * Each column has a sort label and a caret, and tapping either one sends the same field to the
     * view model.
     */
    private fun initHeaders() = with(views) {
        runnerNumberSort.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.PROGRAM_NUMBER)
        }

        runnerNumberCarrot.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.PROGRAM_NUMBER)
        }

        runnerWinSort.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.WIN)
        }

        runnerWinCarrot.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.WIN)
        }

        runnerPlaceSort.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.PLACE)
        }

        runnerPlaceCarrot.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.PLACE)
        }

        runnerShowSort.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.SHOW)
        }

        runnerShowCarrot.setOnClickListener {
            viewModel.onColumnClick(PoolsSorter.PoolsSortField.SHOW)
        }
    }

    /**
     * isEnabled marks only the active column's caret. isActivated follows ASC on all four carets.
     * For example, with WIN and ASC, the win caret is enabled and activated, and the other three
     * are disabled but still activated.
     */
    private fun updateHeaders(state: PoolsState) = with(views) {
        runnerNumberCarrot.apply {
            isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.PROGRAM_NUMBER
            isActivated = state.sortOrder == SortOrder.ASC
        }

        runnerWinCarrot.apply {
            isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.WIN
            isActivated = state.sortOrder == SortOrder.ASC
        }

        runnerPlaceCarrot.apply {
            isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.PLACE
            isActivated = state.sortOrder == SortOrder.ASC
        }

        runnerShowCarrot.apply {
            isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.SHOW
            isActivated = state.sortOrder == SortOrder.ASC
        }
    }

    /**
     * The state's total strings are shown exactly as given, with no formatting here.
     */
    private fun updatePoolsTotalSection(state: PoolsState) = with(views) {
        poolsTotalsWin.text = state.poolsTotalWin
        poolsTotalsPlace.text = state.poolsTotalPlace
        poolsTotalsShow.text = state.poolsTotalShow
    }
}
