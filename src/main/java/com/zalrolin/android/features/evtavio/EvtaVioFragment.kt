/*
 * Hosts a Compose screen in a Hilt fragment and turns view-model events into navigation, a video
 * dialog and an in-app review request. onViewCreated first tells the view model the view is ready.
 * It then observes three flows as LiveData bound to the view lifecycle: bet-menu actions go to
 * onAction, video states open a dialog whose close is reported back, and program states call
 * navigateToProgram. The host activity must implement LocationProvider and InAppReviewProvider, or
 * checkNotNull throws.
 */
package com.zalrolin.android.features.evtavio

import affiliate.theme.AffiliateTheme
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.util.getEmpty
import app.util.navigateToAccountHistory
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.InAppReviewProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.account.accountHistory.VideoActionState
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.features.video.VideoDialogFragment
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ui.evtavio.BetMenuAction
import ui.evtavio.EvtaVioScreen
import java.util.Locale

@AndroidEntryPoint
class EvtaVioFragment : Hilt_EvtaVioFragment() {
    override val screenName = "EvtaVio"
    private val viewModel: EvtaVioViewModel by viewModels()

    /**
     * Missing fields fall back to defaults, so a state with null brisCode and raceNumber opens
     * race 1 with an empty code. popUpTo pops everything above todaysRacesFragment, so Back from
     * the program returns there.
     */
    private fun navigateToProgram(state: ProgramActionState) {
        // Locale.ROOT keeps the lowercased code the same whatever the device language is.
        val brisCode = state.brisCode?.lowercase(Locale.ROOT) ?: String.getEmpty()
        val trackType = state.trackType ?: TrackType.Thoroughbred
        val raceNumber = state.raceNumber ?: 1
        val trackName = state.trackName ?: String.getEmpty()
        val quickBet = state.quickBet

        val args = ProgramFragmentArgs(
            brisCode,
            trackType,
            raceNumber,
            trackName = trackName,
            quickbetdata = quickBet
        )
        findNavController().navigate(
            R.id.races_graph,
            args.toBundle(),
            navOptions {
                popUpTo(R.id.todaysRacesFragment)
            }
        )
    }

    /**
     * Only ACCOUNT_HISTORY and BET_NOW navigate, and any other action is ignored.
     */
    private fun onAction(action: BetMenuAction) {
        when (action) {
            BetMenuAction.ACCOUNT_HISTORY -> {
                findNavController().navigateToAccountHistory()
            }
            BetMenuAction.BET_NOW -> {
                findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
            }
            else -> { /* Do nothing */
            }
        }
    }

    internal fun onNavDrawerIconClick() {
         (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
    }

    internal fun onOverFlowItemClick(titleRes: Int) {
        // Only the account history title is handled, and other resource IDs do nothing.
        when (titleRes) {
            R.string.my_account_history_title -> findNavController().navigateToAccountHistory()
        }
    }

    private fun openVideo(data: VideoDialogData) {
        val fragment = VideoDialogFragment.newInstance(data)
            .apply { setOnCloseListener { viewModel.onVideoClose() } }
        fragment.show(childFragmentManager, "Video")
    }

    @Composable
    override fun ScreenContent() {
        // This runs on each composition and throws IllegalStateException if the activity lacks the
        // interface.
        val locationProvider = checkNotNull(activity as? LocationProvider) {
            "Activities showing EvtaVioFragment must implement the LocationProvider interface"
        }
        AffiliateTheme {
            EvtaVioScreen(
                viewModel = viewModel,
                locationProvider = locationProvider,
                onNavDrawerIconClicked = this::onNavDrawerIconClick,
                onOverflowItemClicked = this::onOverFlowItemClick
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called before the observers below are attached.
        viewModel.onViewInitialized()
        viewModel.actionFlow.asLiveData().observe(viewLifecycleOwner) {
            // Null actions are skipped.
            if (it != null) onAction(it)
        }
        viewModel.videoActionStateFlow.asLiveData().observe(viewLifecycleOwner) {
            // The dialog opens only when launchVideo is true and videoData is non-null.
            if (it.launchVideo) it.videoData?.let(::openVideo)
        }
        viewModel.programActionFlow.asLiveData().observe(viewLifecycleOwner) {
            if (it.navigateToProgram) navigateToProgram(it)
        }
        val inAppReviewProvider = checkNotNull(activity as? InAppReviewProvider) {
            "Activities showing EvtaVioFragment must implement the InAppReviewProvider interface"
        }
        // The review request runs in the fragment's lifecycleScope, which cancels it when the
        // fragment is destroyed.
        lifecycleScope.launch {
            viewModel.requestInAppReview(inAppReviewProvider)
        }
    }

    companion object
}
