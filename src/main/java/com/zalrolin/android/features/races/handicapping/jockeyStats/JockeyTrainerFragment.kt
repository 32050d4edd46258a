/*
 * Shows jockey, trainer or driver statistics for the runner in the shared handicapping state, and
 * rebuilds the screen each time that state emits with data. Each emission drops the observers left
 * from the previous runner, rebuilds the tab row, then asks JockeyTrainerViewModel for summary
 * stats, which drive the header and error views, and for a stats list, which feeds the adapter.
 * When stable alerts apply, it also asks for favourite status, which drives the stable indicator.
 * Tab choices go back to the view model through onTabSelected, and the summary result picks the
 * first tab once it arrives.
 */
package com.zalrolin.android.features.races.handicapping.jockeyStats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import affiliate.theme.AffiliateTheme
import analytics.AnalyticsEvent
import app.favorites.FavoritePerson
import app.model.HandicappingStats
import app.model.StatsType
import app.race.Race
import app.util.addTabSelectedListener
import app.util.getEmpty
import app.util.getSelectedOrFirstTab
import app.binding.JockeyStatsBinding
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.races.handicapping.HandicappingFragmentDirections
import com.zalrolin.android.features.races.handicapping.HandicappingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import brinezo.ChooseIndicator

@AndroidEntryPoint
class JockeyTrainerFragment : Hilt_JockeyTrainerFragment<JockeyStatsBinding>() {

