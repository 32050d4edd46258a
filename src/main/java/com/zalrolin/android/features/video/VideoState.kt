/*
 * Immutable snapshot of the video screen's state; hasData is true only once a URL and stream type
 * are both set and no error is flagged.
 */
package com.zalrolin.android.features.video

import com.zalrolin.android.features.ViewState

internal data class VideoState(
    val loading: Boolean = false,
    val playbackState: PlaybackState = PlaybackState.Stopped,
    val videoUrl: String? = null,
    val streamType: StreamType? = null,
    val raceNumber: Int? = null,
    override val error: VideoException? = null,
    val videoSource: VideoSource? = null
) : ViewState {
    val hasData: Boolean
        get() = videoUrl != null && streamType != null && !hasError
}
