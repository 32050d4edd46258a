/*
 * Shows one runner's handicapping details: name, breeding lines, jockey or driver, trainer and
 * owner, a stable indicator, comments, and a tabbed area for past performances, workouts and
 * records. Race and runner come from the HandicappingViewModel shared across the races nav graph.
 * Each emission that has data refreshes the header and calls setupTabs, which builds the adapters
 * and observes workouts, past performances and starts from HorseStatsViewModel. The tab listener
 * and each of those observers decide what is visible through setPPDataVisibility, matching on the
 * literal tab titles "PPs", "WORKOUTS" and "RECORDS". Harness races hide the tabbed area and show
 * records in a standalone table instead.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HorseStatsBinding2
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.features.common.ListItemDivider
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.handicapping.HandicappingFragmentDirections
import com.zalrolin.android.features.races.handicapping.HandicappingState
import com.zalrolin.android.features.races.handicapping.HandicappingViewModel
import com.zalrolin.android.features.video.VideoDialogFragment
import composables.runnerStatsTable
import dagger.hilt.android.AndroidEntryPoint
import app.favorites.FavoriteRunner
import app.favorites.StableAlertType
import kotlinx.coroutines.flow.filter
import app.model.DamSireStats
import app.model.RunnerStats
import app.race.Race
import app.race.Runner
import app.items.StartData
import brinezo.ChooseIndicator
import affiliate.theme.AffiliateTheme
import affiliate.theme.getSurfaceAccent
import app.ui.common.RunnerComments
import app.util.addTabSelectedListener
import app.util.getEmpty
import app.util.getSelectedOrFirstTab

@AndroidEntryPoint
class HorseStatsFragment : Hilt_HorseStatsFragment<HorseStatsBinding2>() {

    override val screenName: String = "Runner Stats Screen"

    /**
     * Rows built from the latest starts emission; both records tables and the RECORDS empty-state
     * check read this list, so it must be set before either setup method runs.
     */
    private var startsList: List<StartData> = emptyList()
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; the callback ignores the result code and always notifies the
     * view model that login closed.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.onLoginActivityClosed()
        }
    /**
     * Scoped to the races nav graph, so the same instance and its handicapping state are shared
     * with the other screens of that graph.
     */
    private val handicappingViewModel by hiltNavGraphViewModels<HandicappingViewModel>(R.id.races_graph)
    private val viewModel by viewModels<HorseStatsViewModel>()
    /**
     * Both adapters are created in setupTabs for each new view and read through safe calls, so
     * they may be null before setup and after the view is destroyed.
     */
    private var pastPerformanceAdapter: PastPerformanceAdapter? = null
    private var workoutsAdapter: WorkoutsAdapter? = null

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): HorseStatsBinding2 =
        HorseStatsBinding2.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Dropping the adapters before super releases the instances built for the old view;
        // setupTabs creates fresh ones when the view is rebuilt.
        workoutsAdapter = null
        pastPerformanceAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so these observers stop when the view is destroyed and
        // are not duplicated when it is recreated.
        viewModel.launchLogin
            .asLiveData()
            .observe(viewLifecycleOwner) {
                if (it) {
                    launchLoginActivity()
                }
            }

        viewModel.videoActionState
            .asLiveData()
            .observe(viewLifecycleOwner) { videoActionState ->
                when {
                    // An error takes precedence: if showError is set, the snackbar appears and any
                    // videoData in the same state is ignored.
                    videoActionState.showError -> {
                        showReplayError()
                    }
                    videoActionState.videoData != null -> {
                        VideoDialogFragment.newInstance(videoActionState.videoData)
                            .show(childFragmentManager, "Replay Video")
                    }
                }
            }

        // Emissions without data are dropped, so the header, tabs and comments are only built once
        // race and runner are present.
        handicappingViewModel.handicappingState
            .filter { it.hasData }
            .asLiveData()
            .observe(viewLifecycleOwner) { state ->
                val runner = state.runner!!
                val race = state.race!!

                views.runnerName.text = runner.name
                // Primary stats and tab messages are filled in only when horseStats is present;
                // the name and tabs are still set up without it.
                state.horseStats?.let {
                    showContent(race, runner, it)
                }

                views.stableIndicatorView.isVisible = race.isUsaOrCanadaThoroughbred()

                // The indicator view is visible for USA or Canada thoroughbred races, but its
                // content is set only when the stable alerts toggle is also on.
                if (FeatureToggles.STABLE_ALERTS.enabled && race.isUsaOrCanadaThoroughbred()) {
                    viewModel.getFavoriteRunner(runner.horseId)
                        .observe(viewLifecycleOwner) {
                            // A non-null favorite means the horse is already in the stable.
                            // yearOfBirth parses the yob string, so "2019" gives 2019L and any
                            // non-numeric text gives 0L.
                            setupStableIndicator(it != null, FavoriteRunner(
                                String.getEmpty(),
                                id = runner.horseId,
                                runnerName = runner.name,
                                breedType = TrackType.Thoroughbred.code,
                                whereBred = runner.whereBred,
                                yearOfBirth = runner.yob.toLongOrNull() ?: 0L,
                                silkImagePath = runner.silkUriPath,
                                itemType = StableAlertType.RUNNER
                            ))
                        }
                }

                setupTabs(race, runner)

                // Visibility and content are decided separately: the view can be visible with no
                // content when the toggle is off or both comment lists are empty.
                views.runnerCommentsView.isVisible = race.isUsaOrCanadaThoroughbred()
                if (FeatureToggles.COMMENTS.enabled
                    && race.isUsaOrCanadaThoroughbred()
                    && (runner.positiveComments.isNotEmpty() || runner.negativeComments.isNotEmpty())) {
                    setupCommentsView(runner.positiveComments, runner.negativeComments)
                }
            }
    }

    @Composable
    private fun PersonRow(label: String, text: String) {
        // The weights split the width left after the 8dp spacer so the label takes a fifth and the
        // bold value four fifths.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(0.2f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                modifier = Modifier.weight(0.8f),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            )
        }
    }

    /**
     * Starts LoginActivity for result through activityResultLauncher
     */
    private fun launchLoginActivity() {
        activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
    }

    /**
     * Example: (3, "RECORDS") shows only the records content; (3, "PPs") shows only the list; a
     * count of 0 for any tab shows only the empty message.
     */
    private fun setPPDataVisibility(itemCount: Int, tabName: String?) {
        val isRecordsTab = tabName == "RECORDS"
        views.recordsTabContent.isVisible = itemCount > 0 && isRecordsTab
        views.ppTabNoContent.isVisible = itemCount == 0
        views.ppRecyclerView.isVisible = itemCount > 0 && !isRecordsTab
    }

    /**
     * Both the title and the message embed the tab title, so the empty state names the section the
     * user is on.
     */
    private fun setPPNoDataMessageType(tabName: String) {
        views.ppTabErrorNoContent.mainMessage =
            getString(R.string.handicapping_pp_unavailable_msg, tabName)
        views.ppTabErrorNoContent.title = getString(R.string.handicapping_pp_unavailable_title, tabName)
    }

    /**
     * Replaces the composition on the comments view with the positive and negative lists inside
     * the app theme.
     */
    private fun setupCommentsView(positiveComments : List<String>, negativeComments : List<String>) {
        views.runnerCommentsView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

            setContent {
                AffiliateTheme {
                    Column(
                        modifier = Modifier
                            .padding(0.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.surface),
                        horizontalAlignment = Alignment.Start
                    ) {
                        RunnerComments(
                            positiveComments = positiveComments,
                            negativeComments = negativeComments,
                        )
                    }
                }
            }
        }
    }

    /**
     * Standalone records table, used only when the tabbed area is hidden. An empty list leaves the
     * view untouched, so any earlier content and visibility remain.
     */
    private fun setupRecords() {
        // only proceed if startsList isn't empty
        if (startsList.isNotEmpty()) {
            views.horseStartsTableViewCompose.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

                // set the composable content with the starts list
                setContent {
                    AffiliateTheme {
                        runnerStatsTable(startsList, background = MaterialTheme.colors.getSurfaceAccent())
                    }
                }

                // Visibility is set here because no tab logic controls this table.
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Visibility of this table's container is left to setPPDataVisibility, which shows it only
     * while RECORDS is selected and startsList is non-empty.
     */
    private fun setupRecordsTab() {
        // only proceed if startsList isn't empty
        if (startsList.isNotEmpty()) {
            views.horseStartsTableViewTabCompose.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

                // set the composable content with the starts list
                setContent {
                    AffiliateTheme {
                        runnerStatsTable(startsList)
                    }
                }
            }
        }
    }

    /**
     * The click handler posts an analytics event with the item type and a handicapping origin,
     * then navigates to the add-to-stable screen carrying stableItem.
     */
    private fun setupStableIndicator(isInStable: Boolean, stableItem: IFavoriteItem) {
        views.stableIndicatorView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                AffiliateTheme {
                    ChooseIndicator(isInStable = isInStable) {
                        eventManager.post(AnalyticsEvent.BrineZoAdd(stableItem.itemType, resources.getString(R.string.stable_alerts_event_origin_handicapping, HandicappingType.RUNNER.displayName)))
                        findNavController().navigate(
                            HandicappingFragmentDirections.actionHandicappingFragmentToAddToStableFragment(
                                stableItem
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Harness races skip the PP and workout setup entirely; only the starts observer is
     * registered, and it routes records to the standalone table.
     */
    private fun setupTabs(race: Race, runner: Runner) {
        val showPpWorkouts = race.trackType != TrackType.Harness
        views.ppContainer.isVisible = showPpWorkouts
        if (showPpWorkouts) {
            // The list stays hidden until an observer or tab selection reports a count through
            // setPPDataVisibility.
            views.ppRecyclerView.isGone = true
            // The runner name is read from the shared state at click time rather than captured
            // from this call's runner.
            pastPerformanceAdapter = PastPerformanceAdapter { account ->
                viewModel.onReplayClicked(account, handicappingViewModel.handicappingState.value.runner?.name)
            }

            workoutsAdapter = WorkoutsAdapter()
            views.ppRecyclerView.apply {
                adapter = pastPerformanceAdapter
                layoutManager = LinearLayoutManager(context)
                // The check keeps repeated setup on the same RecyclerView from stacking dividers.
                if (itemDecorationCount == 0) addItemDecoration(ListItemDivider())
            }

            // The workout list is always submitted, but visibility is only recomputed when
            // WORKOUTS is the selected tab; the count comes from whichever adapter the
            // RecyclerView currently holds.
            viewModel.getWorkouts(runner.horseId, race.track, race.raceNumber, runner.programNumber2).observe(viewLifecycleOwner) { workouts ->
                val selectedTab = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()

                workoutsAdapter?.submitList(workouts)

                // show or hide the empty message for the selected tab
                if (selectedTab == "WORKOUTS") setPPDataVisibility(views.ppRecyclerView.adapter?.itemCount ?: 0, selectedTab)
            }

            viewModel.getPastPerformanceRaces(
                runner.horseId,
                race.track,
                race.raceNumber,
                runner.programNumber2
            ).let { pastPerformances ->
                pastPerformances.observe(viewLifecycleOwner) { pps ->
                    val selectedTab = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()

                    // As with workouts, data is stored regardless of tab and visibility changes
                    // only if "PPs" is the tab currently selected or first.
                    pastPerformanceAdapter?.setPastPerformances(pps)

                    // show or hide the empty message for the selected tab
                    if (selectedTab == "PPs") setPPDataVisibility(views.ppRecyclerView.adapter?.itemCount ?: 0, selectedTab)
                }
            }
        }

        viewModel.getStarts(runner.horseId,race.track,race.raceNumber,runner.programNumber2).let { starts ->
            starts.observe(viewLifecycleOwner) {
                val selectedTab = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()
                // Each start is converted to a table row record; an empty emission leaves an empty
                // list, which makes both setup methods do nothing.
                startsList = it.map { start -> DamSireStats.DamSireStartDetail.toStartRecord(start) }

                // records go to the tab when the PP tabs are shown, else to the plain table
                if (showPpWorkouts) {
                    setupRecordsTab()
                    // With RECORDS selected the table is refreshed and visibility uses the new row
                    // count; other tabs keep their current visibility.
                    if (selectedTab == "RECORDS") setPPDataVisibility(startsList.size, selectedTab)
                } else {
                    setupRecords()
                }
            }
        }
    }

    private fun showContent(race: Race, runner: Runner, horseStats: RunnerStats) {
        // Falls back to the literal "These items" when no tab is available, so the empty message
        // still reads as a sentence.
        val tabText = views.ppTabs.getSelectedOrFirstTab()?.text ?: "These items"
        setPPNoDataMessageType(tabText.toString())

        updatePrimaryStats(race, runner, horseStats)

        // A listener is added each time state with stats arrives. Any title other than "PPs" or
        // "RECORDS" selects the workouts adapter.
        views.ppTabs.addTabSelectedListener { selectedTab ->
            val tabText = selectedTab.text.toString()
            setPPNoDataMessageType(tabText)

            if (tabText != "RECORDS") {
                with(views.ppRecyclerView) {
                    adapter = when(tabText) {
                        "PPs" -> pastPerformanceAdapter
                        else -> workoutsAdapter
                    }

                    // Animations are turned off so swapping adapters does not animate items
                    // between the two lists.
                    itemAnimator = null

                    setPPDataVisibility(adapter?.itemCount ?: 0, tabText)
                }
            } else {
                // Records are rebuilt from startsList on each selection, and visibility uses the
                // list size since the RecyclerView is not involved.
                setupRecordsTab()

                setPPDataVisibility(startsList.size, tabText)
            }
        }
    }

    private fun showReplayError() {
        val replayErrorSnackbar = Snackbar.make(views.root, R.string.replay_not_available, Snackbar.LENGTH_SHORT)
        replayErrorSnackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE

        // The view model is told about every dismissal, whether by timeout, swipe or a newer
        // snackbar.
        replayErrorSnackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                viewModel.onReplayErrorDismissed()
            }

            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
            }
        })

        replayErrorSnackbar.show()
    }

    private fun updatePrimaryStats(race: Race, runner: Runner, horseStats: RunnerStats) {
        views.apply {
            // A null dsName selects the shorter line with only sire and dam; otherwise dsName is
            // added as a third argument.
            genealogyBreedline.text = when (horseStats.dsName) {
                null -> getString(R.string.handicapping_breed_line_short, horseStats.sire, horseStats.damName)
                else -> getString(R.string.handicapping_sire_breed_line, horseStats.sire, horseStats.damName, horseStats.dsName)
            }
            // A null wherebred selects the shorter description; otherwise it is appended as the
            // fifth argument.
            genealogyDescription.text = when (horseStats.wherebred) {
                null -> getString(R.string.handicapping_genealogy_description_short, horseStats.color, horseStats.sex, horseStats.age, horseStats.breederName)
                else -> getString(R.string.handicapping_genealogy_description, horseStats.color, horseStats.sex, horseStats.age, horseStats.breederName, horseStats.wherebred)
            }

            genealogyPeople.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

                setContent {
                    AffiliateTheme {
                        Column(
                            horizontalAlignment = Alignment.Start
                        ) {
                            PersonRow(
                                label = when (race.trackType) {
                                    TrackType.Harness -> getString(R.string.horse_stats_label_driver)
                                    else -> getString(R.string.horse_stats_label_jockey)
                                },
                                text = runner.jockey.fullName
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            PersonRow(
                                label = stringResource(id = R.string.horse_stats_label_trainer),
                                text = horseStats.trainerName
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            PersonRow(
                                label = stringResource(id = R.string.horse_stats_label_owner),
                                text = horseStats.ownerName
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes no arguments because race and runner come from the shared handicapping state, not from
     * fragment arguments.
     */
    companion object {
        fun newInstance(): HorseStatsFragment = HorseStatsFragment()
    }
}
