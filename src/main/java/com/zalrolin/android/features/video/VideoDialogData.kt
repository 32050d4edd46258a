/*
 * Groups a stream URL, its type and optional title lines for playback.
 */
package com.zalrolin.android.features.video

data class VideoDialogData(
  val streamUrl: String, val streamType: StreamType, val title: String? = null, val subTitle: String? = null
)
