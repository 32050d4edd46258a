/*
 * Immutable screen state for the race program: loading and error, the track with its visible race,
 * layout and display toggles, plus two values derived from track and race.
 */
package com.zalrolin.android.features.races.program

import app.race.CompleteTrack
import app.race.Race
import com.zalrolin.android.features.ViewState

data class ProgramState(
    val loading: Boolean = false,
    override val error: Exception? = null,

    //Race Properties
    val track: CompleteTrack? = null,
    val visibleRace: Race? = null,

    val programLayoutState: ProgramLayoutState = ProgramLayoutState.VIDEO_STOPPED,
    val showPastPerformance: Boolean = true,

    val launchBrinoLix: Boolean = false,
    val enableSwipeGesture: Boolean = true,
) : ViewState {

    val hasData: Boolean
        get() {
           return track != null && visibleRace != null
        }

    val visibleRacePosition: Int
        get() {
            return if (track != null && visibleRace != null) {
                // indexOf gives -1 when the visible race is not in the track's list; takeIf turns
                // that into 0, so the position is never negative.
                track.races.indexOf(visibleRace).takeIf { it > 0 } ?: 0
            } else 0
        }
}
