/*
 * Shows a greyhound runner's handicapping screen. onViewCreated hands the race key and post
 * position to HandicappingViewModel and observes its state, hiding the loading spinner once data
 * or an error arrives. With data, showContent fills the name and primary stats, sets the
 * starts-table headers, builds both list adapters and then starts the GreyhoundStatsViewModel
 * observers. The two adapters are shared fragment state: the tab listener swaps which one the
 * RecyclerView shows, and setPPDataVisibility toggles between that list and the no-content view by
 * item count.
 */
package com.zalrolin.android.features.races.handicapping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HorseStatsBinding
import app.model.RunnerStats
import app.race.Race
import app.race.Runner
import app.util.RaceResultDetail
import app.util.addTabSelectedListener
import app.util.getSelectedOrFirstTab
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.common.ListItemDivider
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.getToolbarContainer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GreyhoundStatsFragment : Hilt_GreyhoundStatsFragment<HorseStatsBinding>() {

    companion object

    private val navArgs: GreyhoundStatsFragmentArgs by navArgs()
    private val handicappingViewModel by viewModels<HandicappingViewModel>()
    private val viewModel by viewModels<GreyhoundStatsViewModel>()
    /**
     * Nullable so onDestroyView can drop them; both are created in
     * setupPastPerformancesAndComments.
     */
    private var pastPerformanceAdapter: GreyhoundPastPerformanceAdapter? = null
    private var commentsAdapter: GreyhoundCommentsAdapter? = null
    override val screenName: String = "Greyhound Stats Screen"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.getToolbarContainer()?.setTitle(navArgs.horseName)
        activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
        // Selects the runner from the navigation arguments so the observed handicapping state
        // refers to it.
        handicappingViewModel.setRaceAndRunner(navArgs.raceKey, navArgs.postPosition)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment survives.
        handicappingViewModel.handicappingState.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.hasData || state.loadingError) {
                activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            }

            when {
                // The error branch is checked first, so a state flagged with both an error and
                // data shows the error.
                state.loadingError -> showError()
                // Relies on hasData meaning race, runner and horseStats are all non-null; a null
                // here throws.
                state.hasData -> showContent(state.race!!, state.runner!!, state.horseStats!!)
            }
        }
    }

    /**
     * The category is the tab text, for example "Comments", inserted into both the title and the
     * message.
     */
    private fun setPPNoDataMessageType(category: String) {
        views.noContent.apply {
            mainMessage = getString(R.string.handicapping_pp_unavailable_msg, category)
            title = getString(R.string.handicapping_pp_unavailable_title, category)
        }
    }

    private fun setupPastPerformancesAndComments() {
        views.ppTabs.addTabSelectedListener {
            onTabSelected(it.text.toString())
        }
        // The list starts hidden; setPPDataVisibility shows it once an adapter has items.
        views.ppRecyclerView.visibility = View.GONE
        pastPerformanceAdapter = GreyhoundPastPerformanceAdapter()
        commentsAdapter = GreyhoundCommentsAdapter()
        views.ppRecyclerView.apply {
            adapter = pastPerformanceAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListItemDivider())
        }
    }

    /**
     * Headers are replaced only for greyhound tracks; other track types keep whatever the table
     * already has.
     */
    private fun setupStartsTableHeaders(race: Race) {
        if (race.trackType == TrackType.Greyhound) {
            views.startsTableView.setHeaders(
                hashMapOf(
                    "win" to RaceResultDetail.position(1),
                    "place" to RaceResultDetail.position(2),
                    "show" to RaceResultDetail.position(3),
                    "earnings" to RaceResultDetail.position(4)
                )
            )
        }
    }

    /**
     * The breed line falls back by which names are present: sire "A" and dam "B" use the combined
     * format, blank sire with dam "B" gives "B", and both blank give "--".
     */
    private fun setupPrimaryStats(horseStats: RunnerStats) {
        views.breedline.text = when {
            horseStats.sire.isNotBlank() && horseStats.damName.isNotBlank() ->
                getString(R.string.handicapping_breed_line_short, horseStats.sire, horseStats.damName)
            horseStats.sire.isNotBlank() -> horseStats.sire
            horseStats.damName.isNotBlank() -> horseStats.damName
            else -> "--"
        }

        views.description.text = horseStats.dateBorn
        views.trainerName.text = horseStats.trainerName
        views.kennelName.text = horseStats.kennel
        views.bestTime.text = horseStats.bestTime
    }

    /**
     * All three queries use the same key of horse id, track, race number and programNumber2.
     */
    private fun setupStatsObservers(event: Race, runner: Runner) {
        viewModel.getStarts(runner.horseId, event.track, event.raceNumber, runner.programNumber2).observe(viewLifecycleOwner) { items ->
            views.startsTableView.apply {
                isVisible = items.isNotEmpty()
                addStartsData(items)
            }
        }

        viewModel.getPastPerformanceRaces(runner.horseId, event.track, event.raceNumber, runner.programNumber2).observe(viewLifecycleOwner) { items ->
            val selectedTabName = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()
            pastPerformanceAdapter?.setPastPerformances(items)
            if (selectedTabName == "Past Performances") {
                // Counts whichever adapter is attached to the RecyclerView, not the list just
                // received.
                setPPDataVisibility(views.ppRecyclerView.adapter?.itemCount ?: 0)
            }
        }

        viewModel.getComments(runner.horseId, event.track, event.raceNumber, runner.programNumber2).observe(viewLifecycleOwner) { items ->
            val selectedTabName = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()
            commentsAdapter?.setComments(items)
            if (selectedTabName == "Comments") {
                setPPDataVisibility(views.ppRecyclerView.adapter?.itemCount ?: 0)
            }
        }
    }

    private fun showContent(event: Race, runner: Runner, horseStats: RunnerStats) {
        views.runnerName.text = runner.name
        // Falls back to "These items" when the tab layout has no tab to read.
        setPPNoDataMessageType(views.ppTabs.getSelectedOrFirstTab()?.text?.toString() ?: "These items")
        setupPrimaryStats(horseStats)
        setupStartsTableHeaders(event)
        setupPastPerformancesAndComments()
        setupStatsObservers(event, runner)
    }

    /**
     * Hides the stats, tabs and list and reuses the no-content view to show the error text.
     */
    private fun showError() {
        views.primaryStatsViews.isVisible = false
        views.ppTabs.isVisible = false
        views.ppRecyclerView.isVisible = false
        views.noContent.apply {
            title = getString(R.string.handicapping_error_title, "")
            mainMessage = getString(R.string.handicapping_error_text, "runner")
            isVisible = true
        }
    }

    private fun onTabSelected(tabCategory: String) {
        setPPNoDataMessageType(tabCategory)
        // Any tab text other than "Past Performances" shows the comments adapter.
        views.ppRecyclerView.adapter = if (tabCategory == "Past Performances") {
            pastPerformanceAdapter
        }
        else commentsAdapter
        setPPDataVisibility(views.ppRecyclerView.adapter?.itemCount ?: 0)
    }

    /**
     * Exactly one of the list and the no-content view is visible: a count of 0 shows the message,
     * a count of 3 shows the list.
     */
    private fun setPPDataVisibility(count: Int) {
        views.ppRecyclerView.isVisible = count > 0
        views.noContent.isVisible = count == 0
    }

    /**
     * Adapters are released before the view goes away, and the spinner is hidden in case the view
     * is destroyed while still loading.
     */
    override fun onDestroyView() {
        pastPerformanceAdapter = null
        commentsAdapter = null
        super.onDestroyView()
        activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
    }

    /**
     * Inflates without attaching to the parent, since the fragment framework adds the returned
     * view itself.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): HorseStatsBinding {
        return HorseStatsBinding.inflate(inflater, parent, false)
    }
}
