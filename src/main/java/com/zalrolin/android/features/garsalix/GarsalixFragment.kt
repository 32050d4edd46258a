/*
 * Hosts this feature's Compose screen inside a fragment, giving it the view model, a drawer toggle
 * and a back action that pops the back stack. Once the view exists, the fragment watches the view
 * model's program action state, and when that state asks to navigate it builds program arguments
 * and opens the races graph.
 */
package com.zalrolin.android.features.garsalix

import affiliate.theme.AffiliateTheme
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.garsalix.GarsalixScreen
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.ui.garsalix.GarsalixViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class GarsalixFragment : Hilt_GarsalixFragment() {
    private val viewModel: GarsalixViewModel by viewModels()

    /**
     * Missing fields fall back to an empty track id and name, Thoroughbred and race 1; the code is
     * lowercased with a fixed locale so the result does not depend on device language.
     */
    private fun navigateToProgram(dataHolder: ProgramActionState) {
        val brisCode = dataHolder.brisCode?.lowercase(Locale.ROOT) ?: String.getEmpty()
        val trackType = dataHolder.trackType ?: TrackType.Thoroughbred
        val raceNumber = dataHolder.raceNumber ?: 1
        val obsName = dataHolder.trackName ?: String.getEmpty()
        val quickBet = dataHolder.quickBet

        val programArgs = ProgramFragmentArgs(
            trackId = brisCode,
            trackType = trackType,
            raceId = raceNumber,
            trackName = obsName,
            quickbetdata = quickBet
        ).toBundle()

        findNavController().navigate(
            R.id.races_graph,
            programArgs,
            navOptions {
                // Pops the destinations above the today's races destination, so going back from
                // the program returns there.
                popUpTo(R.id.todaysRacesFragment)
            }
        )
    }

    /**
     * Does nothing if the host activity is not a ZalrolinDrawerActivity.
     */
    private fun toggleNavDrawer() {
        (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
    }

    @Composable
    override fun ScreenContent() {

        AffiliateTheme {
            GarsalixScreen(viewModel, ::toggleNavDrawer) {
                findNavController().popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed;
        // states whose navigateToProgram is false are ignored.
        viewModel.getProgramActionState()
            .asLiveData()
            .observe(viewLifecycleOwner) { dataHolder ->
                if (dataHolder.navigateToProgram) {
                    navigateToProgram(dataHolder)
                }
            }
    }
}
