/*
 * Pairs the video screen's playback mode with a screen orientation. Only Playing accepts an
 * orientation, and it counts as fullscreen whenever that orientation is not portrait.
 */
package com.zalrolin.android.features.video

sealed class PlaybackState(val orientation: Int) {

  class Playing(orientation: Int = android.content.res.Configuration.ORIENTATION_PORTRAIT) :
      PlaybackState(orientation) {
    val isFullscreen: Boolean
      get() = orientation != android.content.res.Configuration.ORIENTATION_PORTRAIT
  }

  object NoVideo : PlaybackState(android.content.res.Configuration.ORIENTATION_PORTRAIT)

  object Stopped : PlaybackState(android.content.res.Configuration.ORIENTATION_PORTRAIT)
}
