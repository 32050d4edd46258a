/*
 * Holds optional video dialog data and flags for launching video and loading.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.features.video.VideoDialogData

data class VideoActionState(
    val videoData: VideoDialogData? = null,
    val launchVideo: Boolean = false,
    val isLoading: Boolean = false
)
