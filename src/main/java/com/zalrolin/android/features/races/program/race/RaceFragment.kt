/*
 * Renders one race's program screen: the conditions bar, a program-section dropdown, a sortable
 * runners list, angle cards, results, picks content, a wager tab bar and a bet-builder bottom
 * sheet. Data moves one way. The view model exposes flows of state, each is turned into LiveData
 * and observed with viewLifecycleOwner, and an update method copies that state into views, while
 * user input goes back as viewModel.on… calls. Because LiveData redelivers its latest value
 * whenever the view is recreated, one-shot effects such as navigation, login, videos, snackbars
 * and wager sheets are consumed or acknowledged back to the view model. onViewCreated wires
 * listeners and adapters before onViewInitialized starts loading, and onResume re-attaches the tab
 * listener and calls onRaceActive.
 */
package com.zalrolin.android.features.races.program.race

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.SnackbarResult
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.components.BravotraTabsView
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.models.SyriMex
import com.zalrolin.android.data.models.PicksDetailResponse
import com.zalrolin.android.data.models.PicksModel
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.program.ProgramFragmentDirections
import com.zalrolin.android.features.races.program.race.state.AngleItem
import com.zalrolin.android.features.races.program.race.state.AnglesState
import com.zalrolin.android.features.races.program.race.state.BetBuilderState
import com.zalrolin.android.features.races.program.race.state.ProgramViewsState
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import com.zalrolin.android.features.races.program.race.state.WagerBarState
import com.zalrolin.android.features.races.raceData.details.BrinoLixFragmentArgs
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import com.zalrolin.android.features.video.VideoDialogData
import app.binding.FragmentRaceBinding
import app.race.Runner
import app.bet.BetModifier
import app.bet.BetType
import app.screens.ExpertBioBottomSheetFragment
import app.racing.results.RaceResultsDetailState
import app.ecomm.ECommProductState
import app.util.DecimalParser
import app.util.getEmpty
import app.util.setBoldStyle
import app.util.IntentHelper
import analytics.AnalyticsEvent
import affiliate.theme.AffiliateTheme
import app.races.details.BrinoLixNavState
import account.models.RatingSource
import kotlinx.coroutines.flow.filterNotNull
import java.math.BigDecimal
import java.util.Locale

class RaceFragment : Hilt_RaceFragment<FragmentRaceBinding>() {

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes and is what the observers registered in onRaceLoaded read from.
     */
    internal val viewModel: RaceViewModel by viewModels()

