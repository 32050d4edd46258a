/*
 * Holds one VideoState in a StateFlow and rewrites it in response to player, UI and sensor events.
 * Stream loading runs in viewModelScope through videoRepository. A new load cancels the previous
 * fetch via streamJob. The other methods update state at once, using copy or a fresh VideoState. A
 * full-screen toggle sets orientationLock, which holds back sensor-driven orientation changes
 * until the device reaches the locked orientation.
 */
package com.zalrolin.android.features.video

import android.content.pm.ActivityInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventManager
import app.race.Race
import app.repositories.UserRepository
import app.repositories.VideoRepository
import app.util.EMPTY
import com.zalrolin.android.data.enums.TrackRaceStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VideoViewModel(
    private val videoRepository: VideoRepository,
    private val userRepository: UserRepository,
    private val eventManager: EventManager
) : ViewModel() {

    /**
     * Every method replaces the whole value, so collectors of videoState see each change as one
     * emission.
     */
    private val _videoState = MutableStateFlow(VideoState())
    val videoState: StateFlow<VideoState> = _videoState.asStateFlow()

    /**
     * Orientation requested by the last full-screen toggle; while non-null, sensor readings that
     * differ from it are ignored.
     */
    private var orientationLock: Int? = null

    /**
     * Kept so a new loadVideoStream call can cancel the previous fetch before launching another.
     */
    private var streamJob: Job? = null

    /**
     * Shows a replay clip without a network call; raceNumber 0 means a later loadVideoStream for
     * any race whose number is not 0 refetches.
     */
    fun loadAncillaryVideo(url: String) {
        val playbackState = when {
            // Keeps the current Playing value, with its orientation, when a usable URL arrives
            // mid-playback.
            _videoState.value.playbackState is PlaybackState.Playing && url.isNotBlank() -> {
                _videoState.value.playbackState
            }

            url.isNotBlank() -> {
                PlaybackState.Stopped
            }

            else -> {
                // For a blank URL the state becomes NoVideo, though videoUrl is still stored as
                // given.
                PlaybackState.NoVideo
            }
        }

        _videoState.value = _videoState.value.copy(
            loading = false,
            playbackState = playbackState,
            videoUrl = url,
            streamType = StreamType.REPLAY,
            raceNumber = 0,
            error = null
        )
    }

    /**
     * Skips work when the same race is already loaded; e.g. raceNumber 3 in state with
     * race.raceNumber 3 returns at once, while null or 4 proceeds.
     */
    fun loadVideoStream(race: Race) {
        val raceNumber = _videoState.value.raceNumber
        if (raceNumber == null || raceNumber != race.raceNumber) {
            // With no source chosen yet, race video is the default; when another source is
            // selected, race changes leave the state untouched.
            val source = _videoState.value.videoSource ?: VideoSource.RACE
            if (source == VideoSource.RACE) {
                streamJob?.cancel()
                streamJob = viewModelScope.launch {
                    // Official races fetch the stream for that exact race number and date; others
                    // fetch the track's stream by track and track type only.
                    val videoStreamData = if (race.raceStatus == TrackRaceStatus.OFFICIAL) {
                        videoRepository.getOfficialStreamData(
                            code = race.track,
                            trackType = race.trackType,
                            raceNumber = race.raceNumber,
                            raceDate = race.raceDate
                        )
                    } else {
                        videoRepository.getStreamData(race.track, race.trackType)
                    }
                    // All three branches end with the fetched URL and type; the middle one reuses
                    // the current pair only when it already equals the fetched one.
                    val (url, type) = when (_videoState.value.streamType) {
                        StreamType.REPLAY -> Pair(videoStreamData.streamUrl, videoStreamData.streamType)
                        videoStreamData.streamType -> if (_videoState.value.videoUrl == videoStreamData.streamUrl) Pair(_videoState.value.videoUrl, _videoState.value.streamType) else Pair(videoStreamData.streamUrl, videoStreamData.streamType)
                        else -> Pair(videoStreamData.streamUrl, videoStreamData.streamType)
                    }
                    // A null or blank URL counts as no stream.
                    val hasStream = !url.isNullOrBlank()
                    val playbackState = when {
                        _videoState.value.playbackState is PlaybackState.Playing && hasStream -> {
                            _videoState.value.playbackState
                        }

                        // Unauthorized users get Stopped rather than NoVideo when streams exist,
                        // even if the chosen URL is blank.
                        videoStreamData.hasStreams && !userRepository.isAuthorized() -> {
                            PlaybackState.Stopped
                        }

                        hasStream -> {
                            PlaybackState.Stopped
                        }

                        else -> {
                            PlaybackState.NoVideo
                        }
                    }

                    // videoSource is set to RACE here, so the next loadVideoStream also passes the
                    // source check.
                    _videoState.value = _videoState.value.copy(
                        loading = false,
                        playbackState = playbackState,
                        videoUrl = url,
                        streamType = type,
                        raceNumber = race.raceNumber,
                        error = null,
                        videoSource = VideoSource.RACE
                    )
                }
            }
        }
    }

    /**
     * Only acts while playing: flips between portrait and landscape based on isFullscreen and
     * locks that orientation against the sensor.
     */
    fun onFullScreenToggled() {
        (_videoState.value.playbackState as? PlaybackState.Playing)?.let { playing ->
            val orientation = if (playing.isFullscreen) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            orientationLock = orientation
            _videoState.value = _videoState.value.copy(
                playbackState = PlaybackState.Playing(orientation)
            )
        }
    }

    /**
     * Maps a sensor angle in degrees to an orientation constant, with dead zones between bands;
     * e.g. 95 gives reverse landscape, while 30 gives null and changes nothing.
     */
    fun onOrientationChanged(orientation: Int) {
        val result = when (orientation) {
            in 70 until 111 -> {
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }

            in 250 until 291 -> {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            in 0 until 21, in 160 until 201, in 340 until 360 -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            in 21 until 70, in 111 until 160, in 201 until 250, in 291 until 340 -> {
                null
            }

            else -> {
                // Values outside 0 until 360 land here and are ignored.
                null
            }
        }

        // Reaching the locked orientation releases the lock; e.g. after toggling to landscape, a
        // reading of 270 clears it and later readings steer orientation again.
        result?.let { orientation ->
            if (orientationLock == orientation) {
                orientationLock = null
            }

            // Only a Playing state with a different orientation is rewritten; Stopped or NoVideo
            // are left alone.
            if (orientationLock == null && (_videoState.value.playbackState as? PlaybackState.Playing)?.let { it.orientation != orientation } == true) {
                _videoState.value = _videoState.value.copy(
                    playbackState = PlaybackState.Playing(orientation)
                )
            }
        }
    }

    /**
     * A STOPPED report ends playback, and any other report while not playing switches to Playing
     * with the default orientation.
     */
    fun onPlayerStateChanged(playerState: PlayerState) {
        val playbackState = _videoState.value.playbackState
        if (playerState == PlayerState.STOPPED && playbackState is PlaybackState.Playing) {
            _videoState.value = _videoState.value.copy(
                playbackState = PlaybackState.Stopped
            )
        } else if (playerState != PlayerState.STOPPED && playbackState !is PlaybackState.Playing) {
            _videoState.value = _videoState.value.copy(
                playbackState = PlaybackState.Playing()
            )
        }
    }

    /**
     * A null error gives Stopped, and any error gives NoVideo and is stored; NOT_AUTHORIZED errors
     * are not logged.
     */
    fun onVideoStopped(error: VideoException? = null) {
        if (error != null && error.reason != VideoError.NOT_AUTHORIZED) {
            eventManager.logError(error)
        }

        val playbackState = when (error) {
            null -> PlaybackState.Stopped
            else -> PlaybackState.NoVideo
        }

        _videoState.value = _videoState.value.copy(
            playbackState = playbackState,
            error = error
        )
    }

    /**
     * Builds a fresh state instead of copying, so videoSource, error and loading fall back to
     * their defaults.
     */
    fun setStream(
        url: String?,
        streamType: StreamType,
        autoPlay: Boolean = true,
        orientation: Int = PlaybackState.Playing().orientation,
        raceNumber: Int? = null
    ) {
        val playbackState = when {
            // A blank URL wins over autoPlay.
            url.isNullOrBlank() -> {
                PlaybackState.NoVideo
            }

            autoPlay -> {
                PlaybackState.Playing(orientation)
            }

            else -> {
                PlaybackState.Stopped
            }
        }

        _videoState.value = VideoState(
            playbackState = playbackState,
            videoUrl = url,
            streamType = streamType,
            raceNumber = raceNumber
        )
    }

    fun toggleVideo(videoSource: VideoSource) {
        // Unauthorized users get a fresh state holding only the NOT_AUTHORIZED error, which also
        // drops the URL and any playback.
        if (!userRepository.isAuthorized()) {
            _videoState.value = VideoState(
                error = VideoException(VideoError.NOT_AUTHORIZED)
            )
        } else if (_videoState.value.playbackState is PlaybackState.Playing && videoSource != _videoState.value.videoSource) {
            // Switching source mid-playback keeps Playing but clears the URL and records the new
            // source.
            _videoState.value = _videoState.value.copy(
                videoUrl = String.EMPTY,
                videoSource = videoSource
            )
        } else {
            // For the same source or when not playing, Playing becomes Stopped, Stopped becomes
            // Playing with defaults, and NoVideo stays NoVideo.
            val playbackState = when (_videoState.value.playbackState) {
                is PlaybackState.Playing -> {
                    PlaybackState.Stopped
                }

                is PlaybackState.Stopped -> {
                    PlaybackState.Playing()
                }

                else -> {
                    PlaybackState.NoVideo
                }
            }

            _videoState.value = _videoState.value.copy(
                videoSource = videoSource,
                playbackState = playbackState
            )
        }
    }
}
