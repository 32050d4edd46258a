/*
 * Exposes composable lambdas through getters. One draws the open-new-window icon with a null
 * content description. The other renders the results details screen using the sample race with
 * errorOccurred set to true.
 */
package app.races.payout

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.race.sampleRace
import app.racing.results.RaceResultsDetailState
import com.zalrolin.android.R

object RaceResultsDetailsScreenComposables {
  val openNewWindowIcon: @Composable () -> Unit
    /**
     * The getter builds a new lambda on every read.
     */
    @Composable get() = {
      Icon(
        painterResource(R.drawable.ic_open_new_window),
        null
      )
    }
  
  /**
   * Shows the results details screen with sample race data.
   */
  val showDetailsButton: @Composable () -> Unit
    @Composable get() = {
      val raceDetail = sampleRace
      RaceResultsDetailsScreen(
        raceResultsDetailState = RaceResultsDetailState(
          errorOccurred = true,
          raceResults = raceDetail
        )
      )
    }
}
