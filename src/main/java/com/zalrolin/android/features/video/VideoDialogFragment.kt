/*
 * Shows a video player in a themed dialog whose stream URL, stream type, title and subtitle are
 * carried in the argument bundle that newInstance builds. Once the view exists, onViewCreated
 * hands the stream to VideoViewModel and observes its state for the life of the view. Each state
 * either loads the stream, shows a snackbar, opens login or dismisses the dialog, and it can also
 * switch fullscreen and the activity orientation. Teardown goes through onClosingVideo, which
 * releases the player, hides both snackbars and requests portrait. onStop, onDismiss and
 * onDestroyView each call it, and onDismiss then runs the listener set by setOnClose or
 * setOnCloseListener.
 */
package com.zalrolin.android.features.video

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.features.login.LoginActivity
import app.binding.VideoDialogBinding

private const val STREAM_URL = "stream_url"
private const val STREAM_TYPE = "stream_type"
private const val VIDEO_TITLE = "video_title"
private const val VIDEO_SUBTITLE = "video_subtitle"

/**
 * Dialog fragment hosting the video player
 */
class VideoDialogFragment : Hilt_VideoDialogFragment() {

    private val videoViewModel: VideoViewModel by viewModels()

    /**
     * This is read only when errorSnackbar is first built, so changing it after that does not
     * alter the message shown.
     */
    @StringRes
    private var errorSnackbarMessage = R.string.video_playback_error

    companion object {
        val TAG: String = VideoDialogFragment::class.java.simpleName
        fun newInstance(data: VideoDialogData): VideoDialogFragment {
            return VideoDialogFragment().apply {
                arguments = bundleOf(
                    STREAM_URL to data.streamUrl,
                    STREAM_TYPE to data.streamType,
                    VIDEO_TITLE to data.title,
                    VIDEO_SUBTITLE to data.subTitle
                )
            }
        }
    }

    /**
     * The argument getters read the bundle on every access, so they still work after the fragment
     * is recreated from saved state.
     */
    private val streamUrl: String?
        get() = arguments?.getString(STREAM_URL)

    /**
     * Falls back to REPLAY when the argument is missing or is not a StreamType.
     */
    private val streamType: StreamType
        get() = arguments?.getSerializable(STREAM_TYPE) as? StreamType ?: StreamType.REPLAY

    private val title: String?
        get() = arguments?.getString(VIDEO_TITLE)

    private val subtitle: String?
        get() = arguments?.getString(VIDEO_SUBTITLE)

    private var viewBinding: VideoDialogBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; outside that window this
     * throws IllegalAccessException instead of returning null.
     */
    private val views: VideoDialogBinding get() = viewBinding ?: throw IllegalAccessException("Cannot access view binding for VideoDialogFragment. view has not been created yet, or has already been destroyed")

    private var onClose: (() -> Unit)? = null

