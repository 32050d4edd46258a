/*
 * Holds whether a replay error is shown and the replay to open, if any.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import com.zalrolin.android.features.video.VideoDialogData

data class ReplayVideoActionState(
    val showError: Boolean = false,
    val videoData: VideoDialogData? = null
)
