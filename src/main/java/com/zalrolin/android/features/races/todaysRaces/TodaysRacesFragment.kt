/*
 * Shows today's races in the app theme and routes the screen's callbacks. The account action opens
 * the login activity, the drawer icon toggles the host's drawer, and a race tap opens the program
 * graph for that race. The view model comes from viewModels, so it is scoped to this fragment.
 */
package com.zalrolin.android.features.races.todaysRaces

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.race.Race
import affiliate.theme.AffiliateTheme as AppTheme
import app.ui.todaysraces.TodaysRacesScreen
import com.zalrolin.android.R
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TodaysRacesFragment : Hilt_TodaysRacesFragment() {
  private val viewModel: TodaysRacesViewModel by viewModels()

  private fun launchLoginActivity() {
    // requireContext throws if the fragment is not attached when the callback fires.
    val context = requireContext()
    val intent = LoginActivity.newIntent(context)
    startActivity(intent)
  }

  /**
   * Does nothing if the host activity is not a ZalrolinDrawerActivity.
   */
  private fun onNavDrawerIconClick() {
    (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
  }

  private fun onRaceClicked(race: Race, hostDomain: String) {
    // The race supplies the track, type, number and key, and hostDomain is passed as trackName.
    val args = ProgramFragmentArgs(race.track, race.trackType, race.raceNumber, trackName = hostDomain, trackKey = race.trackKey)
    // The destination graph reads these values from the bundle under the keys that toBundle
    // writes.
    findNavController().navigate(R.id.races_graph, args.toBundle())
  }

  @Composable
  override fun ScreenContent() = AppTheme {
    TodaysRacesScreen(
      viewModel = viewModel,
      onNavDrawerIconClick = ::onNavDrawerIconClick,
      navigateToAccountScreen = ::launchLoginActivity,
      navigateToTrack = ::onRaceClicked
    )
  }
}
