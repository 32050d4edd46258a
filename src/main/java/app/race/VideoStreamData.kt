/*
 * Carries whether streams exist, plus one stream URL and its stream type.
 */
package app.race

import com.zalrolin.android.features.video.StreamType

/**
 * Video stream data.
 */
data class VideoStreamData(
    val hasStreams: Boolean,
    val streamUrl: String,
    val streamType: StreamType
) {
    companion object VideoStreamDataFactory
}
