/*
 * Extends a styled player view around an ExoPlayer: it sizes its height from the video's aspect
 * ratio, shows a title and subtitle, and forwards player states and errors to callbacks set by the
 * host. loadStream builds a player on first use or reuses the attached one. setPlayer moves the
 * single playerListener from the old player to the new one and resets the ratio. The listener
 * keeps the screen on while playing and feeds video size changes into aspectRatio, which onMeasure
 * reads. stopAndReleasePlayer releases and detaches the player, so a later loadStream builds a new
 * one.
 */
package com.zalrolin.android.features.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.util.getEmpty
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.zalrolin.android.R

class CdiVideoView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int
) : StyledPlayerView(context, attrs, defStyleAttr) {

  constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

  private val playerListener: Player.Listener = object : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
      keepScreenOn = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
      val state = when (playbackState) {
        Player.STATE_IDLE -> PlayerState.STOPPED
        Player.STATE_BUFFERING -> PlayerState.BUFFERING
        Player.STATE_ENDED -> PlayerState.STOPPED
        else -> PlayerState.PLAYING
      }
      playbackStateCallback.invoke(state)
    }

    override fun onPlayerError(error: PlaybackException) {
      val exp = VideoException(VideoError.PLAYBACK_ERROR, error, error.errorCode, error.errorCodeName)
      playbackErrorCallback.invoke(exp)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
      super.onVideoSizeChanged(videoSize)
      // A zero width or height is skipped, since dividing by it in updateAspectRatio would give a
      // non-finite ratio.
      if (videoSize.width > 0 && videoSize.height > 0) updateAspectRatio(videoSize.width, videoSize.height)
    }
  }

  /**
   * The ratio is height divided by width; 0.5625 is 9/16, a 16:9 video.
   */
  private var aspectRatio = 0.5625f
  private var playbackStateCallback: (PlayerState) -> Unit = {}
  private var playbackErrorCallback: (VideoException) -> Unit = {}

  var title: String? = null
    set(value) {
      field = value
      updateTitle()
    }

  var subTitle: String? = null
    set(value) {
      field = value
      updateTitle()
    }

  var isFullScreen: Boolean = false
    set(value) {
      field = value
      updateFullscreenIcon()
    }

  private fun updateTitle() {
    findViewById<TextView>(R.id.video_title).apply {
      this.text = title ?: String.getEmpty()
      this.visibility = if (!title.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    findViewById<TextView>(R.id.video_subtitle).apply {
      this.text = subTitle ?: String.getEmpty()
      // The subtitle is shown only when the title is also non-blank.
      this.visibility = if (!title.isNullOrBlank() && !subTitle.isNullOrBlank()) View.VISIBLE else View.GONE
    }
  }

  private fun updateFullscreenIcon() {
    val iconId = if (isFullScreen) R.drawable.exo_controls_fullscreen_exit else R.drawable.exo_controls_fullscreen_enter
    findViewById<ImageButton>(R.id.exo_fullscreen).setImageResource(iconId)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthLimit = MeasureSpec.getSize(widthMeasureSpec)

    val heightMode = MeasureSpec.getMode(heightMeasureSpec)

    var newHeightMeasureSpec = heightMeasureSpec
    // For example, a 1080 px width limit times 0.5625 gives 607.5, truncated to a 607 px height.
    // Only an AT_MOST height is replaced; EXACTLY and UNSPECIFIED specs pass through unchanged.
    val calculatedWidth = widthLimit * aspectRatio
    if (heightMode == MeasureSpec.AT_MOST) {
      // Figure out correct height based on the max width
      newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(calculatedWidth.toInt(), MeasureSpec.EXACTLY)
    }

    super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
  }

  private fun updateAspectRatio(width: Int, height: Int) {
    val aspectRatio = height / width.toFloat()
    if (aspectRatio != this.aspectRatio) {
      this.aspectRatio = aspectRatio
      // Asking the parent to lay out again makes onMeasure run with the new ratio.
      parent.requestLayout()
    }
  }

  override fun setPlayer(newPlayer: Player?) {
    if (newPlayer != player) {
      // Remove listener from any existing player
      player?.removeListener(playerListener)

      newPlayer?.addListener(playerListener)

      // Reset the aspect ratio to 16:9
      updateAspectRatio(16, 9)
    }

    super.setPlayer(newPlayer)
  }

  fun setOnCloseListener(listener: (() -> Unit)?) {
    findViewById<ImageButton>(R.id.video_close).apply {
      visibility = if (listener != null) View.VISIBLE else View.GONE
      // A null listener hides the close button, and clicks then do nothing.
      setOnClickListener { listener?.invoke() }
    }
  }

  fun loadStream(url: String, type: StreamType?, playWhenReady: Boolean = true) {
    val player = player ?: ExoPlayer.Builder(context)
      .setSeekBackIncrementMs(10000L)
      .setSeekForwardIncrementMs(10000L)
      .build()
      .apply {
        addListener(playerListener)
      }

    // With no current item, the uri is null and toString gives "null", so any real url counts as
    // changed. When the url is the same, nothing is re-prepared and playWhenReady is ignored.
    val streamHasChanged = player.currentMediaItem?.localConfiguration?.uri.toString() != url
    if (streamHasChanged) {
      player.playWhenReady = playWhenReady
      player.setMediaItem(MediaItem.fromUri(url))
      player.prepare()

      // A newly built player has no media item, so it always reaches this branch and is attached
      // here.
      setPlayer(player)
    }

    setStreamType(type)
  }

  fun stopAndReleasePlayer() {
    player?.let {
      it.stop()
      it.release()
    }
    setPlayer(null)
  }

  fun setPlaybackStateListener(block: (state: PlayerState) -> Unit) {
    playbackStateCallback = block
  }

  fun setPlaybackErrorListener(block: (error: VideoException) -> Unit) {
    playbackErrorCallback = block
  }

  fun setStreamType(type: StreamType?) {
    // A null type leaves the replay controls as they are.
    when (type) {
      StreamType.LIVE -> updateControlsForLiveStream()
      StreamType.REPLAY -> updateControlsForReplayStream()
      else -> {}
    }
  }

  private fun updateControlsForLiveStream() {
    findViewById<View>(R.id.replay_controls).visibility = View.GONE
  }

  private fun updateControlsForReplayStream() {
    findViewById<View>(R.id.replay_controls).visibility = View.VISIBLE
  }
}