    private fun onClosingVideo() {
        views.videoView.stopAndReleasePlayer()
        errorSnackbar.dismiss()
        noVideoSnackbar.dismiss()

        // The orientation is reset only while the fragment is still attached to an activity.
        activity?.run {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun onVideoError(e: VideoException) {
        when (e.reason) {
            VideoError.PLAYBACK_ERROR -> errorSnackbar.show()
            // An authorization failure opens the login screen but leaves this dialog open and
            // shows no snackbar.
            VideoError.NOT_AUTHORIZED -> startActivity(LoginActivity.newIntent(requireContext()))
        }
    }

    private fun onVideoStateChanged(videoState: VideoState) {
        // Data takes precedence, so a state with both data and an error is handled as data. The
        // error branch assumes that hasError implies a non-null error.
        if (videoState.hasData) {
            updatePlayer(videoState)
        } else if (videoState.hasError) {
            onVideoError(videoState.error!!)
        }

        (videoState.playbackState as? PlaybackState.Playing).let {playingState ->
            val activityOrientation = activity?.resources?.configuration?.orientation
            // For example, a fullscreen Playing state while the activity is in portrait turns on
            // fullscreen and requests the state's orientation. Once the activity is in landscape,
            // the same state matches neither branch, so nothing is requested again. A
            // non-fullscreen Playing state in landscape returns to portrait, and any other
            // playback state changes nothing.
            when {
                (playingState != null && playingState.isFullscreen &&
                    (activityOrientation == null || activityOrientation != Configuration.ORIENTATION_LANDSCAPE)) -> {
                    views.videoView.isFullScreen = true
                    activity?.requestedOrientation = playingState.orientation
                }
                (playingState != null && !playingState.isFullscreen &&
                    (activityOrientation == null || activityOrientation != Configuration.ORIENTATION_PORTRAIT)) -> {
                    views.videoView.isFullScreen = false
                    activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    private fun updatePlayer(videoState: VideoState) {
        // A Playing state with a null videoUrl loads nothing. Every state other than Playing or
        // NoVideo releases the player and closes the dialog.
        when (val playbackVideoState = videoState.playbackState) {
            is PlaybackState.Playing -> {
                videoState.videoUrl?.let {
                    views.videoView.loadStream(
                        url = it,
                        type = videoState.streamType,
                        playWhenReady = true
                    )
                }
            }
            is PlaybackState.NoVideo -> noVideoSnackbar.show()
            else -> {
                views.videoView.stopAndReleasePlayer()
                dismiss()
            }
        }
    }

    /**
     * The snackbar is built lazily from views.root on first use, and its OK action dismisses the
     * whole dialog.
     */
    private val errorSnackbar by lazy {
        Snackbar.make(views.root, errorSnackbarMessage, Snackbar.LENGTH_INDEFINITE).apply {
            setAnimationMode(0)
            setAction(R.string.ok_action) { this@VideoDialogFragment.dismiss() }
        }
    }

    private val noVideoSnackbar by lazy {
        Snackbar.make(views.root, getString(R.string.video_not_available_race), Snackbar.LENGTH_INDEFINITE).apply {
            setAnimationMode(0)
            setAction(R.string.ok_action) { this@VideoDialogFragment.dismiss() }
        }
    }

    @Suppress("UNUSED")
    fun setVideoPlayErrorMessage(@StringRes message: Int) {
        errorSnackbarMessage = message
    }

    fun setOnClose(onClose: (() ->  Unit)?) {
        this.onClose = onClose
    }

    /**
     * Does the same as setOnClose, except that it cannot clear the listener with null.
     */
    fun setOnCloseListener(block: () -> Unit) {
        onClose = block
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(),
            R.style.Theme_AppTheme_VideoDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = VideoDialogBinding.inflate(inflater, container, false)
        return views.root
    }

    override fun onDestroyView() {
        onClosingVideo()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onClosingVideo()
        onClose?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStop() {
        onClosingVideo()
        // Dismissing on stop means the dialog does not outlive going to the background. The
        // state-loss variant lets the dismissal go through even after state has been saved.
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying delivery to viewLifecycleOwner stops these callbacks once the view is destroyed.
        videoViewModel.videoState.asLiveData().observe(viewLifecycleOwner) {
            onVideoStateChanged(it)
        }

        with(views.videoView) {
            title = this@VideoDialogFragment.title
            subTitle = this@VideoDialogFragment.subtitle

            setOnCloseListener {
                dismissAllowingStateLoss()
            }

            // On a playback error, the player is released and portrait is requested here, and then
            // the view model is told that playback stopped, with the data the player reported.
            setPlaybackErrorListener { streamReplayData ->
                views.videoView.stopAndReleasePlayer()
                activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                videoViewModel.onVideoStopped(streamReplayData)
            }
        }

        // Playback starts automatically with the URL and type taken from the arguments, and a null
        // URL is passed through unchanged.
        videoViewModel.setStream(
            url = this@VideoDialogFragment.streamUrl,
            streamType = this@VideoDialogFragment.streamType,
            autoPlay = true,
            0
        )
    }
}
