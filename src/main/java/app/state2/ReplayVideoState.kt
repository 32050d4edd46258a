/*
 * Replay video dialog state, by default hidden, not loading, without video data.
 */
package app.state2

import com.zalrolin.android.features.video.VideoDialogData

data class ReplayVideoState(
    val isVisible: Boolean = false,
    val videoData: VideoDialogData? = null,
    val isLoading: Boolean = false
)
