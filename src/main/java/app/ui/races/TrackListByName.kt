/*
 * Shows tracks as a vertical lazy list, with each track's races in a horizontal lazy row beneath
 * its uppercased name. TrackListByName hands each track's label and races to TrackWithRacesRow,
 * which wraps every race in an elevated RaceMtpRow. The Int that RaceMtpRow reports on click is
 * passed back out with the track's brisCode, track type and the current lifecycle owner.
 */
package app.ui.races

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.race.RaceMtpData
import app.race.RaceWithStatus
import app.race.ResultTrackWithRaces
import com.zalrolin.android.data.enums.TrackType

/**
 * Lists every track that has races, each as a row of its races.
 */
@Composable
fun TrackListByName(
	modifier: Modifier = Modifier,
	tracks: List<ResultTrackWithRaces>,
	onTrackClick: (brisCode: String, trackType: TrackType, index: Int, owner: LifecycleOwner) -> Unit =
		{ _, _, _, _ -> }
) {
	// Read once during composition, so every click callback hands the caller this same owner.
	val lifecycleOwner = LocalLifecycleOwner.current
	LazyColumn {
		// A track whose races are null emits nothing, not even spacers. An empty list still shows
		// the name.
		items(tracks) { track ->
			track.races?.let { races ->
				Spacer(Modifier.height(8.dp))
				TrackWithRacesRow(
					name = track.label,
					races = races
				) { raceIndex ->
					onTrackClick.invoke(track.brisCode, track.trackType, raceIndex, lifecycleOwner)
				}
				// With the spacer above, neighbouring tracks end up 16dp apart.
				Spacer(Modifier.height(8.dp))
			}
		}
	}
}

/**
 * A track's name above a horizontal row of its races.
 */
@Composable
private fun TrackWithRacesRow(
	modifier: Modifier = Modifier,
	name: String,
	races: List<RaceWithStatus>,
	textStyle: TextStyle = MaterialTheme.typography.subtitle2,
	onRaceClick: (Int) -> Unit = {}
) {
	// The 20dp start padding indents the name and its race row together.
	Column(
		modifier = Modifier.padding(start = 20.dp)
	) {
		Text(
			text = name.uppercase(),
			style = textStyle
		)

		Spacer(Modifier.height(8.dp))

		LazyRow(
			modifier = Modifier.fillMaxWidth()
		) {
			// Each race becomes a RaceMtpData built from its number and status.
			items(races) { race ->
				Surface(elevation = 3.dp) {
					RaceMtpRow(
						raceMtpData = RaceMtpData(
							raceNumber = race.raceNumber,
							status = race.trackRaceStatus
						),
						onClick = onRaceClick
					)
				}
				// This 8dp gap also follows the last race.
				Spacer(Modifier.width(8.dp))
			}
		}
	}
}
