/*
 * Shows a track's race program as a swipeable pager of races, with a race video player, a toolbar
 * title and an options menu. In onViewCreated it wires the player listeners to VideoViewModel,
 * passes the navigation arguments to ProgramViewModel.onProgramLoaded, then observes four state
 * flows. Program state drives the title, layout mode, pager page and whether race video loads;
 * video state is fed back into ProgramViewModel and sets the requested screen orientation. The
 * orientation change arrives in onConfigurationChanged, which moves the player view into a
 * fullscreen dialog and back. Menu items are captured in onPrepareOptionsMenu and later updated by
 * the state callbacks.
 */
package com.zalrolin.android.features.races.program

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProgramBinding
import app.race.CompleteTrack
import app.race.Race
import app.util.empty
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.features.ToolbarContainer
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.handicapping.PastPerformanceDialogFragment
import com.zalrolin.android.features.races.program.racePicker.RacePickerFragment
import com.zalrolin.android.features.races.raceData.PPWTabs
import com.zalrolin.android.features.races.raceData.WagerInfoDialogFragment
import com.zalrolin.android.features.races.raceData.details.BrinoLixFragmentArgs
import com.zalrolin.android.features.video.CdiVideoView
import com.zalrolin.android.features.video.PlaybackState
import com.zalrolin.android.features.video.PlayerState
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.features.video.VideoError
import com.zalrolin.android.features.video.VideoException
import com.zalrolin.android.features.video.VideoSource
import com.zalrolin.android.features.video.VideoState
import com.zalrolin.android.features.video.VideoViewModel
import analytics.AnalyticsEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.races.details.BrinoLixNavState
import java.util.Locale

/** Races kept alive on each side of the visible race in the pager. */
private const val OFFSCREEN_RACES_LIMIT = 1

@AndroidEntryPoint
class ProgramFragment : Hilt_ProgramFragment<ProgramBinding>() {

    override val screenName: String = "Program Screen"

    /**
     * Fragment-scoped. It receives events from the player listeners, the menu toggle and the
     * expert picks callback, and its videoState is observed in onVideoStateChanged.
     */
    internal val videoViewModel by viewModels<VideoViewModel>()
    private val programViewModel by viewModels<ProgramViewModel>()
    private val navArgs by navArgs<ProgramFragmentArgs>()

    /**
     * These three are null until onPrepareOptionsMenu runs. Updates made before then are skipped
     * by the safe calls and are applied from current state when the menu is prepared.
     */
    private var videoMenuItem: MenuItem? = null
    private var favoriteMenuItem: MenuItem? = null
    private var pastPerformancesMenuItem: MenuItem? = null

    /**
     * Created on first use in onConfigurationChanged. Back does not call super, so it never
     * dismisses the dialog itself. It only reports a fullscreen toggle, and the dialog is
     * dismissed when the orientation returns to portrait.
     */
    private val fullscreenDialog: Dialog by lazy {
        object: Dialog(requireActivity(), R.style.Theme_AppTheme_VideoDialog) {
            override fun onBackPressed() {
                videoViewModel.onFullScreenToggled()
            }
        }
    }
    /**
     * Disabled straight after creation, so it stays inactive until updatePlayer enables it.
     * stopVideo disables it again.
     */
    private val orientationListener: ProgramOrientationListener by lazy {
        val listener = ProgramOrientationListener(this, requireContext().applicationContext)
        listener.disable()
        listener
    }

