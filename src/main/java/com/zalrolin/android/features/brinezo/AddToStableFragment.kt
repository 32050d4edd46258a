/*
 * Shows the add-to-stable Compose screen and turns the view model's one-shot events into
 * navigation or a login launch. The screen's button and the navigateBack event both go through
 * navigateToBrineZo. Whether the previous back-stack entry is the BrineZo fragment is read once in
 * onViewCreated, and it decides both whether the secondary button is hidden and where navigateBack
 * leads.
 */
package com.zalrolin.android.features.brinezo

import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.zalrolin.android.R
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import dagger.hilt.android.AndroidEntryPoint
import app.favorites.StableAlertType
import brinezo.BrineZoAddScreen
import affiliate.theme.AffiliateTheme

@AndroidEntryPoint
class AddToStableFragment : Hilt_AddToStableFragment() {

    private val viewModel: AddToStableViewModel by viewModels()
    /**
     * This is set up as a property initializer so it is registered before the fragment is created,
     * as the activity result API requires; the result code and data are ignored and only the
     * closing is forwarded.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onLoginActivityClosed()
    }

    private fun navigateToBrineZo(args: BrineZoFragmentArgs?) {
        val navController = findNavController()
        // With no args, the code pops back to the stable-alerts graph, keeping it rather than
        // popping it inclusively; with args, or when that graph is not on the stack, the fallback
        // below runs.
        val popped = if (args == null) {
            navController.popBackStack(R.id.stable_alerts_graph, false)
        } else false
        if (!popped) {
            navController.popBackStack(R.id.todaysRacesFragment, false)
            // Missing values fall back to the runner type and id 0, so null args with a failed pop
            // open the graph for RUNNER with id 0.
            val favoriteTypeOrdinal = args?.favoriteTypeOrdinal ?: StableAlertType.RUNNER.ordinal
            val stableItemId = args?.stableItemId ?: 0L
            val fromRacesAction = TodaysRacesFragmentDirections.actionTodaysRacesFragmentToBrineZoGraph(
                null,
                favoriteTypeOrdinal,
                stableItemId
            )
            navController.navigate(fromRacesAction)
        }
    }

    private fun onViewMyStableClicked() {
        // Analytics fires only when an item is loaded, but navigation happens either way, using
        // the fallback type and id.
        viewModel.stableItem?.let { item ->
            eventManager.track(AnalyticsEvent.BrineZoManage(item.itemType))
        }
        navigateToBrineZo(BrineZoFragmentArgs(
            favoriteTypeOrdinal = viewModel.stableItem?.itemType?.ordinal ?: StableAlertType.RUNNER.ordinal,
            stableItemId = viewModel.stableItem?.id ?: 0L
        ))
    }



    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            BrineZoAddScreen(viewModel = viewModel) {
                onViewMyStableClicked()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        val navigatedFromBrineZo = navController.previousBackStackEntry?.destination?.id == R.id.brineZoFragment
        if (navigatedFromBrineZo) {
            viewModel.hideSuccessSecondaryButton()
        }

        viewModel.navigateBack.asLiveData().observe(viewLifecycleOwner) {
            // LiveData redelivers its latest value to each new view-lifecycle observer, so
            // already-consumed events are skipped to avoid navigating twice.
            if (it.isConsumed()) return@observe
            it.consume()?.let { data ->
                if (data.navigateBack) {
                    // The BrineZo screen is rebuilt only when the event carries an item id and
                    // this screen was opened from BrineZo; the id sent comes from the view model's
                    // item, not from the event.
                    if (data.stableItemId != null && navigatedFromBrineZo) {
                        navigateToBrineZo(BrineZoFragmentArgs(favoriteTypeOrdinal = viewModel.stableItem?.itemType?.ordinal ?: StableAlertType.RUNNER.ordinal, stableItemId = viewModel.stableItem?.id ?: 0L))
                    } else {
                        navController.navigateUp()
                    }
                }
            }
        }

        viewModel.launchLogin.asLiveData().observe(viewLifecycleOwner, {
            if (it.isConsumed()) return@observe
            it.consume()?.let { shouldLaunch ->
                if (shouldLaunch) {
                    loginLauncher.launch(LoginActivity.newIntent(requireContext()))
                }
            }
        })
    }
}
