package com.zalrolin.android.data.network.models.races

import com.zalrolin.android.data.network.models.TrackStream

// The live streams of a track.
data class VideoResponse(
    val hasStreams: Boolean,
    val streams: List<TrackStream>?
)