    /**
     * Read from the fragment's arguments Bundle, which is filled either by navigation or by
     * createInstance through args.toBundle().
     */
    private val navArgs: RaceFragmentArgs by navArgs()

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. It serves the login opened for videos and the product page, ignores
     * the result, and only reports that the activity closed.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        viewModel.onActivityClosed()
    }

    /**
     * Used for the login requested through launchLoginState. Whatever the login outcome, the view
     * model is told and navigation moves to the home destination, leaving this race screen.
     */
    private val resultsChartsActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        viewModel.onRaceResultsLoginClosed()
        findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
    }

    /**
     * Lazy, so navArgs.trackType is read only on first use, once arguments exist. The adapter
     * belongs to the fragment rather than the view and outlives it, which is why onDestroyView
     * detaches it. Row clicks route to onRunnerClicked and checkbox toggles go straight to the
     * view model.
     */
    private val runnersListAdapter: RunnersListAdapter by lazy {
        RunnersListAdapter(
            trackType = navArgs.trackType,
            onRunnerClicked = this::onRunnerClicked,
            onRunnerSelectionToggled = viewModel::onRunnerSelectionChanged
        )
    }

    /**
     * Resolved on first use, when a wager is placed or a location action on the wager error sheet
     * is tapped. If the host activity does not implement LocationProvider, error throws
     * IllegalStateException at that moment rather than at startup.
     */
    private val locationProvider: LocationProvider by lazy {
        (activity as? LocationProvider)
            ?: error("Activities showing a RaceFragment must implement the LocationProvider interface")
    }

    /**
     * A getter, so each read follows the current binding; it can be null, which updateProgramViews
     * handles with safe calls.
     */
    private val programViewAdapter
        get() = views.programViewDropdown.listAdapter

    /**
     * Defaults to a no-op, so a RaceFragment built any way other than createInstance simply
     * ignores video toggles. It lives only in memory, not in the arguments Bundle, so an instance
     * re-created by the system also falls back to the no-op.
     */
    private var toggleSyriMexVideo: (VideoDialogData, onFullScreenExited: () -> Unit) -> Unit = { _, _ -> }

    companion object {
        /**
         * Builds the fragment for hosts that embed it directly. The arguments go into the Bundle
         * that navArgs reads, and the video callback is stored on the instance.
         */
        fun createInstance(
            args: RaceFragmentArgs,
            onToggleSyriMexVideo: (VideoDialogData, onFullScreenExited: () -> Unit) -> Unit
        ) = RaceFragment().apply {
            arguments = args.toBundle()
            toggleSyriMexVideo = onToggleSyriMexVideo
        }
    }

    /**
     * attachToParent is false because the fragment machinery adds the returned root to the
     * container itself.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRaceBinding.inflate(inflater, container, false)

    /**
     * The order matters: listeners and adapters are set up first, then onViewInitialized starts
     * loading the race, then onRaceLoaded subscribes to every state flow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToggleButtonListeners()

        // The dropdown starts with an empty list; updateProgramViews fills it once
        // programViewsState emits.
        views.programViewDropdown.apply {
            setAdapter(ProgramViewListAdapter(emptyList()))
            // Only ProgramSection items are forwarded; any other item type is ignored.
            setOnItemSelectedListener { item, _ ->
                if (item is ProgramSection) {
                    viewModel.onProgramViewSelected(item)
                }
            }
        }

        views.syriMexCard.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches from the window, so it matches the binding's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AffiliateTheme {
                    RaceFragmentPicksContent(fragment = this@RaceFragment)()
                }
            }
        }
        // The view model decides what the help icon does; updateAngles shows the dialog once
        // anglesState.showHelperDialog becomes true.
        views.anglesHelpIcon.setOnClickListener {
            viewModel.onAngleHelperIconClick()
        }

        // Both run before any state arrives, so the bottom-sheet behavior and the runners adapter
        // already exist when updateBetBuilder and updateRunnersList first fire.
        initBetBuilder()
        initRunnersList()

        // A one-shot navigation request; onLaunchDetailsChanged resets it after navigating.
        viewModel.brinoLixNavState.asLiveData().observe(viewLifecycleOwner, Observer {
            onLaunchDetailsChanged(it)
        })

        // Gets the race key, the view lifecycle owner and the starting section, and returns a flow
        // whose loading flag alone drives the spinner.
        viewModel.onViewInitialized(
            navArgs.raceKey,
            viewLifecycleOwner,
            navArgs.programSection
        ).asLiveData()
            .observe(viewLifecycleOwner) { state ->
                views.raceLoadingSpinner.progressBar.isVisible = state.loading
            }

        // Reads a result that a returning destination stores under "fromPicksDetailResponse". It
        // acts only when the response asks to wager, targets the race shown now and comes from
        // Bris ratings, and only if Bris picks are loaded. For example, raceNumber 5 against
        // conditions race 5 proceeds. If the conditions have not loaded yet, race is null, the
        // comparison fails and nothing happens.
        findNavController().currentBackStackEntry?.apply {
            savedStateHandle.getLiveData<PicksDetailResponse>("fromPicksDetailResponse")
                .observe(viewLifecycleOwner) { picksDetail ->
                    if (picksDetail.wagerPicks && picksDetail.raceNumber == viewModel.raceConditionsState.value?.race && picksDetail.picksType == RatingSource.Bris) {
                        viewModel.picksState.brisPicks?.let { model ->
                            viewModel.onPicksClicked(model, false)
                        }
                    }
                }
        }

        // Despite its name, this runs right away and only registers the state observers; it does
        // not wait for a load to finish.
        onRaceLoaded()
    }

    /**
     * Passed to the video toggle as its onFullScreenExited callback. It does nothing when no
     * syriMex picks are loaded.
     */
    fun navToSyriMexComments() {
        viewModel.picksState.syriMex?.let { model ->
            navigateToPicksDetails(model)
        }
    }

    /**
     * The race identity comes from navArgs, not from the model. quickWagerEnabled is captured at
     * the moment of the click.
     */
    private fun navigateToPicksDetails(model: PicksModel) {
        findNavController().navigate(
            ProgramFragmentDirections.actionProgramFragmentToPicksDetailFragment(
                navArgs.trackId,
                navArgs.raceNumber,
                navArgs.raceKey,
                model,
                navArgs.trackType,
                viewModel.picksState.quickWagerEnabled
            )
        )
    }

    /**
     * Navigates to the details destination by id. resetBrinoLix then clears the request so the
     * latest value, redelivered when the view is recreated, does not navigate a second time.
     */
    private fun onLaunchDetailsChanged(state: BrinoLixNavState) {
        if (state.launchDetails) {
            findNavController().navigate(
                R.id.detailsFragment,
                BrinoLixFragmentArgs(
                    state.brinoLix
                ).toBundle()
            )
            viewModel.resetBrinoLix()
        }
    }

    /**
     * SyriMex picks are played as a video through watchVideoState; any other model opens the picks
     * details and logs an analytics event. If picksModel is null, nothing happens.
     */
    fun onPicksLinkClicked() {
        if (viewModel.picksState.picksModel is SyriMex) {
            viewModel.onWatchVideoClicked()
        } else {
            viewModel.picksState.picksModel?.let { model ->
                navigateToPicksDetails(model)
                eventManager.track(AnalyticsEvent.BrispickViewAnalysis())
            }
        }
    }

    /**
     * Each flow is bound to viewLifecycleOwner, so observers go away in onDestroyView and are
     * added again on the next onViewCreated, where they receive the latest value again.
     */
    private fun onRaceLoaded() {
        // filterNotNull holds the conditions bar back until conditions are known, so
        // updateRaceConditionsBar never sees null.
        viewModel.raceConditionsState.filterNotNull().asLiveData().observe(viewLifecycleOwner, Observer {
            updateRaceConditionsBar(it)
        })
        viewModel.programViewsState.asLiveData().observe(viewLifecycleOwner, Observer {
            updateProgramViews(it)
        })
        viewModel.wagerBarState.asLiveData().observe(viewLifecycleOwner, Observer {
            updateWagerBar(it)
        })
        viewModel.runnersListState.asLiveData().observe(viewLifecycleOwner, Observer {
            updateRunnersList(it)
        })
        viewModel.betBuilderState.asLiveData().observe(viewLifecycleOwner, Observer {
            updateBetBuilder(it)
        })
        viewModel.wagerSubmitState.asLiveData().observe(viewLifecycleOwner, Observer {
            views.betBuilderContainer.submitWager.apply {
                // The button label is the place_wager format string with the state's suffix filled
                // in.
                text = getString(R.string.place_wager, it.buttonSuffix)
                isLoading = it.loading
                isEnabled = it.isEnabled
                showAlert = it.hasAlert

                // If a state carries both flags, the success sheet wins and the error is not
                // shown.
                if (it.showWagerSuccessSheet) {
                    showWagerSuccess()
                } else if (it.error != null) {
                    showWagerError(it.error, it.fundsNeeded)
                }
            }
        })
        viewModel.anglesState.asLiveData().observe(viewLifecycleOwner, Observer {
            updateAngles(it)
        })
        viewModel.resultsState.asLiveData().observe(viewLifecycleOwner, Observer {
            updateResults(it)
        })
        viewModel.watchVideoState.asLiveData().observe(viewLifecycleOwner, Observer {
            // consume() yields a value only once, so a redelivered state does not replay the video
            // or the login. A single event can start a video, a login or both.
            it.launchVideo.consume()?.let { _ ->
                it.videoData?.let { videoData ->
                    toggleSyriMexVideo(videoData, ::navToSyriMexComments)
                }

                if (it.launchLogin) {
                    activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
                }
            }
        })

        viewModel.ecommProductState.asLiveData().observe(viewLifecycleOwner, Observer { state ->
            if (state.showProduct) {
                handleProductState(state)
            } else if (state.hasError) {
                Snackbar.make(
                    views.root,
                    state.productError?.errorMessage?.let { getString(it) }
                        ?: getString(R.string.past_performances_error_message),
                    Snackbar.LENGTH_LONG
                ).show()
                viewModel.onProductErrorHandled()
            }
        })

        viewModel.launchLoginState.asLiveData().observe(viewLifecycleOwner) { event ->
            event.consume()?.let { launch ->
                if (launch) {
                    resultsChartsActivityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
                }
            }
        }

        viewModel.snackBarState.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.isVisible) {
                Snackbar.make(
                    views.root,
                    getString(state.message),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            viewModel.onSnackbarDismissed(SnackbarResult.Dismissed)
                        }
                    })
                }.show()
            }
        }
    }

    /**
     * Greyhound tracks open runner stats and every other track type opens handicapping. The
     * current-destination check keeps a second tap from running the program-fragment action while
     * that screen is already on top, where Navigation would throw IllegalArgumentException because
     * the action is not reachable from there.
     */
    fun onRunnerClicked(runner: Runner, trackType: TrackType) {
        when (trackType) {
            TrackType.Greyhound -> {
                if (findNavController().currentDestination?.id != R.id.greyhoundStatsFragment) {
                    findNavController().navigate(
                        ProgramFragmentDirections.actionProgramFragmentToGreyhoundStatsFragment(
                            runner.raceKey,
                            runner.postPosition,
                            runner.name
                        )
                    )
                }
            }
            else -> {
                if (findNavController().currentDestination?.id != R.id.handicappingFragment) {
                    findNavController().navigate(
                        ProgramFragmentDirections.actionProgramFragmentToHandicappingFragment(
                            runner.raceKey,
                            runner.postPosition,
                            runner.name
                        )
                    )
                }
            }
        }
    }

    /**
     * The buttons only report toggles; their visible and selected states come back through
     * updateProgramViews.
     */
    private fun setupToggleButtonListeners() {
        views.trendsButton.setOnClickListener {
            viewModel.onToggleTrends()
        }
        views.commentsButton.setOnClickListener {
            viewModel.onToggleComments()
        }

        views.picksButton.setOnClickListener {
            viewModel.onTogglePicks()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached on each resume. Tab selection is forwarded unchanged, and the
        // wagerType argument of a modifier tab is not used.
        views.bravotraBar.setOnTabSelectedListener(object :
            BravotraTabsView.OnTabSelectedListener {
            override fun onWagerTypeTabSelected(wagerType: BetType) {
                viewModel.onWagerTypeSelected(wagerType)
            }

            override fun onModifierTabSelected(modifier: BetModifier, wagerType: BetType?) {
                viewModel.onModifierSelected(modifier)
            }

            override fun onMultiRaceTabSelected(offset: Int) {
                viewModel.onMultiRaceLegSelected(offset)
            }
        })
        // Tells the view model on every resume, not only the first.
        viewModel.onRaceActive()
    }

    override fun onDestroyView() {
        // The lazily held adapter outlives the view, so clearing it before super lets the
        // RecyclerView release it and the old view hierarchy is not kept through the adapter.
        views.runnersRecycler.adapter = null
        super.onDestroyView()
    }

    private fun initRunnersList() {
        views.runnersRecycler.apply {
            adapter = runnersListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // With no item animator, re-sorts and row updates redraw without item animations.
            itemAnimator = null
        }
        // Each column has both a label and an indicator view, and both send the same column. The
        // view model decides the resulting sort order, which comes back through sortInfo.
        views.runnersListHeader.apply {
            runnerNumberCarrot.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.ProgramNumber)
            }
            runnerNumberSort.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.ProgramNumber)
            }
            runnerOddsSort.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Odds)
            }
            runnerOddsCarrot.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Odds)
            }
            runnerCol1Text.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col1)
            }
            runnerCol1Carrot.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col1)
            }
            runnerCol2Text.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col2)
            }
            runnerCol2Carrot.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col2)
            }
            runnerCol3Text.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col3)
            }
            runnerCol3Carrot.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col3)
            }
            runnerCol4Text.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col4)
            }
            runnerCol4Carrot.setOnClickListener {
                viewModel.onRunnerColumnClicked(RunnerListColumns.Col4)
            }
        }
    }

    /**
     * For expert picks the bio comes from picksState.syriMex, not from the clicked model, and
     * a missing bio becomes an empty string.
     */
    fun onPicksIconClicked(picksModel: PicksModel) {
        // SyriMex picks show the expert bio sheet, taken from picksState.syriMex, and the
        // analytics event is logged even when that bio is absent. Any other model opens picks
        // details.
        if (picksModel is SyriMex) {
            viewModel.picksState.syriMex?.let { model ->
                ExpertBioBottomSheetFragment.Factory.newInstance(
                    name = model.expertName,
                    expertBio = model.syriMexBio ?: String.getEmpty(),
                    imageUri = model.imageUrl
                ).show(childFragmentManager, "expert_bio_dialog")
            }
            eventManager.track(AnalyticsEvent.ExpertBioHeadshot())
        } else {
            navigateToPicksDetails(picksModel)
            eventManager.track(AnalyticsEvent.BrispickViewAnalysis())
        }
    }

    private fun handleProductState(state: ECommProductState) {
        // The intent views the product's page. If nothing can handle it, launch throws
        // ActivityNotFoundException, which is reported instead of crashing.
        val intent = Intent()
        IntentHelper.putProductExtras(
            intent,
            state.url.first,
            state.url.second,
            true
        )

        try {
            // Launched through activityResultLauncher, so closing the product page also reports
            // onActivityClosed.
            activityResultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            viewModel.onShowProductFailed()
        }
    }

    private fun initBetBuilder() {
        // The sheet starts collapsed. The callback snaps STATE_HIDDEN back to collapsed, so the
        // user cannot swipe the sheet away, and whether it is shown is left to the peekHeight that
        // updateBetBuilder sets.
        BottomSheetBehavior.from(views.betBuilderContainer.root).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Keep the bet builder from being hidden
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        views.betBuilderContainer.runnersList.isSelected = true
        views.betBuilderContainer.baseAmount.apply {
            setAdapter(BetAmountsListAdapter())
            // The chosen amount reaches the view model as its string form.
            setOnItemSelectedListener { item, _ ->
                viewModel.onBetAmountChanged(item.toString())
            }
        }
        views.betBuilderContainer.closeButton.setOnClickListener {
            viewModel.onResetWager()
        }
        views.betBuilderContainer.submitWager.setOnClickListener {
            // Passing locationProvider here forces the lazy lookup, so a host without
            // LocationProvider fails on the first submit.
            viewModel.onPlaceWager(locationProvider)
        }
    }

    private fun showWagerError(error: WagerErrors, fundsNeeded: BigDecimal?) {
        // Unauthorized wagers skip the sheet. The result is acknowledged before the login starts
        // so the error is not shown again when the view returns.
        if (error == WagerErrors.UNAUTHORIZED) {
            viewModel.onWagerResultDisplayed()
            startActivity(
                LoginActivity.newIntent(requireContext())
            )
            return
        }

        val dialog = WagerResultBottomSheet.create(
            message = getString(error.displayMessage),
            error = error
        ).apply {
            // Only these three errors get an action button handler; insufficient funds passes
            // fundsNeeded on, and the location errors open the matching system settings.
            when (error) {
                WagerErrors.INSUFFICIENT_FUNDS -> {
                    setOnActionButtonListener {
                        WagerErrorAction(fundsNeeded, this@RaceFragment)()
                    }
                }
                WagerErrors.LOCATION_SETTING_ERROR -> {
                    setOnActionButtonListener {
                        locationProvider.launchLocationSettings()
                    }
                }
                WagerErrors.LOCATION_NOT_ALLOWED -> {
                    setOnActionButtonListener {
                        locationProvider.launchAppSettings()
                    }
                }
                else -> {
                    // Nothing to do for other error types
                }
            }
        }

        dialog.show(childFragmentManager, "wager_result_dialog")

        // Acknowledged after showing so a redelivered wagerSubmitState does not stack another
        // sheet.
        viewModel.onWagerResultDisplayed()
    }

    private fun showWagerSuccess() {
        val args = bundleOf("fromWagerSuccess" to true)

        // The sheet dismisses itself after 5000 ms and uses the same tag as the error sheet. Its
        // action button closes it first, then runs WagerSuccessDialogAction with the
        // fromWagerSuccess flag in args.
        WagerResultBottomSheet.create(
            message = getString(R.string.wager_submit_status_success),
            autoDismiss = true,
            timeMillis = 5000L
        ).apply {
            setOnActionButtonListener {
                dismiss()
                WagerSuccessDialogAction(this, args, this@RaceFragment)()
            }
        }.show(childFragmentManager, "wager_result_dialog")

        viewModel.onWagerResultDisplayed()
    }

    /**
     * The error view and the runners list are mutually exclusive. A null message or title leaves
     * the previous text in place.
     */
    private fun toggleRunnerViews(showError: Boolean, message: Int?, title: Int?) {
        views.raceError.isVisible = showError

        views.runnersRecycler.apply {
            isVisible = !showError
        }

        message?.let {
            views.raceError.mainMessage = getString(message)
        }

        title?.let {
            views.raceError.title = getString(title)
        }
    }

    private fun updateAllCheckBoxesHeader(state: RunnersListState) {
        val checkboxHeaders = views.runnersListHeader.runnerHeaderAllCheckboxes
        // Shown only when bravotra is on, header boxes exist, and at least one runner has a
        // bettingInterest above 0.
        checkboxHeaders.isVisible =
            state.isBravotraEnabled && state.checkBoxHeaders.isNotEmpty() && state.runners.any { it.bettingInterest > 0 }
        // configure sizes the header to the number of boxes before each box's visibility and
        // checked state are set by index.
        checkboxHeaders.configure(state.checkBoxHeaders.size)
        for (i in state.checkBoxHeaders.indices) {
            checkboxHeaders.setBoxVisible(i, state.checkBoxHeaders[i].visible)
            checkboxHeaders.setBoxChecked(i, state.checkBoxHeaders[i].selected)
        }
        checkboxHeaders.setOnCheckioBoxChangedListener(viewModel::onAllRunnersSelectionChanged)

        // Inline or block checkbox layout, chosen from state.
        val headerMotion = if (state.showInLineCheckBoxes) {
            R.id.checkboxes_inline
        } else {
            R.id.checkboxes_block
        }

        // Inside the ANGLES section the angle cards are shown or hidden; any other section hides
        // angles entirely.
        val anglesVisibility = when (state.selectedSection) {
            ProgramSection.ANGLES -> {
                if (state.showAnglesCards) {
                    R.id.show_angles
                } else {
                    R.id.hide_angle_cards
                }
            }
            else -> R.id.hide_angles
        }

        // Transitions start only when the target differs from the current state, so repeated
        // emissions do not restart the animation.
        if (views.runnersListHeader.runnerColumnsRoot.currentState != headerMotion) {
            views.runnersListHeader.runnerColumnsRoot.transitionToState(headerMotion)
        }

        if (views.runnersListHeader.runnerColsContainer.currentState != anglesVisibility) {
            views.runnersListHeader.runnerColsContainer.transitionToState(anglesVisibility)
        }

        // Extra right padding when only one of several inline checkboxes is visible
        val spacing = when {
            // For example, inline with 3 header boxes of which exactly 1 is visible gives 35dp of
            // right padding. 3 boxes with 2 visible, or a single box, gives 0.
            state.showInLineCheckBoxes && state.checkBoxHeaders.size > 1 && state.checkBoxHeaders.filter { it.visible }.size == 1 -> DecimalParser.dpToPx(
                35
            ).toInt()
            else -> 0
        }

        views.runnersListHeader.runnerColsContainer.setPadding(0, 0, spacing, 0)
    }

    private fun updateAngles(anglesState: AnglesState) {
        // Visibility is applied before the early return, so a hidden state still collapses the
        // container.
        updateAnglesVisibility(anglesState)
        if (!anglesState.isVisible) {
            return
        }

        views.anglesCardTop.picksLabel.text = getString(anglesState.topPicks.type.description)
        views.anglesCardTop.picksRunners.text = anglesState.topPicks.picks
        // All four cards follow the same pattern: a label from the type's description, the picks
        // text, and a click handler that depends on hasPicks.
        setupAngleCardClick(views.anglesCardTop.card, anglesState.topPicks)

        views.anglesCardSpeed.picksLabel.text = getString(anglesState.topSpeed.type.description)
        views.anglesCardSpeed.picksRunners.text = anglesState.topSpeed.picks
        setupAngleCardClick(views.anglesCardSpeed.card, anglesState.topSpeed)

        views.anglesCardClass.picksLabel.text = getString(anglesState.topClass.type.description)
        views.anglesCardClass.picksRunners.text = anglesState.topClass.picks
        setupAngleCardClick(views.anglesCardClass.card, anglesState.topClass)

        views.anglesCardPace.picksLabel.text = getString(anglesState.topPace.type.description)
        views.anglesCardPace.picksRunners.text = anglesState.topPace.picks
        setupAngleCardClick(views.anglesCardPace.card, anglesState.topPace)

        updateAngleCardSelection(anglesState)
        // Shown on every emission where the flag is true; onAngleHelperDialogClose is what lets
        // the view model clear it.
        if (anglesState.showHelperDialog) {
            val dialog = AboutAnglesBottomSheetDialog()
            dialog.setOnCloseListener(viewModel::onAngleHelperDialogClose)
            dialog.show(childFragmentManager, "about_angles_dialog")
        }
    }

    private fun updateAngleCardSelection(anglesState: AnglesState) {
        views.anglesCardTop.card.isChecked = anglesState.topPicks.isSelected
        views.anglesCardSpeed.card.isChecked = anglesState.topSpeed.isSelected
        views.anglesCardClass.card.isChecked = anglesState.topClass.isSelected
        views.anglesCardPace.card.isChecked = anglesState.topPace.isSelected
    }

    /**
     * A card without picks has its listener cleared, because otherwise a listener from an earlier
     * emission would stay in place.
     */
    private fun setupAngleCardClick(view: MaterialCardView, action: AngleItem) {
        if (action.hasPicks) {
            view.setOnClickListener {
                viewModel.onAngleClick(action.type)
            }
        } else {
            view.setOnClickListener(null)
        }
    }

    private fun updateAnglesVisibility(anglesState: AnglesState) {
        // Three states: cards shown, header only without cards, or the whole angles area hidden.
        if (anglesState.isVisible) {
            if (anglesState.showAnglesCards) {
                if (views.anglesContainer.currentState != R.id.show_angles) {
                    views.anglesContainer.transitionToState(R.id.show_angles)
                }
            } else {
                if (views.anglesContainer.currentState != R.id.hide_angle_cards) {
                    views.anglesContainer.transitionToState(R.id.hide_angle_cards)
                }
            }
        } else {
            if (views.anglesContainer.currentState != R.id.hide_angles) {
                views.anglesContainer.transitionToState(R.id.hide_angles)
            }
        }
    }

    private fun updateBetBuilder(state: BetBuilderState) {
        if (state.isVisible) {
            // Amounts are formatted for display, and the min and max go to the adapter along with
            // the list.
            views.betBuilderContainer.runnersList.text = state.runnerList
            (views.betBuilderContainer.baseAmount.listAdapter as? BetAmountsListAdapter)?.setItems(
                state.betAmounts.map {
                    DecimalParser.format(it)
                },
                state.minBetAmount,
                state.maxBetAmount
            )
            if (state.betAmount != null) {
                // The fraction is shown only when the amount has one. The same string is passed
                // twice to selectItem.
                val amountString = DecimalParser.format(
                    state.betAmount,
                    includeFraction = DecimalParser.hasFraction(state.betAmount)
                )
                views.betBuilderContainer.baseAmount.selectItem(
                    amountString,
                    amountString
                )
            }
        }

        BottomSheetBehavior.from(views.betBuilderContainer.root).apply {
            // Reaching this branch means the sheet was hidden (peek 0), so it is raised to 40dp
            // and expanded. Later visible emissions find a peek of 40dp already and leave alone a
            // sheet the user has collapsed.
            if (state.isVisible && peekHeight < DecimalParser.dpToPx(40).toInt()) {
                peekHeight = DecimalParser.dpToPx(40).toInt()
                this.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (!state.isVisible) {
                // Hiding animates the peek to 0 and collapses, which puts the sheet out of sight
                // without using STATE_HIDDEN, a state the callback would undo.
                this.setPeekHeight(0, true)
                this.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun updateProgramViews(state: ProgramViewsState) {
        views.programHeaderContainer.isVisible = state.isVisible

        with(views.programViewDropdown) {
            isEnabled = state.isEnabled()

            // The list is replaced and the selection re-applied only when they actually differ
            // from what the dropdown holds.
            if (state.programViewList != programViewAdapter?.listItems) {
                programViewAdapter?.setItems(state.programViewList)
            }

            if (selectedItem != state.selectedProgramView) {
                selectItem(state.selectedProgramView)
            }
        }

        with(views.runnersRecycler) {
            // RESULTS swaps the runners list for the results view; every other section shows the
            // runners.
            isVisible = state.selectedProgramView != ProgramSection.RESULTS
        }

        with(views.raceResultsView) {
            isVisible = state.selectedProgramView == ProgramSection.RESULTS
        }

        with(views.trendsButton) {
            isVisible = state.showTrends
            isSelected = state.selectTrends
        }

        with(views.commentsButton) {
            isVisible = state.showComments
            isSelected = state.selectComments
        }

        with(views.picksButton) {
            isVisible = state.showPicks
            isSelected = state.selectPicks
        }
    }

    private fun updateRaceConditionsBar(raceConditions: RaceConditions) {
        // formatPair yields the colour first and the minutes-to-post text second.
        val textPair = raceConditions.formatPair(requireContext())
        views.conditionsMtp.text = textPair.second
        views.conditionsMtp.setTextColor(textPair.first)
        views.conditionsAge.text = raceConditions.ageRestrictions?.uppercase(Locale.ROOT)
        views.conditionsAge.isVisible = views.conditionsAge.text.isNotBlank()
        views.conditionsDistance.text = raceConditions.distance
        views.conditionsDistance.isVisible = views.conditionsDistance.text.isNotBlank()
        views.conditionsType.text = raceConditions.raceTypeLabel
        views.conditionsType.isVisible = views.conditionsType.text.isNotBlank()
        // Greyhound races show the grade and hide purse and surface; other track types do the
        // reverse. Each field is also hidden when its text is blank.
        views.conditionsGrade.text =
            raceConditions.grade?.uppercase(Locale.ROOT) ?: String.getEmpty()
        views.conditionsGrade.isVisible =
            raceConditions.trackType == TrackType.Greyhound && views.conditionsGrade.text.isNotBlank()
        views.conditionsPurse.text = raceConditions.purse
        views.conditionsPurse.isVisible =
            raceConditions.trackType != TrackType.Greyhound && views.conditionsPurse.text.isNotBlank()
        views.conditionsSurface.text = raceConditions.surfaceLabel
        views.conditionsSurface.isVisible =
            raceConditions.trackType != TrackType.Greyhound && views.conditionsSurface.text.isNotBlank()
        views.conditionsAge.text = raceConditions.ageRestrictions?.uppercase(Locale.ROOT)
        views.conditionsAge.isVisible = views.conditionsAge.text.isNotBlank()
        views.conditionsDistance.text = raceConditions.distance
        views.conditionsDistance.isVisible = views.conditionsDistance.text.isNotBlank()
        views.conditionsType.text = raceConditions.raceTypeLabel
        views.conditionsType.isVisible = views.conditionsType.text.isNotBlank()
        views.conditionsGrade.text =
            raceConditions.grade?.uppercase(Locale.ROOT) ?: String.getEmpty()
        views.conditionsGrade.isVisible =
            raceConditions.trackType == TrackType.Greyhound && views.conditionsGrade.text.isNotBlank()
        views.conditionsPurse.text = raceConditions.purse
        views.conditionsPurse.isVisible =
            raceConditions.trackType != TrackType.Greyhound && views.conditionsPurse.text.isNotBlank()
        views.conditionsSurface.text = raceConditions.surfaceLabel
        views.conditionsSurface.isVisible =
            raceConditions.trackType != TrackType.Greyhound && views.conditionsSurface.text.isNotBlank()

        // The compose content is set again on every conditions emission, with the current
        // conditions.
        views.raceConditionsCard.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                RaceConditionsBarLambda(conditions = raceConditions, fragment = this@RaceFragment)()
            }
        }
    }

    private fun updateResults(results: RaceResultsDetailState) {
        // Visible results hide the runners list; when results are not visible, the list's
        // visibility is left as it is.
        if (results.isVisible) {
            views.runnersRecycler.isVisible = false
            views.runnersRecycler.itemAnimator = null
        }
        views.raceResultsView.isVisible = results.isVisible
        views.raceResultsView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The results content is replaced on every emission, whether or not it is visible.
        views.raceResultsView.setContent {
            ResultsLambda(state = results, fragment = this@RaceFragment, view = views.raceResultsView)()
        }
    }

    private fun updateRunnersList(state: RunnersListState) {
        if (state.isVisible) {
            // Re-attaches the adapter only when it is not already the current one, and clears any
            // error view at the same time.
            if (views.runnersRecycler.adapter != runnersListAdapter) {
                views.runnersRecycler.adapter = runnersListAdapter
                toggleRunnerViews(false, null, null)
            }
        }

        // Update sort indicators in column headers
        views.runnersListHeader.runnerNumberCarrot.apply {
            // isEnabled marks the active sort column and isActivated marks ascending order.
            isEnabled = state.sortInfo.sortColumn == RunnerListColumns.ProgramNumber
            isActivated = state.sortInfo.sortOrder == SortOrder.ASC
        }
        views.runnersListHeader.runnerOddsCarrot.apply {
            isEnabled = state.sortInfo.sortColumn == RunnerListColumns.Odds
            isActivated = state.sortInfo.sortOrder == SortOrder.ASC
        }
        views.runnersListHeader.runnerCol1Carrot.apply {
            // A column's indicator shows only when the column is both visible and sortable. The &&
            // isVisible terms read the value just assigned, so a hidden indicator is never marked
            // active or ascending.
            isVisible = state.column1.isVisible && state.column1.isSortable
            isEnabled = state.sortInfo.sortColumn == RunnerListColumns.Col1 && isVisible
            isActivated = state.sortInfo.sortOrder == SortOrder.ASC && isVisible
        }
        views.runnersListHeader.runnerCol2Carrot.apply {
            isVisible = state.column2.isVisible && state.column2.isSortable
            isEnabled = state.sortInfo.sortColumn == RunnerListColumns.Col2 && isVisible
            isActivated = state.sortInfo.sortOrder == SortOrder.ASC && isVisible
        }
        views.runnersListHeader.runnerCol3Carrot.apply {
            isVisible = state.column3.isVisible && state.column3.isSortable
            isEnabled = state.sortInfo.sortColumn == RunnerListColumns.Col3 && isVisible
            isActivated = state.sortInfo.sortOrder == SortOrder.ASC && isVisible
        }
        views.runnersListHeader.runnerCol4Carrot.apply {
            isVisible = state.column4.isVisible && state.column4.isSortable
            isEnabled = state.sortInfo.sortColumn == RunnerListColumns.Col4 && isVisible
            isActivated = state.sortInfo.sortOrder == SortOrder.ASC && isVisible
        }
        views.runnersListHeader.runnerNumberSort.setBoldStyle(state.sortInfo.sortColumn == RunnerListColumns.ProgramNumber)
        views.runnersListHeader.runnerOddsSort.setBoldStyle(state.sortInfo.sortColumn == RunnerListColumns.Odds)

        views.runnersListHeader.runnerCol1Text.isVisible = state.column1.isVisible
        views.runnersListHeader.runnerCol1Layout.isVisible = state.column1.isVisible
        // A column without a name gets an empty label.
        views.runnersListHeader.runnerCol1Text.text = state.column1.name?.let { getString(it) ?: String.getEmpty() } ?: String.getEmpty()
        views.runnersListHeader.runnerCol1Text.setBoldStyle(state.sortInfo.sortColumn == RunnerListColumns.Col1 && state.column1.isSortable)
        views.runnersListHeader.runnerCol2Text.isVisible = state.column2.isVisible
        views.runnersListHeader.runnerCol2Layout.isVisible = state.column2.isVisible
        views.runnersListHeader.runnerCol2Text.text = state.column2.name?.let { getString(it) ?: String.getEmpty() } ?: String.getEmpty()
        views.runnersListHeader.runnerCol2Text.setBoldStyle(state.sortInfo.sortColumn == RunnerListColumns.Col2)
        views.runnersListHeader.runnerCol3Text.isVisible = state.column3.isVisible
        views.runnersListHeader.runnerCol3Layout.isVisible = state.column3.isVisible
        views.runnersListHeader.runnerCol3Text.text = state.column3.name?.let { getString(it) ?: String.getEmpty() } ?: String.getEmpty()
        views.runnersListHeader.runnerCol3Text.setBoldStyle(state.sortInfo.sortColumn == RunnerListColumns.Col3)
        views.runnersListHeader.runnerCol4Text.isVisible = state.column4.isVisible
        views.runnersListHeader.runnerCol4Layout.isVisible = state.column4.isVisible
        views.runnersListHeader.runnerCol4Text.text = state.column4.name?.let { getString(it) ?: String.getEmpty() } ?: String.getEmpty()
        views.runnersListHeader.runnerCol4Text.setBoldStyle(state.sortInfo.sortColumn == RunnerListColumns.Col4)

        updateAllCheckBoxesHeader(state)
        // The whole header row goes away when the runners list is not visible.
        views.runnersListHeader.runnerColumnsRoot.isGone = !state.isVisible

        // Logged only while resumed, so emissions that arrive in the background are not counted as
        // loads.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            eventManager.trackEvent("Load Program")
        }

        // The display options are set before submitRunners so the new list is bound with them.
        // After the list is submitted, the recycler scrolls back to the top.
        runnersListAdapter.apply {
            setBravotraEnabled(state.isBravotraEnabled)
            setShowSilks(state.showSilks)
            setWagerModifier(state.selectedModifier)
            setTrackLocation(state.trackLocation)
            setShowTrends(state.showTrends)
            setShowComments(state.showComments)
            setHideOddsTrendsLine(state.hideOddsTrendsLine)
            setProgramSection(state.selectedSection)
            setShowPicks(state.showPicks)
            submitRunners(state.runners, state.sortInfo.sortColumn, state.sortInfo.sortOrder) {
                try {
                    views.runnersRecycler.scrollToPosition(0)
                } catch (exception: IllegalAccessException) {
                    // Ignored; the list simply keeps its position.
                }
            }
        }
    }

    private fun updateWagerBar(state: WagerBarState) {
        // With bravotra off, the tabs are cleared; with it on, they are rebuilt and the selection
        // is placed using the current race number and the visible multi-race offset.
        views.bravotraBar.isVisible = state.isVisible

        // With bravotra off, the tabs are cleared, but the bar's visibility still follows
        // isVisible.
        if (!state.isBravotraEnabled) {
            views.bravotraBar.hideWagerBar()
        } else {
            views.bravotraBar.apply {
                initializeTabs(state.wagerTypes, state.selectedWagerType)
                selectWagerType(state.selectedWagerType, state.selectedModifier, navArgs.raceNumber, state.visibleRaceOffset)
            }
        }
    }
}
