package com.zalrolin.android.ui.races.todaysraces.state

import app.ui.common.Tab
import com.zalrolin.android.data.enums.TrackType

/**
 * A track type tab of today's races; a null trackType is the tab that shows every track.
 */
data class TodaysTracksTab(
    val trackType: TrackType?,
    val title: String
) : Tab

fun allTracksTab() = TodaysTracksTab(null, "All")
