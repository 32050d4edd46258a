/*
 * Hosts the account history Compose screen and turns flags in the view model's state flows into
 * navigation, dialogs and error actions. onViewCreated observes the filter, program, race results
 * and video flows on the view lifecycle: a true flag opens the date picker, navigates to the races
 * or race results graph, or shows a video dialog. Picker dismissal and video close are reported
 * back to the view model. The host activity must implement InAppReviewProvider and
 * LocationProvider, and the screen passes wager error buttons back through
 * onWagerErrorActionButtonClicked.
 */
package com.zalrolin.android.features.account.accountHistory

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import affiliate.theme.AffiliateTheme
import app.util.format
import app.util.navigateToFunding
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.features.InAppReviewProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.raceresults.RaceResultsFragmentArgs
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.features.video.VideoDialogFragment
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import accounthistory.accountHistoryScreen
import dialogs.DatePickerFragment

@AndroidEntryPoint
class AccountHistoryFragment: Hilt_AccountHistoryFragment() {
    companion object

    private val screenName: String = "Account History Screen"

    private val viewModel: AccountHistoryViewModel by viewModels()

    /**
     * Resolved from the current activity on every access, so it throws IllegalStateException while
     * detached or when the activity lacks the interface.
     */
    private val inAppReviewProvider: InAppReviewProvider
        get() = activity as? InAppReviewProvider ?: throw IllegalStateException("Activities showing AccountHistoryFragment must implement the InAppReviewProvider interface")

    private val locationProvider: LocationProvider
        get() {
            return activity as? LocationProvider ?: throw IllegalStateException("Activities showing AccountHistoryFragment must implement the LocationProvider interface")
        }

    /**
     * Missing fields get defaults: a null brisCode becomes an empty track id, a null trackType
     * becomes Thoroughbred and a null raceNumber opens race 1. A code such as "ABC" is passed as
     * "abc".
     */
    private fun navigateToProgram(programActionState: ProgramActionState) {
        programActionState.apply {
            val args = ProgramFragmentArgs(
                trackId = brisCode?.lowercase() ?: "",
                trackType = trackType ?: TrackType.Thoroughbred,
                raceId = raceNumber ?: 1,
                trackName = trackName ?: "",
                quickbetdata = quickBet,
            )

            findNavController()
                .navigate(
                    R.id.races_graph,
                    args.toBundle(),
                    navOptions {
                        // Pops the back stack to todaysRacesFragment, which stays on the stack, so
                        // back from the program returns there rather than to account history.
                        popUpTo(R.id.todaysRacesFragment)
                    }
                )
        }
    }

    /**
     * Applies the same defaults as navigateToProgram, and a null raceDate is passed as an empty
     * string.
     */
    private fun navigateToRaceResults(programActionState: ProgramActionState) {
        programActionState.apply {
            val args = RaceResultsFragmentArgs(
                brisCode = brisCode?.lowercase() ?: "",
                trackType = trackType ?: TrackType.Thoroughbred,
                raceNumber = raceNumber ?: 1,
                raceDate = raceDate ?: ""
            )

            findNavController()
                .navigate(
                    R.id.race_results_graph,
                    args.toBundle(),
                    navOptions {
                        popUpTo(R.id.todaysRacesFragment)
                    }
                )
        }
    }

    /**
     * Maps the error whose action button was pressed to a single action; null and any unlisted
     * error do nothing.
     */
    fun onWagerErrorActionButtonClicked(wagerError: WagerErrors?) {
        when (wagerError) {
            WagerErrors.LOCATION_NOT_ALLOWED -> locationProvider.launchAppSettings()
            WagerErrors.LOCATION_SETTING_ERROR -> locationProvider.launchLocationSettings()
            WagerErrors.INSUFFICIENT_FUNDS -> {
                // With fundsNeeded null, the deposit screen opens with an empty amount and no
                // message. Otherwise the amount is passed unformatted and also shown formatted in
                // the warning text.
                val fundAmount = viewModel.wagerState.fundsNeeded
                val description = fundAmount?.let { requireContext().getString(R.string.insufficient_fund_warning, format(it)) }
                findNavController().navigateToFunding(FundingActions.DEPOSIT.displayName, amount = fundAmount?.toString() ?: "", message = description)

            }
            WagerErrors.RUNNER_UNAVAILABLE ->{
                viewModel.onCopyWagerClick()
            }
            else -> {}
        }
    }

    // Date Picker functions
    private fun openDatePicker() {
        // The picker opens on maxDate and cannot go earlier than minDate.
        val fragment = DatePickerFragment.Factory
            .newInstance(
                defaultValue = viewModel.maxDate,
                minimumDate = viewModel.minDate
            )

        fragment.setDateSetCallback { date ->
            viewModel.onDateSelected(date)
        }

        fragment.setDismissCallback {
            viewModel.hideFilter()
        }

        // The tag lets onViewCreated find and dismiss this picker after the view is recreated.
        fragment.show(childFragmentManager, DatePickerFragment.TAG)
    }

    // Video
    private fun openVideo(data: VideoDialogData) {
        // Closing the dialog is reported so the view model can clear its video launch state.
        val dialog = VideoDialogFragment.newInstance(data)
        dialog.setOnCloseListener {
            viewModel.onVideoClose()
        }
        dialog.show(childFragmentManager, "Video")
    }

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            accountHistoryScreen(
                viewModel = viewModel,
                inAppReviewProvider = inAppReviewProvider,
                locationProvider = locationProvider,
                navController = this.findNavController(),
                onWagerError = ::onWagerErrorActionButtonClicked
            )
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again on recreation. LiveData delivers the latest value to each new observer, so a flag
     * still true after recreation triggers its action again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismiss any date picker left open from a previous view
        (childFragmentManager.findFragmentByTag(DatePickerFragment.TAG) as? DatePickerFragment)?.dismiss()

        // Filter State
        viewModel.filterStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            if(state.launchPicker) openDatePicker()
        }

        // Navigate to Program or Race Results
        viewModel.programActionStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.navigateToProgram) {
                navigateToProgram(state)
            }
        }
        // Separate from the program flow; both navigations pop the stack back to
        // todaysRacesFragment.
        viewModel.raceResultsActionStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.navigateToRaceResults) {
                navigateToRaceResults(state)
            }
        }

        // Video
        viewModel.videoActionStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.launchVideo) state.videoData?.let { openVideo(it) }
        }
    }
}
