/*
 * Shows the race results screen in Compose and turns its view model's state flows into navigation,
 * dialogs and activity launches. Screen callbacks open a date picker, open race details with
 * arguments built from the view model, or log an analytics event and open add-to-stable.
 * onViewCreated observes several flows as LiveData tied to the view lifecycle. These observers
 * show the video dialog, start login, open a product URL in an external viewer, or navigate up.
 * Two result launchers handle the returns: one reports that login closed, and the other navigates
 * again depending on the result code.
 */
package com.zalrolin.android.features.raceresults

import analytics.AnalyticsEvent
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.zalrolin.android.R
import com.zalrolin.android.data.models.races.BrinoLix
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.raceData.details.BrinoLixFragmentArgs
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import com.zalrolin.android.features.video.VideoDialogFragment
import com.zalrolin.android.ui.races.raceresults.RaceResultsViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DatePickerFragment
import app.ecomm.ECommProductState
import app.races.payout.ResultsScreen
import affiliate.theme.AffiliateTheme
import app.util.configureViewIntent
import app.util.empty
import app.util.DateUtils.formatIsoDate

@AndroidEntryPoint
class RaceResultsFragment : Hilt_RaceResultsFragment() {
    override val screenName = "Results"
    private val viewModel by viewModels<RaceResultsViewModel>()

    /**
     * Shared by the login launch from watchVideoState and by product viewer intents; every return,
     * whatever its result code, calls onLoginActivityClosed.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onLoginActivityClosed()
    }

    private val resultsChartsActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onRaceResultsLoginClosed()
        // RESULT_OK navigates back to this results destination; any other code, such as a
        // cancelled login, navigates home through actionHome.
        if (it.resultCode == Activity.RESULT_OK) {
            findNavController().navigate(R.id.raceResultsFragment)
        } else {
            findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
        }
    }

    /**
     * The two parts of the productState.url pair go to configureViewIntent. If no activity can
     * handle the intent, a snackbar is shown instead of letting the exception escape.
     */
    private fun handleProductState(productState: ECommProductState) {
        val intent = Intent()
        intent.configureViewIntent(productState.url.first, productState.url.second, true)
        try {
            activityResultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            viewModel.showSnackBar(R.string.results_charts_error_no_pdf_viewer)
        }
    }

    private fun onAddToStableClicked(favoriteItem: IFavoriteItem) {
        // The event carries the item's type and an origin string from resources; navigation to
        // add-to-stable follows.
        eventManager.sendEvent(
            AnalyticsEvent.BrineZoAdd(
                favoriteItem.itemType,
                this.resources.getString(R.string.stable_alerts_event_origin_historical_results)
            )
        )
        findNavController().navigate(RaceResultsFragmentDirections.actionRaceResultsFragmentToAddToStableFragment(favoriteItem))
    }

    private fun onRaceConditionsClick() {
        // Arguments are read from the view model's current results. A missing brinoLix becomes an
        // empty string, and raceConditions may be null.
        BrinoLixFragmentArgs(
            BrinoLix(
                viewModel.raceResults.brisCode,
                formatIsoDate(viewModel.raceResultsState.selectedDate),
                viewModel.raceResults.raceNumber,
                viewModel.raceResults.raceResults?.brinoLix ?: String.empty(),
                viewModel.raceResults.raceConditionsState?.raceConditions,
                viewModel.raceResults.trackName
            ),
            false
        ).toBundle().also {
            findNavController().navigate(R.id.detailsFragment, it)
        }
    }

    private fun openDatePicker() {
        val datePicker = DatePickerFragment.newInstance(
            viewModel.raceResultsState.selectedDate,
            viewModel.minDate
        )
        // The chosen date goes to the view model, and dismissal clears the results loading state.
        datePicker.setDateSetCallback {
            viewModel.selectDate(it)
        }
        datePicker.setDismissCallback {
            viewModel.hideResultsLoading()
        }
        datePicker.show(childFragmentManager, DatePickerFragment.TAG)
    }

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            ResultsScreen(
                viewModel = viewModel,
                onCalendarClick = { openDatePicker() },
                onResultChartsClick = { onRaceConditionsClick() },
                onFavoriteClick = { onAddToStableClicked(it) }
            )
        }
    }

    /**
     * Does nothing when the host activity is not a ZalrolinDrawerActivity.
     */
    private fun toggleDrawerMenu() {
        (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, resetting the video login and results login flags in
        // the view model.
        viewModel.dismissWatchVideoLogin()
        viewModel.onRaceResultsLoginClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A picker still held by the child fragment manager is dismissed, because openDatePicker
        // sets the callbacks only on the instance it creates.
        val datePickerFragment = childFragmentManager.findFragmentByTag(DatePickerFragment.TAG) as? DatePickerFragment
        datePickerFragment?.dismiss()

        viewModel.resultsState.asLiveData().observe(viewLifecycleOwner) {
            // launchPicker is not consumed here, so every emission where it is true opens a
            // picker.
            if (it.launchPicker) {
                openDatePicker()
            }
        }

        viewModel.watchVideoState.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.launchVideo.consume() == true) {
                state.videoData?.let { data ->
                    val dialog = VideoDialogFragment.newInstance(data)
                    dialog.setOnClose { viewModel.onVideoClose() }
                    dialog.show(childFragmentManager, VideoDialogFragment.TAG)
                }
            }

            // launchLogin is a plain flag, so each observed state with it set launches login
            // again.
            if (state.launchLogin) {
                activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
            }
        }

        viewModel.onBackAction.asLiveData().observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }

        viewModel.visible(viewLifecycleOwner)

        viewModel.ecommProductState.asLiveData().observe(viewLifecycleOwner) { productState ->
            if (productState.showProduct) {
                handleProductState(productState)
            }
        }

        // This login goes through resultsChartsActivityResultLauncher, so its result decides where
        // to navigate; a consumed false value or a null does nothing.
        viewModel.launchLoginState.asLiveData().observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                if (it) {
                    resultsChartsActivityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
                }
            }
        }
    }
}
