/*
 * Groups reusable composable lambdas for the today's races screen, each stored as an object
 * property so callers pass the same instance. They cover a snackbar host, a close icon, the
 * favorites states (loading spinner, instruction text, empty label) and two race rows built from
 * fixed data. The favorites lambdas are not drawn directly. Each one hands its content to
 * showNoFavoritesItem. Some are typed with a LazyItemScope receiver so they can serve as lazy-list
 * item content. topBarLambda draws each snackbar through listContentLambda, so the two are used as
 * a pair.
 */
package app.ui.todaysraces

import account.models.TrackEntry
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.race.Race
import app.race.Track
import app.ui.common.AppSnackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType

object TodaysRacesScreenComposables {

    /**
     * Snackbar slot for topBarLambda: each SnackbarData the host shows is drawn by AppSnackbar.
     */
    val listContentLambda =
        @Composable { data: SnackbarData ->
            AppSnackbar(data)
        }

    /**
     * The caller owns the SnackbarHostState. A message shown on that state appears here, drawn by
     * listContentLambda.
     */
    val topBarLambda =
        @Composable { it: SnackbarHostState ->
            SnackbarHost(hostState = it, snackbar = listContentLambda)
        }

    /**
     * The painter and tint are read on each composition, so the icon follows the current
     * MaterialTheme. The content description comes from a string resource, so accessibility
     * services can announce the icon.
     */
    val closeIconLambda =
        @Composable {
            val closeIcon = painterResource(R.drawable.close_x)
            val tint = MaterialTheme.colors.onSurface
            Icon(
                painter = closeIcon,
                contentDescription = stringResource(R.string.exit_icon_description),
                modifier = Modifier.size(15.dp),
                tint = tint
            )
        }

    /**
     * The Column aligns children to the start. The spinner overrides this with its own center
     * alignment, and the text spans the full width with centered text, so both end up centered.
     */
    val favoritesLoadingLambda =
        @Composable {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(30.dp),
                    color = MaterialTheme.colors.primary,
                    strokeWidth = 3.dp
                )
                // Fixed 8 dp gap between the spinner and the loading message.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.todays_races_favorites_loading_msg),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }

    /**
     * Its LazyItemScope receiver lets it be passed straight as a lazy-list item's content. It puts
     * the loading spinner inside showNoFavoritesItem.
     */
    val favoritesHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        showNoFavoritesItem(content = favoritesLoadingLambda)
    }

    val favoritesInfoLambda =
        @Composable {
            Text(
                text = stringResource(R.string.todays_races_favorites_info_instruction),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }

    /**
     * Follows the same wrapping as favoritesHeaderLambda, with the instruction text from
     * favoritesInfoLambda as content.
     */
    val favoritesInstructionLambda: @Composable LazyItemScope.() -> Unit = {
        showNoFavoritesItem(content = favoritesInfoLambda)
    }

    val noFavoritesTextLambda =
        @Composable {
            // This label is a literal in code, while the other texts in this object come from
            // string resources.
            Text(text = "No Favorites")
        }

    /**
     * Unlike the two favorites lambdas above, this one has no LazyItemScope receiver, so it is a
     * plain composable.
     */
    val noFavoritesSectionLambda =
        @Composable {
            showNoFavoritesItem(content = noFavoritesTextLambda)
        }

    val racesSectionLambda =
        @Composable {
            // Draws previewTrack through showTrackWithCurrentRace, with no inputs from the caller.
            showTrackWithCurrentRace(previewTrack)
        }

    // Sample track with one open and one official race, both 26 minutes from now
    val sampleRacesLambda =
        @Composable {
            // The clock is read when the lambda composes, so every recomposition shifts the sample
            // race times forward. Only the first race uses this captured value.
            val currentTime = System.currentTimeMillis()
            // The second race calls System.currentTimeMillis() again rather than using
            // currentTime, so its start can trail the first by a few milliseconds. 1560000 ms is
            // 1560 s, which is 26 minutes. The two races share name, key and position and differ
            // only in status, OPEN versus OFFICIAL, so one row shows both states.
            showRaceListRow(
                trackData = TrackEntry.TrackRaceList(
                    track = Track(
                        "trackKey",
                        "brisCode",
                        TrackType.Thoroughbred,
                        "Churchill Downs",
                        TrackRaceStatus.OPEN,
                        5,
                        "raceDate"
                    ),
                    trackDisplayName = "Churchill Downs",
                    fileName = "id",
                    races = listOf(
                        Race(
                            name = "Kentucky Derby",
                            type = com.zalrolin.android.data.enums.TrackType.Thoroughbred,
                            position = 1,
                            trackKey = "trackKey",
                            raceKey = "raceKey",
                            race_date = "raceDate",
                            number_of_runners = 26,
                            raceTime = currentTime + 1560000L,
                            status = com.zalrolin.android.data.enums.TrackRaceStatus.OPEN,
                            trackSurface = "1 1/4 M",
                            courseType = "Dirt",
                            raceRestriction = "3YO",
                            sex = "Mare",
                            age = "USA",
                            raceDescription = "The biggest race in all of horse racing.",
                            raceBamCamp = "G3",
                            purse = "2000000",
                            runners = null,
                            raceChanges = null,
                            isFavorite = false
                        ),
                        Race(
                            name = "Kentucky Derby",
                            type = com.zalrolin.android.data.enums.TrackType.Thoroughbred,
                            position = 1,
                            trackKey = "trackKey",
                            raceKey = "raceKey",
                            race_date = "raceDate",
                            number_of_runners = 26,
                            raceTime = System.currentTimeMillis() + 1560000L,
                            status = com.zalrolin.android.data.enums.TrackRaceStatus.OFFICIAL,
                            trackSurface = "1 1/4 M",
                            courseType = "Dirt",
                            raceRestriction = "3YO",
                            sex = "Mare",
                            age = "USA",
                            raceDescription = "The biggest race in all of horse racing.",
                            raceBamCamp = "G3",
                            purse = "2000000",
                            runners = null,
                            raceChanges = null,
                            isFavorite = false
                        )
                    )
                )
            )
        }
}