    /**
     * Built once, on the first program state with data, and nulled in onDestroyView so a recreated
     * view gets a fresh adapter for its new pager.
     */
    private var racesViewPagerAdapter: RacesFragmentAdapter? = null

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): ProgramBinding =
        ProgramBinding.inflate(inflater, container, false)

    private fun initializeViewPager() {
        with (views.programRaceViewPager) {
            offscreenPageLimit = OFFSCREEN_RACES_LIMIT
            isUserInputEnabled = true

            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {

                // True while the pager is dragging or settling. onPageSelected forwards a position
                // only in that window, so a selection delivered while the pager reports idle is
                // not sent to the view model.
                private var canHandlePosition = false

                override fun onPageScrollStateChanged(state: Int) {
                    canHandlePosition = state != ViewPager2.SCROLL_STATE_IDLE
                }

                override fun onPageSelected(position: Int) {
                    if (canHandlePosition) {
                        programViewModel.onRaceListPositionChanged(position)
                    }
                }
            })
        }
    }

    /**
     * The snackbar appears only when the user tapped the icon and the toggle failed. The icon is
     * refreshed on every emission.
     */
    private fun onFavoriteStateChanged(state: ProgramFavoriteState) {
        val showToastIfNecessary = !state.toggleSuccess && state.iconClicked
        if (showToastIfNecessary) {
            Snackbar.make(views.container, R.string.favorite_track_error, Snackbar.LENGTH_SHORT).show()
        }
        updateFavoriteMenuItem(state.getFavoriteIcon())
    }

    /**
     * Reads the target from the view model's current value rather than from the emitted state. It
     * then resets the flag so a later emission of the same state does not navigate a second time.
     */
    private fun onLaunchDetailsChanged(launch: BrinoLixNavState) {
        if (launch.launchDetails) {
            val args = BrinoLixFragmentArgs(programViewModel.programBrinoLixNavState.value.brinoLix)
            findNavController().navigate(R.id.detailsFragment, args.toBundle())
            programViewModel.resetBrinoLix()
        }
    }

    /**
     * Does nothing when no track is selected. The picked race number goes to the view model, and
     * the pager moves once programState emits the new position.
     */
    private fun onProgramHeaderClicked() {
        val selectedTrack = programViewModel.programState.value.track
        selectedTrack?.track?.apply {
            with (RacePickerFragment.newInstance(brisCode, type, trackKey)) {
                setEventListener(object: RacePickerFragment.RacePickerEventListener {
                    override fun onRaceSelected(raceNumber: Int) {
                        programViewModel.onRaceSelected(raceNumber)
                    }
                })
                show(this@ProgramFragment.childFragmentManager, "race_picker_fragment")
            }
        }
    }

    /**
     * hasData is tested before hasError, so a state with both renders the data and not the error.
     * The spinner visibility is set on every emission, whichever branch runs.
     */
    private fun onProgramStateChanged(state: ProgramState) {
        pastPerformancesMenuItem?.isVisible = state.showPastPerformance

        when {
            state.hasData -> {
                // hasData is taken to mean track and visibleRace are non-null. Otherwise these
                // assertions throw.
                val track = state.track!!
                val visibleRace = state.visibleRace!!
                updateProgram(
                    track,
                    visibleRace,
                    state.visibleRacePosition,
                    state.programLayoutState,
                    state.launchBrinoLix && !state.loading
                )
                // RACE_VIDEO_PLAYING asks for the visible race's stream on each emission.
                // VIDEO_STOPPED turns off the current source, but only if the player still reports
                // Playing.
                if (state.programLayoutState == ProgramLayoutState.RACE_VIDEO_PLAYING) {
                    videoViewModel.loadVideoStream(state.visibleRace)
                } else if (state.programLayoutState == ProgramLayoutState.VIDEO_STOPPED
                    && videoViewModel.videoState.value.playbackState is PlaybackState.Playing) {
                    videoViewModel.videoState.value
                        .videoSource
                        ?.apply {
                            videoViewModel.toggleVideo(this)
                        }
                }
            }
            state.hasError -> {
                showProgramError()
            }
        }
        views.loadingSpinner.visibility = if (state.loading) View.VISIBLE else View.GONE
    }

    /**
     * Handed to RacesFragmentAdapter as the expert picks callback. The close listener leaves
     * fullscreen and forces portrait. It toggles EXPERT_PICKS off only if that is still the active
     * source, so closing after the race video has taken over leaves the race video alone. The race
     * video menu action clears this listener.
     */
    internal fun onToggleSyriMexVideo(dialogData: VideoDialogData, doOnClose: () -> Unit) {
        videoViewModel.toggleVideo(VideoSource.EXPERT_PICKS)
        videoViewModel.loadAncillaryVideo(dialogData.streamUrl)
        views.programVideo.setOnCloseListener {
            if (views.programVideo.isFullScreen) {
                views.programVideo.isFullScreen = false
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            if (videoViewModel.videoState.value.videoSource == VideoSource.EXPERT_PICKS) {
                videoViewModel.toggleVideo(VideoSource.EXPERT_PICKS)
            }
            doOnClose()
        }
    }

    /**
     * Any reason other than these two is ignored.
     */
    private fun onVideoError(error: VideoException) {
        when(error.reason) {
            VideoError.NOT_AUTHORIZED -> startActivity(LoginActivity.newIntent(requireContext()))
            VideoError.PLAYBACK_ERROR -> {
                Snackbar.make(views.root, R.string.video_playback_error, Snackbar.LENGTH_SHORT).apply {
                    setAnimationMode(0)
                }.show()
            }
            else -> Unit
        }
    }

    /**
     * A null source is reported to ProgramViewModel as RACE. Orientation is adjusted only while
     * Playing. For example, isFullscreen true in portrait sets the view fullscreen and requests
     * playbackState.orientation, and the resulting configuration change is handled in
     * onConfigurationChanged. A null orientation, as with no activity, counts as a mismatch.
     */
    private fun onVideoStateChanged(state: VideoState) {
        val playbackState = state.playbackState
        programViewModel.onVideoStateChanged(
            playbackState,
            state.videoSource ?: VideoSource.RACE
        )
        when {
            state.hasData -> updatePlayer(state)
            state.hasError -> onVideoError(state.error!!)
        }
        if (playbackState is PlaybackState.Playing) {
            val currentOrientation = activity?.resources?.configuration?.orientation
            if (playbackState.isFullscreen && (currentOrientation == null || currentOrientation != Configuration.ORIENTATION_LANDSCAPE)) {
                views.programVideo.isFullScreen = true
                activity?.requestedOrientation = playbackState.orientation
            } else if (!playbackState.isFullscreen && (currentOrientation == null || currentOrientation != Configuration.ORIENTATION_PORTRAIT)) {
                views.programVideo.isFullScreen = false
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Returns false when no race is visible, so the menu item is not consumed. Track id and type
     * come from the navigation arguments, while the track key comes from the visible race.
     */
    private fun openPPWs(type: PPWTabs): Boolean {
        val raceState = programViewModel.programState.value
        val destination = raceState.visibleRace
        return if (destination != null) {
            val trackId = navArgs.trackId
            val trackType = navArgs.trackType
            val action = ProgramFragmentDirections.actionProgramFragmentToRaceDataFragment(
                trackId,
                destination.raceNumber,
                trackType,
                destination.trackKey,
                type.toString()
            )
            findNavController().navigate(action)
            true
        } else {
            false
        }
    }

    /**
     * The analytics event is sent even when no race is visible and nothing opens.
     */
    private fun openPastPerformances(): Boolean {
        eventManager.track(AnalyticsEvent.PpSelect())
        val current = programViewModel.programState.value.visibleRace

        return if (current != null) {
            PastPerformanceDialogFragment.newInstance(
                current.raceNumber,
                navArgs.trackId,
                navArgs.trackType.code,
                current.raceDate
            ).also {
                it.show(childFragmentManager, "PAST PERFORMANCES")
            }
            true
        } else {
            false
        }
    }

    /**
     * Like openPPWs, it returns false and does not navigate when no race is visible.
     */
    private fun openScratchesAndChanges(): Boolean {
        val programRace = programViewModel.programState.value.visibleRace
        return if (programRace != null) {
            val trackId = navArgs.trackId
            val trackType = navArgs.trackType
            val directions = ProgramFragmentDirections.actionProgramFragmentToScratchesChangesFragment(
                trackId,
                programRace.raceNumber,
                programRace.trackKey,
                trackType
            )
            findNavController().navigate(directions)
            true
        } else {
            false
        }
    }

    /**
     * Always consumes the item.
     */
    private fun openWagerInfo(): Boolean {
        eventManager.track(AnalyticsEvent.LearnMoreOverflow())
        WagerInfoDialogFragment().show(childFragmentManager, WagerInfoDialogFragment.TAG)
        return true
    }

    private fun setTitle(trackName: String, raceNumber: Int) {
        (activity?.getToolbarContainer() as? ToolbarContainer)?.apply {
            // Uppercasing with Locale.US keeps the title the same on devices whose locale has
            // different casing rules, such as Turkish dotted and dotless i.
            setTitle(trackName.uppercase(Locale.US))
        }
        setSubTitle(raceNumber)
    }

    private fun setSubTitle(raceNumber: Int) {
        (activity?.getToolbarContainer() as? ToolbarContainer)?.apply {
            setSubTitle(
                getString(R.string.race_details_race_indicator, raceNumber),
                true,
                true
            )
        }
    }

    /**
     * touchHeight is fixed at setup as 10% of the pager's height then. The threshold is recomputed
     * for every intercepted event from the pager's screen position. Example: pager height 1000,
     * pager at screen y 200, container.top 0 gives a threshold of 300. A touch at y 250 disables
     * paging, and y 350 enables it if enableSwipeGesture is true. A null event counts as below the
     * threshold.
     */
    private fun setupSwipeArea() {
        val touchHeight = views.programRaceViewPager.height * 0.10
        val container = views.container
        val viewPagerLocation = IntArray(2)
        // Paging by swipe is only allowed below the top part of the pager
        container.onInterceptTouchCallback = { motionEvent: MotionEvent? ->
            views.programRaceViewPager.getLocationOnScreen(viewPagerLocation)
            val swipeAreaHeight = viewPagerLocation[1] + container.top + touchHeight
            views.programRaceViewPager.isUserInputEnabled = (motionEvent == null || motionEvent.y >= swipeAreaHeight)
                    && programViewModel.programState.value.enableSwipeGesture
        }
    }

    /**
     * Hides the menu and stops video through the view model. The retry button pops back to
     * todaysRacesFragment and keeps that destination on the stack.
     */
    private fun showProgramError() {
        setHasOptionsMenu(false)
        videoViewModel.onVideoStopped()

        views.programRaceViewPager.isVisible = false

        views.programError.isVisible = true
        views.programError.setButtonClickListener {
            findNavController().popBackStack(R.id.todaysRacesFragment, false)
        }
    }

    /**
     * Touching the lazy listener here creates it already disabled if it did not exist yet.
     */
    private fun stopVideo() {
        orientationListener.disable()
        views.programVideo.stopAndReleasePlayer()
    }

    /**
     * The icon is updated even when the item is hidden for a logged-out user.
     */
    private fun updateFavoriteMenuItem(favoriteIcon: Int) {
        favoriteMenuItem?.apply {
            isVisible = programViewModel.isUserLoggedIn()
            icon = ContextCompat.getDrawable(requireContext(), favoriteIcon)
        }
    }

    /**
     * A Playing state with a null URL changes nothing. Any other playback state stops and releases
     * the player. The orientation listener is enabled only when the device can detect orientation.
     */
    private fun updatePlayer(state: VideoState) {
        val playbackState = state.playbackState
        if (playbackState is PlaybackState.Playing) {
            state.videoUrl?.apply {
                views.programVideo.loadStream(this@apply, state.streamType)
                if (orientationListener.canDetectOrientation()) {
                    orientationListener.enable()
                }
            }
        } else {
            stopVideo()
        }
    }

    /**
     * The title is set before anything else. When details are to be launched, it requests them and
     * returns, leaving the layout and pager untouched for this emission. The race list goes to the
     * adapter only when the adapter is created. Later emissions only move the current page,
     * instantly the first time and with smooth scrolling after that.
     */
    private fun updateProgram(track: CompleteTrack, race: Race, position: Int, programLayoutState: ProgramLayoutState, launchBrinoLix: Boolean) {
        setTitle(track.track!!.name, race.raceNumber)

        if (launchBrinoLix) {
            programViewModel.onLoadDetails(navArgs.trackId)
            return
        }

        videoMenuItem?.icon = ContextCompat.getDrawable(requireContext(), programLayoutState.icon)

        // Move the root layout to the state of the current layout mode
        if (views.root.currentState != programLayoutState.layoutState) {
            views.root.transitionToState(programLayoutState.layoutState)
        }

        // Creating the adapter is also what installs the swipe area, so setupSwipeArea runs once
        // per view.
        val adapter = racesViewPagerAdapter
        if (adapter == null) {
            val newAdapter = RacesFragmentAdapter(track.races, this, navArgs.programSection, this::onToggleSyriMexVideo)
            views.programRaceViewPager.adapter = newAdapter
            views.programRaceViewPager.setCurrentItem(position, false)
            setupSwipeArea()
            racesViewPagerAdapter = newAdapter
        } else {
            if (views.programRaceViewPager.currentItem != position) {
                views.programRaceViewPager.setCurrentItem(position)
            }
        }
    }

    /**
     * In landscape with the player marked fullscreen, the pager's offscreen limit is reset to the
     * default. The player view is detached and shown full size in the dialog. Back in portrait,
     * the view is taken out of the dialog and put back as the first child of root, and the dialog
     * is dismissed. The limit of OFFSCREEN_RACES_LIMIT is restored after a short delay on
     * lifecycleScope, which cancels the restore if the fragment is destroyed first.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape && !fullscreenDialog.isShowing && views.programVideo.isFullScreen) {
            views.programRaceViewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            (views.programVideo.parent as? ViewGroup)?.removeView(views.programVideo)
            fullscreenDialog.setContentView(views.programVideo, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            fullscreenDialog.show()
        } else if (!isLandscape && fullscreenDialog.isShowing) {
            fullscreenDialog.findViewById<CdiVideoView>(R.id.program_video)?.apply {
                (this.parent as ViewGroup).removeView(this)
            }
            (views.root as ViewGroup).addView(views.programVideo, 0)
            fullscreenDialog.dismiss()
            lifecycleScope.launch {
                @Suppress("MagicNumber")
                delay(100)
                try {
                    views.programRaceViewPager.offscreenPageLimit = OFFSCREEN_RACES_LIMIT
                } catch (_: IllegalAccessException) { }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        programViewModel.clearCurrentWager()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_program, menu)
    }

    /**
     * Dropping the adapter makes the next updateProgram build one for the new pager. The toolbar
     * subtitle is cleared because the toolbar belongs to the activity and outlives this view.
     */
    override fun onDestroyView() {
        racesViewPagerAdapter = null
        (activity?.getToolbarContainer() as? ToolbarContainer)?.apply {
            setSubTitle(String.empty, false)
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_view_pools -> openPPWs(PPWTabs.POOLS)
            R.id.action_view_willpays -> openPPWs(PPWTabs.WILL_PAYS)
            R.id.action_view_probables -> openPPWs(PPWTabs.PROBABLES)
            R.id.action_view_past_performances -> openPastPerformances()
            R.id.action_view_scratches_and_changes -> openScratchesAndChanges()
            R.id.action_toggle_video -> {
                // Clears any expert picks close listener before toggling race video. The toggle is
                // skipped when video is disabled for the layout, but the item is still consumed.
                views.programVideo.setOnCloseListener(null)
                if (programViewModel.programState.value.programLayoutState != ProgramLayoutState.VIDEO_DISABLED) {
                    videoViewModel.toggleVideo(VideoSource.RACE)
                }
                true
            }
            R.id.action_wager_info -> openWagerInfo()
            R.id.action_toggle_favorite -> {
                programViewModel.onFavoriteToggleClicked(navArgs.trackId, navArgs.trackType)
                true
            }
            // Returns whatever onLoadDetails returns as the consumed flag.
            R.id.action_view_details -> programViewModel.onLoadDetails(navArgs.trackId)
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The items are looked up again on each prepare. Their icons are refreshed from the current
     * state values, since those may have emitted before the menu existed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        videoMenuItem = menu.findItem(R.id.action_toggle_video)
        videoMenuItem?.icon = ContextCompat.getDrawable(requireContext(), programViewModel.programState.value.programLayoutState.icon)
        favoriteMenuItem = menu.findItem(R.id.action_toggle_favorite)
        pastPerformancesMenuItem = menu.findItem(R.id.action_view_past_performances)
        updateFavoriteMenuItem(programViewModel.favoriteTrackState.value.getFavoriteIcon())
    }

    /**
     * Stops video in the view model, forces portrait and releases the player before the fragment
     * stops, so playback does not continue in the background.
     */
    override fun onStop() {
        videoViewModel.onVideoStopped()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        stopVideo()
        super.onStop()
    }

    /**
     * The pager callback and the player listeners are installed before any state is observed, so
     * the first emissions find them in place. The toolbar click wrapper is consumed once, so a
     * click already handled is not replayed to a new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableScrollableToolbar()
        setHasOptionsMenu(true)
        eventManager.trackEvent("Load Program")
        initializeViewPager()

        (activity?.getToolbarContainer() as? ToolbarContainer)?.apply {
            onToolbarClicked()?.observe(viewLifecycleOwner) {
                it.consume()?.apply {
                    onProgramHeaderClicked()
                }
            }
        }

        with (views.programVideo) {
            setControllerOnFullScreenModeChangedListener {
                videoViewModel.onFullScreenToggled()
            }
            setPlaybackErrorListener {
                videoViewModel.onVideoStopped(it)
            }

            setPlaybackStateListener { newState: PlayerState ->
                videoViewModel.onPlayerStateChanged(newState)
            }
        }

        // Hands all navigation arguments to the view model, together with viewLifecycleOwner and
        // STARTED.
        programViewModel.onProgramLoaded(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            navArgs.trackId,
            navArgs.trackType,
            navArgs.raceId,
            navArgs.trackKey,
            navArgs.quickbetdata,
            navArgs.statsSection
        )
        programViewModel.programState.asLiveData().observe(viewLifecycleOwner, ::onProgramStateChanged)
        videoViewModel.videoState.asLiveData().observe(viewLifecycleOwner, ::onVideoStateChanged)
        programViewModel.favoriteTrackState.asLiveData().observe(viewLifecycleOwner, ::onFavoriteStateChanged)
        programViewModel.programBrinoLixNavState.asLiveData().observe(viewLifecycleOwner, ::onLaunchDetailsChanged)
    }
}
