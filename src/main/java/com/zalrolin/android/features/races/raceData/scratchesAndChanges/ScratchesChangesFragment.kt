/*
 * Shows the scratches and changes for one race, plus a collapsible list covering all races.
 * onViewCreated shows a loading spinner, builds two recycler views, each with its own adapter, and
 * wires the expand/collapse button. It then passes the navigation arguments to the view model and
 * subscribes to its live data. Three live data streams each stand for one outcome: changes exist
 * for the current race, the current race has none, or there is no data at all. Each sets the
 * visibility of the same group of views and hides the spinner.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.getEmpty
import app.binding.ScratchesAndChangesBinding
import com.zalrolin.android.R
import com.zalrolin.android.features.ToolbarContainer
import com.zalrolin.android.features.common.ListItemDivider
import com.zalrolin.android.features.getLoadingSpinnerProvider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScratchesChangesFragment :
    Hilt_ScratchesChangesFragment<ScratchesAndChangesBinding>() {

    override val screenName: String = "Scratches and Changes Screen"

    /**
     * Scoped to this fragment by the viewModels() delegate.
     */
    private val viewModel: ScratchesChangesViewModel by viewModels()
    /**
     * Supplies trackId, trackType, raceId and trackKey, which are read in onViewCreated and in
     * both recycler view setups.
     */
    private val navArgs: ScratchesChangesFragmentArgs by navArgs()

    /**
     * Looked up from the recycler view on every access, not cached. It is null until
     * setupCurrentRaceRecyclerView has run, and then the submit calls below are skipped.
     */
    private val scratchesChangesAdapter: ScratchesChangesAdapter?
        get() = views.scratchesChangesRecyclerView.adapter as? ScratchesChangesAdapter

    private val scratchesChangesAdapterAllRaces: ScratchesChangesAdapter?
        get() = views.scratchesChangesAllRacesRecyclerView.adapter as? ScratchesChangesAdapter

    private fun observeHeaderLiveData() {
        viewModel.headerLiveData.observe(viewLifecycleOwner) {
            // The header value destructures into a track name and a race ordinal, and either may
            // be null.
            val (trackName, raceOrdinal) = it

            // A missing track name or race ordinal makes the screen navigate back instead of
            // showing a header.
            if (trackName == null || raceOrdinal == null) {
                findNavController().navigateUp()
            }

            (activity as? ToolbarContainer)?.setTitle(trackName, raceOrdinal)
        }
    }

    private fun observeRaceConditions() {
        viewModel.raceConditions.observe(viewLifecycleOwner) {
            // Destructures into the conditions text and the last updated time, both shown as
            // given.
            val (raceConditions, statusTime) = it
            views.scratchesChangesConditions.text = raceConditions
            views.scratchesChangesLastUpdatedTime.text = statusTime
        }
    }

    private fun observeScratchesChanges() {
        viewModel.allRacesNotEmpty.observe(viewLifecycleOwner) {
            // The current race's changes feed the main list, and the changes for all races feed
            // the collapsible list.
            val (allRaces, currentRace) = it

            // not empty
            views.scratchesChangesUnavailable.isVisible = false
            views.scratchesChangesConditionsViewGroup.isVisible = true
            views.scratchesChangesAllRacesViewGroup.isVisible = true
            views.scratchesChangesRecyclerView.isVisible = true
            scratchesChangesAdapter?.submitScratchesChanges(currentRace)
            scratchesChangesAdapterAllRaces?.submitScratchesChanges(allRaces)

            activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
        }

        // The current race has no changes, but the all-races list still receives the emitted data.
        // The unavailable view then shows only a title, with an empty main message.
        viewModel.changesListIsEmpty.observe(viewLifecycleOwner) {
            views.scratchesChangesRecyclerView.isVisible = false
            views.scratchesChangesConditionsViewGroup.isVisible = true
            views.scratchesChangesAllRacesViewGroup.isVisible = true

            views.scratchesChangesUnavailable.title =
                resources.getString(R.string.scratches_and_changes_no_changes)
            views.scratchesChangesUnavailable.mainMessage = String.getEmpty()
            views.scratchesChangesUnavailable.isVisible = true
            scratchesChangesAdapterAllRaces?.submitScratchesChanges(it)

            activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
        }

        // There is no data for any race, so both lists and both view groups are hidden and only
        // the unavailable view remains.
        viewModel.allRacesMapIsEmpty.observe(viewLifecycleOwner) {
            // if it's empty display the unavailable view
            views.scratchesChangesUnavailable.title =
                resources.getString(R.string.scratches_changes_no_data_title)
            views.scratchesChangesUnavailable.mainMessage =
                resources.getString(R.string.scratches_changes_no_data_message)
            views.scratchesChangesUnavailable.isVisible = true

            // Handle views that need to be hidden
            views.scratchesChangesAllRacesRecyclerView.isVisible = false
            views.scratchesChangesRecyclerView.isVisible = false
            views.scratchesChangesAllRacesViewGroup.isVisible = false
            views.scratchesChangesConditionsViewGroup.isVisible = false

            // Each of the three outcomes hides the spinner with the same fragment id that
            // onViewCreated used to show it.
            activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
        }
    }

    private fun setupAllRacesButton() {
        views.scratchesChangesAllRacesButton.setOnClickListener {
            val view = views.scratchesChangesAllRacesRecyclerView

            // Any state other than VISIBLE counts as collapsed, so both INVISIBLE and GONE expand
            // on click. The icon shows remove while the list is open and add while it is closed.
            if (view.visibility != View.VISIBLE) {

                views.scratchesChangesAllRacesButton.setImageResource(
                    R.drawable.ic_remove_circle_outline
                )
                view.isVisible = true
            } else {
                views.scratchesChangesAllRacesButton.setImageResource(
                    R.drawable.ic_add_circle_outline
                )
                view.isVisible = false
            }
        }
    }

    private fun setupAllRacesRecyclerView() {
        val allRacesRecyclerView = views.scratchesChangesAllRacesRecyclerView

        // Each list gets a separate adapter instance built with the same track type.
        allRacesRecyclerView.adapter =
            ScratchesChangesAdapter(navArgs.trackType)

        val dividerItemDecorator = ListItemDivider()
        allRacesRecyclerView.addItemDecoration(dividerItemDecorator)

        // Vertical and not reversed, so items appear top to bottom in the order they were
        // submitted.
        val layoutManager = LinearLayoutManager(allRacesRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        allRacesRecyclerView.layoutManager = layoutManager
    }

    private fun setupCurrentRaceRecyclerView() {
        val currentRaceRecyclerView = views.scratchesChangesRecyclerView

        currentRaceRecyclerView.adapter =
            ScratchesChangesAdapter(navArgs.trackType)

        val dividerItemDecorator = ListItemDivider()
        currentRaceRecyclerView.addItemDecoration(dividerItemDecorator)

        val layoutManager = LinearLayoutManager(currentRaceRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        currentRaceRecyclerView.layoutManager = layoutManager
    }

    private fun setupObservers() {
        observeHeaderLiveData()
        observeRaceConditions()
        observeScratchesChanges()
    }

    private fun setupRecyclerViews() {
        setupAllRacesRecyclerView()
        setupCurrentRaceRecyclerView()
    }

    override fun onViewCreated(pView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(pView, savedInstanceState)
        // The spinner is keyed by this fragment's id and stays visible until one of the three
        // outcome observers fires.
        activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
        // The adapters must exist before the observers are attached, because LiveData can deliver
        // a stored value as soon as it is observed. Without the adapters, the safe casts would
        // yield null and that value would be dropped.
        setupRecyclerViews()
        setupAllRacesButton()

        // pass in arguments to viewmodel
        viewModel.setRace(navArgs.trackId, navArgs.trackType, navArgs.raceId, navArgs.trackKey, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Observing starts only after setRace has received the arguments and the view lifecycle
        // owner.
        setupObservers()
    }

    /**
     * Passing false leaves attaching the root view to the container to the caller.
     */
    override fun inflate(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ScratchesAndChangesBinding = ScratchesAndChangesBinding.inflate(inflater, viewGroup, false)

}
