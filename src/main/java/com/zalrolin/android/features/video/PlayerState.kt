/*
 * Coarse playback states that CdiVideoView reports to its callback.
 */
package com.zalrolin.android.features.video

enum class PlayerState {
  STOPPED, BUFFERING, PLAYING
}
