/*
 * Bundles optional video dialog data with flags requesting a video launch or a login.
 */
package app.picks

import app.util.Event
import com.zalrolin.android.features.video.VideoDialogData

data class WatchVideoState(
    val videoData: VideoDialogData? = null,
    val launchVideo: Event<Boolean> = Event(false),
    val launchLogin: Boolean = false
)