    /**
     * Scoped to the races navigation graph, so this instance is shared across that graph and
     * supplies the runner and race; the viewModel below lives only with this fragment.
     */
    private val handicappingViewModel by hiltNavGraphViewModels<HandicappingViewModel>(R.id.races_graph)
    private val viewModel by viewModels<JockeyTrainerViewModel>()
    private val navArgs by navArgs<JockeyTrainerFragmentArgs>()
    /**
     * Holds the LiveData requested for the current runner so their observers can be removed before
     * the next runner's sources are observed; otherwise late results for an old runner could
     * overwrite the views.
     */
    private val statsSources = mutableListOf<LiveData<*>>()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): JockeyStatsBinding {
        return JockeyStatsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only states with hasData reach the observer, and runner and race are then asserted
        // non-null.
        handicappingViewModel.handicappingState
            .filter { it.hasData }
            .asLiveData()
            .observe(viewLifecycleOwner) { handicappingState ->
                statsSources.forEach { it.removeObservers(viewLifecycleOwner) }
                statsSources.clear()
                val runner = handicappingState.runner!!
                val race = handicappingState.race!!
                with(views) {
                    // The name follows the navigation argument: the jockey's name for JOCKEY and
                    // DRIVER, the trainer's for TRAINER, and an empty string for any other type.
                    personName.text = when (navArgs.handicappingType) {
                        HandicappingType.JOCKEY, HandicappingType.DRIVER -> runner.jockey.fullName
                        HandicappingType.TRAINER -> runner.trainer.fullName
                        else -> String.getEmpty()
                    }

                    // A fresh adapter is set on every emission, so no rows from the previous
                    // runner remain; with no item animator, new lists replace rows without
                    // animation.
                    statsList.apply {
                        adapter = HandicappingStatsListAdapter()
                        itemAnimator = null
                    }
                }

                // Tabs are rebuilt before the requests start, so showStats can read the selected
                // or first tab when summary data arrives.
                setupTabs(race = race)

                // The spinner is keyed by this fragment's id; it is hidden when the summary result
                // arrives or when the view is destroyed.
                activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id = id)
                viewModel.getPersonStats(
                    runnerId = runner.horseId,
                    jockeyId = runner.jockey.id,
                    trainerId = runner.trainer.id,
                    jockeyDriverName = runner.jockey.fullName,
                    brisCode = race.track,
                    raceNumber = race.raceNumber,
                    programNumber = runner.programNumber2,
                    raceDate = race.raceDate,
                    trackType = race.trackType,
                    handicappingType = navArgs.handicappingType
                ).also { statsSources += it }.observe(viewLifecycleOwner) { stats ->
                    activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id = id)
                    // A null summary hides the year and tabs as well as the list, unlike an empty
                    // stats list below.
                    if (stats == null) {
                        showNoDataError()
                    } else {
                        showStats(stats = stats)
                    }
                }

                // Each emitted list goes to the adapter, and the list scrolls back to the top once
                // the submission is committed, through the submitList callback.
                viewModel.getJockeyTrainerStats(
                    jockeyId = runner.jockey.id,
                    trainerId = runner.trainer.id,
                    jockeyDriverName = runner.jockey.fullName,
                    brisCode = race.track,
                    raceNumber = race.raceNumber,
                    programNumber = runner.programNumber2,
                    handicappingType = navArgs.handicappingType,
                    trackType = race.trackType
                ).also { statsSources += it }.observe(viewLifecycleOwner) { stats ->
                    (views.statsList.adapter as? HandicappingStatsListAdapter)?.submitList(stats) {
                        views.statsList.scrollToPosition(0)
                    }

                    // An empty list hides only the list and shows the no-content view; the tabs
                    // stay visible so another type can be chosen.
                    if (stats.isEmpty()) {
                        showNoStatsTypeError()
                    } else {
                        views.statsList.visibility = View.VISIBLE
                        views.noContentView.visibility = View.GONE
                    }
                }

                // Visibility depends only on the race, while content is set only when the
                // STABLE_ALERTS toggle is also on.
                views.stableIndicatorView.isVisible = race.isUsaOrCanadaThoroughbred()

                if (FeatureToggles.STABLE_ALERTS.enabled && race.isUsaOrCanadaThoroughbred()) {
                    viewModel.getFavoritePerson(runner, navArgs.handicappingType)
                        .also { statsSources += it }
                        .observe(viewLifecycleOwner) { favoritePerson ->
                            setupStableIndicator(
                                isInStable = favoritePerson.isFavorite,
                                favoritePerson = favoritePerson
                            )
                        }
                }
            }
    }

    /**
     * Composes the stable indicator inside the theme; each favourite-status emission calls
     * setContent again and replaces the composition, which is disposed when the view tree's
     * lifecycle is destroyed. A click logs a BrineZoAdd event whose origin embeds the singular
     * label of the item type (quantity 1), then navigates to the add-to-stable screen with this
     * person.
     */
    private fun setupStableIndicator(isInStable: Boolean, favoritePerson: FavoritePerson) {
        views.stableIndicatorView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AffiliateTheme {
                    ChooseIndicator(
                        isInStable = isInStable,
                        onClick = {
                            eventManager.track(
                                event = AnalyticsEvent.BrineZoAdd(
                                    stableItemType = favoritePerson.itemType,
                                    origin = resources.getString(
                                        R.string.stable_alerts_event_origin_handicapping,
                                        resources.getQuantityString(favoritePerson.itemType.labelResId, 1)
                                    )
                                )
                            )

                            findNavController().navigate(
                                HandicappingFragmentDirections.actionHandicappingFragmentToAddToStableFragment(
                                    stableItem = favoritePerson
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    private fun setupTabs(race: Race) {
        // Listeners from earlier emissions are cleared first, so each rebuild leaves exactly one
        // selection listener.
        views.statsTabs.clearOnTabSelectedListeners()
        views.statsTabs.removeAllTabs()
        // One tab per StatsType in declaration order; the tag carries the enum so the listener and
        // showStats can read it back.
        StatsType.values().forEach { statsType ->
            val statsLabel = when (statsType) {
                StatsType.COMBO -> getComboDisplayName(race = race)
                else -> statsType.displayName
            }
            views.statsTabs.addTab(views.statsTabs.newTab().apply {
                text = statsLabel
                tag = statsType
            })
        }

        views.statsTabs.addTabSelectedListener(onTabSelected = { tab ->
            onStatsTabSelected(statsType = tab.tag as StatsType)
        })
    }

    /**
     * The COMBO label names the partner role: TRAINER's display name on a JOCKEY or DRIVER screen,
     * and otherwise DRIVER's on Harness tracks or JOCKEY's elsewhere. The label is that name, a
     * space, then COMBO's display name; for example, a trainer screen at a harness race gives
     * DRIVER's name, " ", then COMBO's name.
     */
    private fun getComboDisplayName(race: Race): String {
        return when (navArgs.handicappingType) {
            HandicappingType.JOCKEY -> HandicappingType.TRAINER.displayName
            HandicappingType.DRIVER -> HandicappingType.TRAINER.displayName
            else -> {
                if (race.trackType == TrackType.Harness) {
                    HandicappingType.DRIVER.displayName
                } else {
                    HandicappingType.JOCKEY.displayName
                }
            }
        } + " " + StatsType.COMBO.displayName
    }

    private fun onStatsTabSelected(statsType: StatsType) {
        viewModel.onTabSelected(type = statsType)
    }

    /**
     * The year text is hidden when stats.statsDuration is blank.
     */
    private fun showStats(stats: HandicappingStats) {
        views.statsYear.apply {
            text = stats.statsDuration
            isVisible = stats.statsDuration.isNotBlank()
        }

        views.statsTabs.isVisible = true
        views.statsList.isVisible = true

        // Keeps the user's tab across reloads and falls back to KEY only when no tab tag is a
        // StatsType.
        val selectedStatsType = views.statsTabs.getSelectedOrFirstTab()?.tag as? StatsType
        onStatsTabSelected(statsType = selectedStatsType ?: StatsType.KEY)
    }

    private fun showNoDataError() {
        views.statsYear.isVisible = false
        views.statsTabs.isVisible = false

        showNoStatsTypeError()
    }

    /**
     * The title is formatted with an empty argument and the message with the word "runner".
     */
    private fun showNoStatsTypeError() {
        val errorTitle = getString(
            R.string.handicapping_error_title,
            String.getEmpty()
        )

        val mainMessage = getString(
            R.string.handicapping_error_text,
            "runner"
        )

        showErrorView(title = errorTitle, mainMessage = mainMessage)
    }

    private fun showErrorView(title: String, mainMessage: String) {
        views.statsList.isVisible = false
        views.noContentView.apply {
            isVisible = true
            this.title = title
            this.mainMessage = mainMessage
        }
    }

    /**
     * Only the list is cleared, because observers bound to viewLifecycleOwner end with the view;
     * the spinner is hidden in case no summary result arrived.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id = id)
        statsSources.clear()
    }

    override fun onResume() {
        super.onResume()

        // The screen name is built from the handicapping type's display name plus " Stats Screen".
        eventManager.track(
            screenName = "${navArgs.handicappingType.displayName} Stats Screen",
            fragmentClass = JockeyTrainerFragment::class
        )
    }

    companion object {
        /**
         * Builds the fragment with the same Safe Args bundle that navArgs reads, for use outside
         * the navigation graph.
         */
        fun newInstance(handicappingType: HandicappingType): JockeyTrainerFragment {
            return JockeyTrainerFragment().apply {
                arguments = JockeyTrainerFragmentArgs(handicappingType = handicappingType).toBundle()
            }
        }
    }
}
