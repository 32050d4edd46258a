/*
 * Returns the data held in a race UI state, which may be null.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Race
import com.zalrolin.android.features.UIState

private fun selectRaceData(state: UIState<Race>) =
state.data
